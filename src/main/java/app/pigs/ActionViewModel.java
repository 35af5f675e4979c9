package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableBoolean;

/**
 * Exposes three K_2 holders and five ObservableBoolean holders, all final and created once per view model
 * instance.
 */
public class ActionViewModel extends ViewModel {
    // created and discarded before the fields below
    {
        new MutableLiveData();
    }

    public final MutableLiveData actions = new MutableLiveData();
    public final MutableLiveData messages = new MutableLiveData();
    public final MutableLiveData errors = new MutableLiveData();
    public final ObservableBoolean clickEvents = new ObservableBoolean();
    public final ObservableBoolean dismissEvents = new ObservableBoolean();
    public final ObservableBoolean navigationEvents = new ObservableBoolean();
    public final ObservableBoolean backEvents = new ObservableBoolean();
    public final ObservableBoolean refreshEvents = new ObservableBoolean();
}
