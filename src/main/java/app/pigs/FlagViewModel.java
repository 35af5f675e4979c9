package app.pigs;

import androidx.databinding.ObservableBoolean;

/**
 * Holds a single selection flag. setSelected overwrites it with the given value.
 */
public class FlagViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableBoolean selectedState = new ObservableBoolean();

    public final void setSelected(boolean z) {
        this.selectedState.set(z);
    }
}
