package app.pigs;

import app.ui2.SelectionCallback;
import state.StateHolder;

public class DialogViewModel extends androidx.lifecycle.c0_2 {
    public final StateHolder loadingState = new StateHolder();
    /**
     * visibleFlag is created with FALSE as its first value, and the refresh callback is built with
     * this model.
     */
    public final androidx.lifecycle.K_2 visibleFlag = new androidx.lifecycle.K_2(Boolean.FALSE);
    public final SelectionCallback refreshTask = new SelectionCallback(22, this);

}
