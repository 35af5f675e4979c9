package viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * One progress of a screen: how many items are done (current) out of how many there are (total).
 * SummaryFragmentBinding shows three of them (stats, scan and action progress).
 */
public final class ProgressState {
    public final MutableLiveData<Integer> current = new MutableLiveData<>();
    public final MutableLiveData<Integer> total = new MutableLiveData<>();
}
