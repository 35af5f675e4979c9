package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableBoolean;

public class ToggleViewModel3 extends ViewModel {
    /**
     * Both flags start false, and messages is created without an initial value.
     */
    public final ObservableBoolean isEnabled = new ObservableBoolean(false);
    // The pen tag screen's "keep scanning" toggle (isEnabled) under the names the scan screen reads and switches it by.
    public final ToggleSetting settings = new ToggleSetting(isEnabled);
    public final ToggleSetting scanning = settings;
    public final MutableLiveData messages = new MutableLiveData();
    public final ObservableBoolean isVisible = new ObservableBoolean(false);
}
