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
    /** The drug form shared by the drug screens (an app.farm.DrugEntryForm). */
    public final MutableLiveData drug = new MutableLiveData();
    /** One-off events (app.ui4.Event) of the drug screens for their host, e.g. a drug form that is done. */
    public final MutableLiveData events = new MutableLiveData();
    /** Treatment type (a String) the drug list is narrowed to; no narrowing while null. */
    public final MutableLiveData treatmentType = new MutableLiveData();
    /** Applicator compatibility (a String) the drug list is narrowed to; no narrowing while null. */
    public final MutableLiveData applicatorCompatibility = new MutableLiveData();
    /** The drug id last picked in the drug list, as a one-off app.ui4.SingleUseValue. */
    public final MutableLiveData selectedDrug = new MutableLiveData();
}
