package app.model.state;

import app.model.Insemination;
import app.ui4.BackgroundExecutors;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;

/**
 * Holds the pig-group summary that SummaryLoadTask kind 0 fills through postValue. Field names
 * pair with the column aliases read in readSummary.
 */
public class PigsSummaryVM extends ViewModel {
    /**
     * Static, so all instances share one background executor.
     */
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executor;

    public Insemination group;
    public final MutableLiveData pigGroup = new MutableLiveData();
    public final MutableLiveData pigGroupKey = new MutableLiveData();
    public final MutableLiveData groupId = new MutableLiveData();
    public final MutableLiveData groupPenId = new MutableLiveData();
    public final MutableLiveData totalCount = new MutableLiveData();
    public final MutableLiveData maleCount = new MutableLiveData();
    public final MutableLiveData femaleCount = new MutableLiveData();
    public final MutableLiveData deadCount = new MutableLiveData();
    public final MutableLiveData stillbornCount = new MutableLiveData();
    public final MutableLiveData mummifiedCount = new MutableLiveData();
    public final MutableLiveData incomingAdoptions = new MutableLiveData();
    public final MutableLiveData outgoingAdoptions = new MutableLiveData();

    public final MutableLiveData offspringBreed = new MutableLiveData();
}
