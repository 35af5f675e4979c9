package app.pigs;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;


/**
 * Adds an observable list of pending changes to the value model.
 */
public class DataViewModel extends ValueViewModel {
    public final ObservableList pendingChanges = new ObservableArrayList();
}
