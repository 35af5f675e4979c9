package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableBoolean;

public class ToggleViewModel3 extends ViewModel {
    /**
     * Both flags start false, and messages is created without an initial value.
     */
    public final ObservableBoolean isEnabled = new ObservableBoolean(false);
    public final MutableLiveData messages = new MutableLiveData();
    public final ObservableBoolean isVisible = new ObservableBoolean(false);
}
