/*
 * Holds six untyped LiveData form states, each also exposed under a second name that is the same
 * instance, so a write under either name reaches observers of both.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FormStateViewModel extends ViewModel {

    public final MutableLiveData<Object> nameState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> dateState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> weightState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> notesState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> tagState = new MutableLiveData<Object>();
    public final MutableLiveData<Object> statusState = new MutableLiveData<Object>();

    // The names the pen detail card reads the same states by (see PenStatsFragment for what each holds).
    public final MutableLiveData<Object> name = nameState;
    /**
     * The pairing goes by position, not by meaning: date is weightState and status is notesState.
     */
    public final MutableLiveData<Object> cycle = dateState;
    public final MutableLiveData<Object> date = weightState;
    public final MutableLiveData<Object> status = notesState;
    public final MutableLiveData<Object> scan = tagState;
    public final MutableLiveData<Object> weightData = statusState;
}
