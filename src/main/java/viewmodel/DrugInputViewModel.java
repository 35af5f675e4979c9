package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.model.Drug;

/**
 * State of one drug input row (DrugInputBinding): the usage record the row belongs to, the entry
 * it edits and that entry's drug, and the flags that lock the row, pin it, show its header and hide
 * its remark.
 */
public final class DrugInputViewModel extends ViewModel {
    public final MutableLiveData<DrugUsageRecord> record = new MutableLiveData<>();
    public final MutableLiveData<DrugEntryForm> entry = new MutableLiveData<>();
    public final MutableLiveData<Drug> drug = new MutableLiveData<>();
    public final MutableLiveData<Boolean> readOnly = new MutableLiveData<>();
    public final MutableLiveData<Boolean> headerVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pinned = new MutableLiveData<>();
    public final MutableLiveData<Boolean> remarkHidden = new MutableLiveData<>();
}
