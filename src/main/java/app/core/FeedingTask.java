package app.core;

import app.db.DatabaseManager;
import app.pigs.SowCardSummaryViewModel;
import app.pig2.PigQuery2;

/**
 * Background work of the feeding and weaning screens, submitted to an executor; the kind selects
 * the work. Built with (viewModel or record, kind, subject).
 */
public final class FeedingTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public FeedingTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // Computes the sow-card totals of the query; loadSummary releases the session.
                ((SowCardSummaryViewModel) this.first).loadSummary(DatabaseManager.openSession(), (PigQuery2) this.second);
                return;
            default:
                throw new IllegalArgumentException("Unknown feeding task kind " + this.kind);
        }
    }
}
