package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds one state per form field. None has an initial value, so each starts as null until it is
 * first set.
 */
public class FormStateViewModel extends ViewModel {

    public final MutableLiveData<Object> nameState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> dateState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> weightState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> notesState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> tagState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> statusState = new MutableLiveData<Object>();
}
