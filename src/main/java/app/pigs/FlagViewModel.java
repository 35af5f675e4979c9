package app.pigs;

import androidx.databinding.ObservableBoolean;

/**
 * Holds a single selection flag. setSelected overwrites it with the given value.
 */
public class FlagViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableBoolean selectedState = new ObservableBoolean();
    // The flag under the names the weighing bindings read it by.
    public final ObservableBoolean manualEntry = selectedState;
    public final ObservableBoolean enabled = selectedState;

    public final void setSelected(boolean z) {
        this.selectedState.set(z);
    }


    /** Sets the flag as the manual-entry switch (manualEntry). */
    public final void setManual(boolean manual) {
        this.manualEntry.set(manual);
    }
}
