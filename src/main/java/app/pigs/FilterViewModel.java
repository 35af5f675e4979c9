package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableArrayList;

public final class FilterViewModel extends ViewModel {
    public final MutableLiveData pigs = new MutableLiveData();
    public final MutableLiveData picklists = new MutableLiveData();
    public final ObservableArrayList selection = new ObservableArrayList();
    /** selection (the chosen pig ids) under the name the observation form's input watcher reads. */
    public final ObservableArrayList pigId = selection;
    /** selection (the chosen death observation) under the name the birth death screen's remark watcher reads. */
    public final ObservableArrayList currentDead = selection;
    public final MutableLiveData messages = new MutableLiveData();
    /**
     * Starts as loading and not enabled until these values are changed.
     */
    public final MutableLiveData isLoading = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData isEnabled = new MutableLiveData(Boolean.FALSE);

    /** isEnabled under the name the search screen reads. */
    public final MutableLiveData enabled = isEnabled;

    /** isLoading under the name the observation search orders its progress by. */
    public final MutableLiveData progressAscending = isLoading;

    /** selection (the chosen observation ids) under the name the perform-action observation step reads. */
    public final ObservableArrayList<Long> selectedObservations = selection;

    /** pigs (the observation process the search is narrowed to) under the name the perform-action observation step sets. */
    public final MutableLiveData observationAction = pigs;

    /** Whether the perform-action observation step lets more than one observation be picked. */
    public final MutableLiveData<Boolean> allowMultiple = new MutableLiveData<>(Boolean.FALSE);
}
