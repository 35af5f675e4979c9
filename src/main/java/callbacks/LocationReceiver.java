package callbacks;

import android.location.Location;

import androidx.core.util.Consumer;

import app.ui2.CustomerLocationSearchFragment;

/**
 * Receives the single location fix a screen asked for. Kind 1: the customer location list stores
 * the fix, hands it to its adapter and reloads, so the nearest locations come first.
 */
public final class LocationReceiver implements Consumer<Location> {
    public final int kind;
    public final Object target;

    public LocationReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Location location) {
        switch (this.kind) {
            case 1: {
                CustomerLocationSearchFragment fragment = (CustomerLocationSearchFragment) this.target;
                // No fix (timed out or no provider): the list stays as it is.
                if (location == null) {
                    return;
                }
                fragment.lastLocation = location;
                if (fragment.locationViewModel != null) {
                    fragment.locationViewModel.viewState.setValue(location);
                }
                fragment.restartLoader(false);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown location receiver kind " + this.kind);
        }
    }
}
