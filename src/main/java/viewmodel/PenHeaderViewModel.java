package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a pen card's header (PenCardBinding): how many tags were not read successfully; above
 * zero the card shows its warning.
 */
public final class PenHeaderViewModel extends ViewModel {
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
}
