package app.model.state;

import app.db.Model;

import app.model.Picklist;

import app.ui4.BackgroundExecutors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.databinding.ObservableArrayList;

public final class PenListViewModel extends ViewModel {

    public static final ExecutorService executor;

    public final MutableLiveData session = new MutableLiveData();
    public final AtomicInteger requestCounter = new AtomicInteger();

    public final ObservableArrayList<PenSummary> pens = new ObservableArrayList<PenSummary>();

    public final MutableLiveData selectedLive = new MutableLiveData();
    public final MutableLiveData rejectedLive = new MutableLiveData();
    public final MutableLiveData mustGoLive = new MutableLiveData();
    public final MutableLiveData eligibleLive = new MutableLiveData();
    public final MutableLiveData forcedLive = new MutableLiveData();
    public final MutableLiveData totalLive = new MutableLiveData();

    /**
     * These are aliases of the same holders, not copies.
     */
    public final MutableLiveData selected = selectedLive;
    public final MutableLiveData mustGo = mustGoLive;
    public final MutableLiveData eligible = eligibleLive;
    public final MutableLiveData forced = forcedLive;
    public final MutableLiveData total = totalLive;
    /** The pen summaries, under the name the room rows read (empty until loaded). */
    public final ObservableArrayList<PenSummary> selection = pens;

    /**
     * These must stay below session, selectedLive and rejectedLive. Field initializers run in
     * textual order, and RemainingCounter reads those fields in its constructor, so moving these
     * up would hand it nulls.
     */
    public final RemainingCounter forcedRemaining = new RemainingCounter(this, 1);
    public final RemainingCounter remaining = new RemainingCounter(this, 0);
    // The names the picklist row reads: the picklist, the pigs selected so far and the number still to select.
    public final MutableLiveData picklist = session;
    public final MutableLiveData progress = selectedLive;
    public final RemainingCounter difference = remaining;
    /**
     * The counts the round-up scan screen reads by these names: pigs still to pick for the picklist (remaining),
     * must-go pigs still to pick (eligibleLive holds the summary's remainingMustGoCount) and eligible pigs still to
     * pick (forcedLive holds its remainingEligibleCount; see PenSummaryTask).
     */
    public final RemainingCounter remainingPigs = remaining;
    public final MutableLiveData remainingForced = eligibleLive;
    public final MutableLiveData remainingOptional = forcedLive;

    public final MutableLiveData pendingLoad = new MutableLiveData();

    public final MutableLiveData summary = new MutableLiveData();
    /** summary (the selected room's PenStatus) under the name the scan screen reads. */
    public final MutableLiveData status = summary;
    /**
     * The counts under the names the round-up room summary's binding reads, the same counts the
     * intermediate summary shows in the same places: the pigs still to pick (remaining, shown when
     * known, else forced), the remaining forced, must-go and eligible counts, the total and the
     * selected room's PenStatus.
     */
    public final RemainingCounter roomCount = remaining;
    public final MutableLiveData pigCount = forcedLive;
    public final RemainingCounter separatedCount = forcedRemaining;
    public final MutableLiveData releasedCount = mustGoLive;
    public final MutableLiveData totalCount = totalLive;
    public final MutableLiveData removedCount = eligibleLive;
    public final MutableLiveData roomSummary = summary;

    static {
        ExecutorService service = BackgroundExecutors.INSTANCE.parallel;
        executor = service;
    }

    /**
     * Does nothing while pens is empty. Otherwise the totals come from the pens of the current
     * summary value, not from this.pens, and that summary's id and name are kept. With no current
     * summary, the summary is set to null. The int sums are not guarded against overflow.
     */
    public static void buildSummary(final PenListViewModel penListViewModel) {
        if (penListViewModel.pens.isEmpty()) {
            return;
        }

        MutableLiveData summary = penListViewModel.summary;

        PenStatus result = null;
        PenStatus penStatus = (PenStatus) summary.getValue();

        if (penStatus != null) {
            ArrayList<PenSummary> pens = penStatus.getPens();

            int temp = 0;
            for (PenSummary pen : pens) {
                temp += pen.selectedQuantity;
            }
            int selectedQuantity = temp;

            temp = 0;
            for (PenSummary pen : pens) {
                temp += pen.forcedQuantity;
            }
            int forcedQuantity = temp;

            temp = 0;
            for (PenSummary pen : pens) {
                temp += pen.rejectedQuantity;
            }
            int rejectedQuantity = temp;

            temp = 0;
            for (PenSummary pen : pens) {
                temp += pen.mustGoRemaining;
            }
            int mustGoRemaining = temp;

            temp = 0;
            for (PenSummary pen : pens) {
                temp += pen.eligibleRemaining;
            }
            int eligibleRemaining = temp;

            int totalQuantity = 0;
            for (PenSummary pen : pens) {
                totalQuantity += pen.totalQuantity;
            }

            result = new PenStatus(
                    penListViewModel,
                    penStatus.id,
                    penStatus.name,
                    selectedQuantity,
                    forcedQuantity,
                    rejectedQuantity,
                    mustGoRemaining,
                    eligibleRemaining,
                    totalQuantity);
        }

        summary.postValue(result);
    }

    /**
     * Linear scan that returns the first pen with this id, or null.
     */
    /** findPen under the name the round-up pen screen calls. */
    public final PenSummary getPen(long id) {
        return findPen(id);
    }

    public final PenSummary findPen(long id) {
        Iterator<PenSummary> iterator = this.pens.iterator();
        while (true) {
            if (iterator.hasNext()) {
                PenSummary pen = iterator.next();
                if (pen.id == id) {
                    return pen;
                }
                continue;
            }
            return null;
        }
    }


    public final void loadSession() {
        Model session = (Picklist) this.session.getValue();
        // Returns silently when there is no session, or when the session has no id yet.
        if (session == null) return;
        final Long session1 = session.getId();
        if (session1 == null) return;
        final long sessionId = (long) (session1);

        // Each load gets a new, increasing request id, which is passed to the task.
        int requestId = this.requestCounter.incrementAndGet();

        PenSummaryTask task = new PenSummaryTask(this, requestId, sessionId);
        executor.submit(task);
    }

    public final void reload() {
        loadSession();
    }

    public final void refresh() {
        loadSession();
    }

    /** reload under the name the round-up pen list calls after a pen was unlocked or counted. */
    public final void reset() {
        loadSession();
    }

}
