package app.databinding.adapters;

import android.view.MenuItem;

import app.ui2.LocationSelectionFragment;
import app.ui4.BooleanCallback;
import eu.renrinex.android.R;

/**
 * Callbacks on a shared state (LiveDataHub), kind picking the branch. Kind 19: the location
 * selection screen's location menu item is shown only while the state holds (more than one
 * customer location to switch between); a null answer hides it.
 */
public final class ObserverCallback implements BooleanCallback {
    public final int kind;
    public final Object target;

    public ObserverCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Boolean state) {
        switch (kind) {
            case 19: {
                LocationSelectionFragment<?> fragment = (LocationSelectionFragment<?>) target;
                MenuItem locationItem = fragment.binding.bottomBar.getMenu().findItem(R.id.menuPrimaryAction);
                locationItem.setVisible(state != null && state.booleanValue());
                return;
            }
        }
    }
}
