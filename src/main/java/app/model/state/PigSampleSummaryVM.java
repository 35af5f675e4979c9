package app.model.state;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.pigs.ParentViewModel;

import eu.renrinex.android.PigSelection;

public final class PigSampleSummaryVM extends ParentViewModel {
    public final MutableLiveData liveSummary = new MutableLiveData();
    public final MutableLiveData liveSamples = new MutableLiveData();
    public final MutableLiveData liveTotals = new MutableLiveData();

    /**
     * The pen count (balance) screens: the ids of the pigs scanned in the pen so far (the list in liveTotals), the
     * ids of the pen's pigs not scanned yet (penPigs; the pigs to move out on confirm) and the pen's name
     * (parentLiveData).
     */
    public final MutableLiveData<ArrayList<Long>> scannedPigIds = liveTotals;
    public final MutableLiveData<List<Long>> penPigs = new MutableLiveData<>();
    public final MutableLiveData<List<Long>> remainingPigIds = penPigs;
    public final MutableLiveData<List<Long>> pigIds = penPigs;
    public final MutableLiveData penName = parentLiveData;

    /**
     * Nothing is cached; each call builds the selection again from the current parent.
     */
    public final PigSelection getSelection() {
        PigSelection selection = PigSelection.ofEntities(this.parent);
        return selection;
    }
}
