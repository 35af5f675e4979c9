package app.ui.binding;

import app.pigs.LocationViewModel;

/**
 * Writes a view's current value back into the location view model. kind 0 handles the checkbox.
 * Any other value handles the text input.
 */
public final class ToggleStateListener implements N0.h {
    public final int kind;
    public final CustomerLocationBinding3 target;

    public ToggleStateListener(CustomerLocationBinding3 customerLocationBinding3, int kind) {
        this.kind = kind;
        this.target = customerLocationBinding3;
    }

    @Override
    public final void Q() {
        switch (this.kind) {
            case 0: {
                CustomerLocationBinding3 customerLocationBinding3 = this.target;
                boolean checked = customerLocationBinding3.checkBox.isChecked();
                LocationViewModel locationViewModel = customerLocationBinding3.locationModel;
                // A null view model or a null target field drops the change without error.
                if (locationViewModel != null) {
                    N0.n_2 statusLoading = locationViewModel.statusLoading;
                    if (statusLoading != null) {
                        statusLoading.F(checked);
                    }
                }
                return;
            }
            default: {
                EditFormBinding4 editFormBinding4 = this.target;
                // The text is read at the time of each change and stored as-is. Nothing is
                // validated before storing.
                String textString = N2.y5_2.a(editFormBinding4.inputField);
                LocationViewModel locationViewModel = editFormBinding4.locationModel;
                if (locationViewModel != null) {
                    androidx.lifecycle.F_2 locationData = locationViewModel.locationData;
                    if (locationData != null) {
                        locationData.k(textString);
                    }
                }
                return;
            }
        }
    }
}
