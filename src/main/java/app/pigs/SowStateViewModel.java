package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Four independent LiveData slots for the sow screen. None of them has a value until one is set.
 */
public final class SowStateViewModel extends ViewModel {
    public final MutableLiveData sowState = new MutableLiveData();
    public final MutableLiveData sowEvents = new MutableLiveData();
    public final MutableLiveData sowRecords = new MutableLiveData();
    public final MutableLiveData sowAlerts = new MutableLiveData();
}
