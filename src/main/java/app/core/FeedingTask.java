package app.core;

import app.db.DatabaseManager;
import app.pigs.SowCardSummaryViewModel;
import app.pig2.PigQuery2;
import app.model.Pen;
import app.pigs.PigListViewModel2;
import app.pigs.WeightViewModel;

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
            case 1: {
                // The feeding screens' chosen feeder: its pen is kept as the feed selection, so the
                // pen list can select it again by id; no feeder clears it.
                app.model.FeederRecord feeder = (app.model.FeederRecord) this.first;
                ((app.pigs.FeederViewModel) this.second).feedSelection.postValue(feeder == null ? null : feeder.getPens().first());
                return;
            }
            case 2: {
                // The lost-ear-tag screen's count of the pigs in its pen; no pen gives no count.
                Pen pen = (Pen) this.second;
                ((PigListViewModel2) this.first).pigCount.postValue(pen == null ? null : Integer.valueOf(pen.getPigs().count(null)));
                return;
            }
            case 4: {
                // The weighing card's maximum: the number of pigs in the pen being weighed.
                Pen pen = (Pen) this.second;
                ((WeightViewModel) this.first).maxProgress.postValue(pen == null ? null : Integer.valueOf(pen.getPigs().count(null)));
                return;
            }
            case 3:
                // Computes the sow-card totals of the query; loadSummary releases the session.
                ((SowCardSummaryViewModel) this.first).loadSummary(DatabaseManager.openSession(), (PigQuery2) this.second);
                return;
            default:
                throw new IllegalArgumentException("Unknown feeding task kind " + this.kind);
        }
    }
}
