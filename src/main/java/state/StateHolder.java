package state;

import androidx.lifecycle.MutableLiveData;

/** A dialog's loading state: a LiveData value holder, created empty. */
public class StateHolder extends MutableLiveData {
}
