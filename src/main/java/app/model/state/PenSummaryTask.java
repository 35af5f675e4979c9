/*
 * Refreshes a pen list screen for one pen id on a background thread. It first posts picklist
 * totals into the owner's LiveData fields, then reads per-pen summary rows into the owner's
 * observable pens list, replacing entries by pen id or appending new ones. Each task carries the
 * request generation it was created for and checks it against the owner's requestCounter before
 * every row, so an older task stops once a newer load has begun. Only a pass that finishes under
 * the current generation prunes pens and rebuilds the owner's summary.
 */
package app.model.state;

import kotlin.collections.CollectionsKt;

import app.bindings.ColorGroupOwner;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import app.ui4.MultiActionLambda;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.databinding.ObservableArrayList;

import app.collections.CountsMap;

public final class PenSummaryTask implements Runnable {
    /**
     * Snapshot of owner.requestCounter taken when the task was made; it is compared with the live
     * counter before each row and again before pruning.
     */
    public final int generation;
    public final long penId;
    public final PenListViewModel owner;

    public PenSummaryTask(PenListViewModel owner, int generation, long penId) {
        this.owner = owner;
        this.generation = generation;
        this.penId = penId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PenListViewModel viewModel = this.owner;
        long id = this.penId;
        // A failure while loading the totals is logged and does not stop the per-pen pass below.
        try {
            CountsMap picklistSummary = QueryHelpers.loadPicklistSummary(id);
            viewModel.selectedLive.postValue(picklistSummary.get("picklistSummary__selectedCount"));
            viewModel.rejectedLive.postValue(picklistSummary.get("picklistSummary__forcedCount"));
            viewModel.mustGoLive.postValue(picklistSummary.get("picklistSummary__rejectedCount"));
            viewModel.eligibleLive.postValue(picklistSummary.get("picklistSummary__remainingMustGoCount"));
            viewModel.forcedLive.postValue(picklistSummary.get("picklistSummary__remainingEligibleCount"));
            viewModel.totalLive.postValue(((QueryBuilder) new PigQuery(id).filterPicklistPigsSelectedOrForced().query().innerJoinEq("pigs", "_id", "picklistPigs", "pigId")).countOfColumn("pigs", "penId"));
        } catch (Throwable error) {
            SentryLogcatAdapter.e("PigsSummaryModel", "Error while getting global summary", error);
        }
        DatabaseSession openSession = null;
        Cursor queryAll;
        ArrayList arrayList;
        try {
            openSession = DatabaseManager.openSession();
            queryAll = ((QueryBuilder) QueryHelpers.orderByEligibleRatio(QueryHelpers.penSummaryQuery(DatabaseTables.PENS.summarizePenPigGroups(false), id, false))).queryAll(openSession);
            arrayList = new ArrayList();
        } catch (Throwable error) {
            SentryLogcatAdapter.e("PigsSummaryModel", "Error while getting pen summaries", error);
            // The cursor was never obtained on this path, so only the session needs releasing; the
            // finally further down is not reached because of the return.
            if (openSession != null) {
                openSession.release(false);
            }
            return;
        }
        try {
            while (queryAll.moveToNext()) {
                AtomicInteger atomicInteger = viewModel.requestCounter;
                // Another load has started since this task was queued, so the remaining rows are
                // left unread.
                if (generation != atomicInteger.get()) {
                    break;
                }
                PenSummary penSummary = ColorGroupOwner.readPenSummary(queryAll);
                long summaryPenId = penSummary.penId;
                arrayList.add(Long.valueOf(summaryPenId));
                ObservableArrayList observedList = viewModel.pens;
                // Linear search by pen id. With pens [5, 9], a row for pen 9 gives index 1 and is
                // replaced in place, while a row for pen 12 ends at -1 and is appended.
                Iterator it = observedList.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    } else if (((PenSummary) it.next()).penId == summaryPenId) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index == -1) {
                    observedList.add(penSummary);
                } else {
                    observedList.set(index, penSummary);
                }
                // If the detail slot currently shows this same pen, it gets the fresh summary too;
                // postValue is used because this runs off the main thread.
                MutableLiveData live = viewModel.pendingLoad;
                PenSummary summary = (PenSummary) live.getValue();
                if (summary != null && summary.penId == summaryPenId) {
                    live.postValue(penSummary);
                }
            }
            // Skipped when the loop broke on a newer generation, so a partial id list never
            // reaches the retainAll prune or the summary rebuild.
            if (generation == viewModel.requestCounter.get()) {
                CollectionsKt.retainAll(viewModel.pens, new MultiActionLambda(16, arrayList));
                PenListViewModel.buildSummary(viewModel);
            }
        } catch (Throwable error) {
            SentryLogcatAdapter.e("PigsSummaryModel", "Error while getting pen summaries", error);
        } finally {
            queryAll.close();
            openSession.release(false);
        }
    }
}
