package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableBoolean;

/**
 * Loading and error states plus a checked flag that starts unchecked.
 */
public final class ToggleViewModel2 extends ViewModel {
    public final MutableLiveData<String> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    public final ObservableBoolean checkedState = new ObservableBoolean(false);
    /** checkedState under the name the create-drug code watcher clears. */
    public final ObservableBoolean flag = checkedState;
    /** The create-drug screen's entered registration code and withdrawal period. */
    public final MutableLiveData<String> registrationCode = new MutableLiveData<>();
    public final MutableLiveData<Integer> withdrawalPeriod = new MutableLiveData<>();
    /** The create-drug screen's drug name, its invalid flag and the dose count its stepper changes (0 to 99). */
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final ObservableBoolean nameError = new ObservableBoolean(false);
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
}
