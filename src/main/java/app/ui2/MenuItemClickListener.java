package app.ui2;

import android.view.MenuItem;

/**
 * Index 0 reloads the fragment's data (the only index the location screens build); the click is
 * reported as handled.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int index;
    public final LocationSelectionFragment fragment;

    public MenuItemClickListener(LocationSelectionFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (index) {
            case 0:
                fragment.reloadData();
                return true;
            default:
                return true;
        }
    }
}
