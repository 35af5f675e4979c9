package app.pigs;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;


/**
 * Adds an observable list of pending changes to the value model.
 */
public class DataViewModel extends ValueViewModel {
    public final ObservableArrayList pendingChanges = new ObservableArrayList();
    /** value under the name the stage picker bar reads: the chosen stage. */
    public final androidx.lifecycle.MutableLiveData selectedStage = value;
}
