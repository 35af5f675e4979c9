package app.common;

import java.util.List;

import app.db.DatabaseManager;
import app.pig2.PigQuery2;
import app.pigs.SowCardSummaryViewModel;

/**
 * Background work of the weaning summaries, submitted to an executor: fills the summary view model
 * with the sow-card totals of the weaned pigs (loadSummary, which releases the session). Built
 * with the pigs query, the keys of the pens being weaned and the kind the screens pass (28).
 */
public final class SaveTask implements Runnable {
    public final PigQuery2 query;
    public final List penIds;
    public final SowCardSummaryViewModel summary;
    public final int kind;

    public SaveTask(PigQuery2 query, List penIds, SowCardSummaryViewModel summary, int kind) {
        this.query = query;
        this.penIds = penIds;
        this.summary = summary;
        this.kind = kind;
    }

    @Override
    public void run() {
        summary.loadSummary(DatabaseManager.openSession(), query);
    }
}
