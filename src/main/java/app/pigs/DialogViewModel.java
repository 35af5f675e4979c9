/*
 * Holds a dialog's state: a loading state holder, a visibility flag that starts false, counters
 * keyed by long id, and a refresh callback built on this model.
 */
package app.pigs;

import state.StateHolder;
import androidx.collection.LongSparseArray;

public class DialogViewModel extends androidx.lifecycle.ViewModel {
    public final StateHolder loadingState = new StateHolder();
    public final androidx.lifecycle.MutableLiveData visibleFlag = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
    public final LongSparseArray counters = new LongSparseArray();
    /**
     * This is the same map instance as counters, not a copy.
     */
    public final LongSparseArray pigCounterState = counters;
    public final CounterChangeCallback refreshTask = new CounterChangeCallback(this);

}
