package app.pigs;

import app.ui2.SelectionCallback;
import state.StateHolder;

public class DialogViewModel extends androidx.lifecycle.ViewModel {
    public final StateHolder loadingState = new StateHolder();
    /**
     * visibleFlag is created with FALSE as its first value, and the refresh callback is built with
     * this model.
     */
    public final androidx.lifecycle.MutableLiveData visibleFlag = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
    public final SelectionCallback refreshTask = new SelectionCallback(22, this);

}
