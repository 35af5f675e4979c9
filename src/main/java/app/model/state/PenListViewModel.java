package app.model.state;

import app.db.Model;

import app.model.Picklist;

import app.ui4.BackgroundExecutors;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class PenListViewModel extends c0_2 {

    public static final ExecutorService executor;

    public final K_2 session = new K_2();
    public final AtomicInteger requestCounter = new AtomicInteger();

    public final N0.m_2<PenSummary> pens = new N0.m_2<PenSummary>();

    public final K_2 selectedLive = new K_2();
    public final K_2 rejectedLive = new K_2();
    public final K_2 mustGoLive = new K_2();
    public final K_2 eligibleLive = new K_2();
    public final K_2 forcedLive = new K_2();
    public final K_2 totalLive = new K_2();

    /**
     * These are aliases of the same holders, not copies.
     */
    public final K_2 selected = selectedLive;
    public final K_2 mustGo = mustGoLive;
    public final K_2 eligible = eligibleLive;
    public final K_2 forced = forcedLive;
    public final K_2 total = totalLive;

    /**
     * These must stay below session, selectedLive and rejectedLive. Field initializers run in
     * textual order, and RemainingCounter reads those fields in its constructor, so moving these
     * up would hand it nulls.
     */
    public final RemainingCounter forcedRemaining = new RemainingCounter(this, 1);
    public final RemainingCounter remaining = new RemainingCounter(this, 0);

    public final K_2 pendingLoad = new K_2();

    public final K_2 summary = new K_2();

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

        F_2 summary = penListViewModel.summary;

        PenStatus result = null;
        PenStatus penStatus = (PenStatus) summary.d();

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

        summary.i(result);
    }

    /**
     * Linear scan that returns the first pen with this id, or null.
     */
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
        Model session = (Picklist) this.session.d();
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

}
