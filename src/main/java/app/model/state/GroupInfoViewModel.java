package app.model.state;

import android.database.Cursor;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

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
public abstract class GroupInfoViewModel extends c0_2 {

    public final static ExecutorService executor = BackgroundExecutors.INSTANCE.parallel;

    public final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Total number of pigs.
     */
    public final K_2 totalCount = new K_2();

    /**
     * Number of male pigs.
     */
    public final K_2 maleCount = new K_2();

    /**
     * Number of female pigs.
     */
    public final K_2 femaleCount = new K_2();

    /**
     * Number of pig observations for this group.
     */
    public final K_2 pigObservationCount = new K_2();

    /**
     * Number of sows in this group.
     */
    public final K_2 sowCount = new K_2();

    /**
     * Highest weight.
     */
    public final K_2 highestWeight = new K_2();

    /**
     * Lowest weight.
     */
    public final K_2 lowestWeight = new K_2();

    /**
     * Number of days between today and the first date of birth.
     */

    public final K_2 earliestBornOn = new K_2();

    /**
     * Number of days between today and last date of birth.
     */

    public final K_2 latestBornOn = new K_2();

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
        totalCount.i(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount")));
        maleCount.i(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
        femaleCount.i(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
        lowestWeight.i(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_lowestWeight")));
        highestWeight.i(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_highestWeight")));
        pigObservationCount.i(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_pigObservationCount")));
        sowCount.i(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_sowCount")));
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
        F_2 earliestBornOnLive = this.earliestBornOn;
        F_2 latestBornOnLive = this.latestBornOn;
        if (earliestBornOn != null && latestBornOn != null) {
            latestBornOnLive.i(JsonHelpers.daysBetween(latestBornOn, now));
            earliestBornOnLive.i(JsonHelpers.daysBetween(earliestBornOn, now));
        } else {
            latestBornOnLive.i(null);
            earliestBornOnLive.i(null);
        }
    }
}
