/*
 * Menu click listener bound to a location picker. Kind 0 triggers saving the selection and any
 * other kind triggers onAccept, and both report the click as handled by returning true.
 */
package app.ui4;

import android.view.MenuItem;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final LocationPickerActivity target;
    public final int kind;

    public MenuItemClickHandler(final LocationPickerActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                this.target.onSaveSelection();
                return true;
            default:
                this.target.onAccept();
                return true;
        }
    }
}
