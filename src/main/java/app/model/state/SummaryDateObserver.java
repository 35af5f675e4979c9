package app.model.state;

import androidx.lifecycle.Observer;

/**
 * Follows the birth screen's birth date: each new date is copied to the litter summary (PigsSummaryVM.penId), as the
 * screen does once when it builds the summary.
 */
public final class SummaryDateObserver implements Observer {
    public final PigsSummaryVM summary;

    public SummaryDateObserver(PigsSummaryVM summary) {
        this.summary = summary;
    }

    @Override
    public final void onChanged(Object date) {
        this.summary.penId.setValue(date);
    }
}
