package app.pigs;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the observation selection step of a performed action, shared by the step and the
 * observation lists in its pager: the ids of the observations picked, the observation action the
 * lists are filtered for and whether more than one observation may be picked.
 */
public class ObservationSelectionViewModel extends ViewModel {
    public final ObservableList<Long> selectedObservations = new ObservableArrayList<>();
    public final MutableLiveData<String> observationAction = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allowMultiple = new MutableLiveData<>(Boolean.FALSE);
}
