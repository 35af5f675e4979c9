package app.pigs;

import app.observable.ObservableList;

/**
 * Adds an observable list of pending changes to the value model.
 */
public class DataViewModel extends ValueViewModel {
    public final ObservableList pendingChanges = new ObservableList();
}
