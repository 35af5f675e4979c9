package app.pens;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of one pen summary row: the pen's label and detail line, its pig count against the
 * places it has, and, when the list shows it, whether the pen is on the short list.
 */
public final class PenSummaryViewModel extends ViewModel {
    public final MutableLiveData<String> label = new MutableLiveData<>();
    public final MutableLiveData<String> detail = new MutableLiveData<>();
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
    public final MutableLiveData<Integer> maxCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> webDetails = new MutableLiveData<>();
    /**
     * Set by the adapter before binding; webDetails is shown and filled only when it is true.
     */
    public boolean webDetailsEnabled;
}
