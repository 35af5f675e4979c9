package app.model.state;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.pig2.PigQuery2;

import app.tasks.GroupInfoTask;

import app.ui4.BackgroundExecutors;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds group statistics as observable values. Subclasses choose the backing model and how a
 * reload happens.
 */
public abstract class GroupInfoViewModel extends ViewModel {

    public final static ExecutorService executor = BackgroundExecutors.INSTANCE.parallel;

    public final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Total number of pigs.
     */
    public final MutableLiveData totalCount = new MutableLiveData();

    /**
     * Number of male pigs.
     */
    public final MutableLiveData maleCount = new MutableLiveData();

    /**
     * Number of female pigs.
     */
    public final MutableLiveData femaleCount = new MutableLiveData();

    /**
     * Number of pig observations for this group.
     */
    public final MutableLiveData pigObservationCount = new MutableLiveData();

    /**
     * Number of sows in this group.
     */
    public final MutableLiveData sowCount = new MutableLiveData();

    /**
     * Highest weight.
     */
    public final MutableLiveData highestWeight = new MutableLiveData();

    /**
     * Lowest weight.
     */
    public final MutableLiveData lowestWeight = new MutableLiveData();

    /**
     * Number of days between today and the first date of birth.
     */

    public final MutableLiveData earliestBornOn = new MutableLiveData();

    /**
     * Number of days between today and last date of birth.
     */

    public final MutableLiveData latestBornOn = new MutableLiveData();

    // The names the count and record card bindings read the same values by.
    public final MutableLiveData count = totalCount;
    public final MutableLiveData total = totalCount;
    public final MutableLiveData firstCount = maleCount;
    public final MutableLiveData secondCount = femaleCount;
    public final MutableLiveData maxWeight = highestWeight;
    public final MutableLiveData minWeight = lowestWeight;
    public final MutableLiveData earliestAge = earliestBornOn;
    public final MutableLiveData latestAge = latestBornOn;
    // The names the pig info card binding reads: the male count beside the male icon, the sick
    // count in the plural info line and the sow count.
    public final MutableLiveData remainingCount = maleCount;
    public final MutableLiveData selectedCount = pigObservationCount;
    public final MutableLiveData maxCount = sowCount;
    // The names the vertical collection summary binding reads, slot for slot as the horizontal one
    // binds them: female, total and male counts, the weight range, the sow count and the born-on range.
    public final MutableLiveData health = femaleCount;
    public final MutableLiveData healthStatus = totalCount;
    public final MutableLiveData maturity = maleCount;
    public final MutableLiveData spinePrimary = lowestWeight;
    public final MutableLiveData spineSecondary = highestWeight;
    public final MutableLiveData eelSize = sowCount;
    public final MutableLiveData nameSecondary = earliestBornOn;
    public final MutableLiveData namePrimary = latestBornOn;
    // The age range in days, oldest first, under the names the balance summary row reads.
    public final MutableLiveData earliest = earliestBornOn;
    public final MutableLiveData latest = latestBornOn;

    /**
     * Returns the model this group info is based on.
     *
     */
    public abstract Model createQuery();

    /**
     * Reload the data.
     *
     */
    public abstract void refresh();

    /**
     * Load the group info for the given query.
     */
    public final void load(PigQuery2 query, boolean hasSowGroupIdColumn) {
        // Each load gets a new, increasing request id, which is passed to the task along with the
        // query.
        int requestId = requestCounter.incrementAndGet();
        GroupInfoTask task = new GroupInfoTask(this, requestId, query, hasSowGroupIdColumn);
        executor.submit(task);
    }

    /**
     * Reads the cursor's current row. Every pigGroupInfo_ column must be present, since
     * getColumnIndexOrThrow throws on a missing name. Subclasses that call this need the same
     * columns.
     */
    public void applyCursor(Cursor cursor) {
        totalCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount")));
        maleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
        femaleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
        lowestWeight.postValue(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_lowestWeight")));
        highestWeight.postValue(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_highestWeight")));
        pigObservationCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_pigObservationCount")));
        sowCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_sowCount")));
        // Born-on dates are passed through fromUtcMidnight before being turned into day counts.
        setBornOnRange(
                JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_earliestBornOn"))),
                JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_latestBornOn")))
        );
    }

    /**
     * Both bounds are set together: if either date is null, both become null. Day counts run up to
     * the helper clock's current time.
     */
    public final void setBornOnRange(Date earliestBornOn, Date latestBornOn) {
        Date now = JsonHelpers.clock.now();
        LiveData earliestBornOnLive = this.earliestBornOn;
        LiveData latestBornOnLive = this.latestBornOn;
        if (earliestBornOn != null && latestBornOn != null) {
            ((MutableLiveData) latestBornOnLive).postValue(JsonHelpers.daysBetween(latestBornOn, now));
            ((MutableLiveData) earliestBornOnLive).postValue(JsonHelpers.daysBetween(earliestBornOn, now));
        } else {
            ((MutableLiveData) latestBornOnLive).postValue(null);
            ((MutableLiveData) earliestBornOnLive).postValue(null);
        }
    }
}
