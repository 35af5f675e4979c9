package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.model.Drug;

/**
 * State of one drug dose row (DoseInputBinding; DrugAdministrationViewHolder creates it, TreatmentDetailsAdapter
 * fills it on each bind): the usage record, the entry it edits and that entry's drug, and the flags that lock the
 * row, pin it and mark it as the primary or secondary dose. The flags start false.
 */
public final class DoseInputViewModel extends ViewModel {
    public final MutableLiveData<DrugUsageRecord> usage = new MutableLiveData<>();
    public final MutableLiveData<DrugEntryForm> entry = new MutableLiveData<>();
    /** entry under the name the dose inputs' text listeners read. */
    public final MutableLiveData<DrugEntryForm> value = entry;
    public final MutableLiveData<Drug> drug = new MutableLiveData<>();
    public final MutableLiveData<Boolean> locked = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> pinned = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> primary = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> secondary = new MutableLiveData<>(Boolean.FALSE);
}
