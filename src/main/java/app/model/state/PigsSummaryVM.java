package app.model.state;

import app.model.Insemination;
import app.ui4.BackgroundExecutors;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;

/**
 * Holds the pig-group summary that PigGroupSummaryTask fills through postValue. Field names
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
    /** The litter's birth date, set by the birth screen and kept up to date by SummaryDateObserver. */
    public final MutableLiveData penId = new MutableLiveData();

    // The values under the names the litter summary bindings read.
    public final MutableLiveData pig = this.pigGroup;
    public final MutableLiveData pen = this.pigGroupKey;
    public final MutableLiveData number = this.groupId;
    public final MutableLiveData breed = this.offspringBreed;
    public final MutableLiveData total = this.totalCount;
    public final MutableLiveData male = this.maleCount;
    public final MutableLiveData female = this.femaleCount;
    public final MutableLiveData dead = this.deadCount;
    public final MutableLiveData stillborn = this.stillbornCount;
    public final MutableLiveData mummified = this.mummifiedCount;
    public final MutableLiveData incoming = this.incomingAdoptions;
    public final MutableLiveData outgoing = this.outgoingAdoptions;
    public final MutableLiveData date = this.penId;
}
