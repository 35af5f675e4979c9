/*
 * Loads a pig's sow card cycles into the view model's counterHistory, so that index i-1 holds
 * cycle i and any missing cycle numbers are filled with placeholder cycles. It then trims the list
 * to counterB's value. The finally block releases the session once reading ends, whether or not it
 * failed. A RuntimeException while querying or reading is logged and not thrown, and trimming
 * still runs afterwards.
 */
package app.item;

import android.database.Cursor;

import androidx.databinding.ObservableList;

import app.db.DatabaseSession;
import app.model.Pig;
import app.model.SowCardCycle;
import app.pigs.CounterViewModel;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Loads a sow's card cycles into the view model's cycle history (one entry per cycle number, placeholders for gaps),
 * then trims the history to the view model's cycle count. Releases the given session when done.
 */
public final class SowCardCycleLoader implements Runnable {
    private final CounterViewModel viewModel;
    private final Pig pig;
    private final DatabaseSession session;

    public SowCardCycleLoader(CounterViewModel viewModel, Pig pig, DatabaseSession session) {
        this.viewModel = viewModel;
        this.pig = pig;
        this.session = session;
    }

    @Override
    public void run() {
        DatabaseSession session = this.session;
        try {
            Cursor cursor;
            SowCardCycle cycle;
            cursor = this.pig.getSowCardCycles().orderBy(null, "cycle", 1, false).queryAll(session);
            try {
                while (cursor.moveToNext()) {
                    cycle = new SowCardCycle();
                    cycle.loadFromCursor(cursor);
                    updateCycleEntry(cycle);
                }
            } catch (Throwable throwable) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable exception) {
                        throwable.addSuppressed(exception);
                    }
                }
                throw throwable;
            }
            cursor.close();
        } catch (RuntimeException e) {
            SentryLogcatAdapter.e("SowCardViewModel", "Could not load sow card cycle info", e);
        } finally {
            session.release(false);
        }
        // A null counterB leaves the history untrimmed. With a limit of 3 and 5 entries, the last
        // two are removed.
        Integer limit = ((Integer)this.viewModel.counterB.getValue());
        if (limit != null) {
            // Drop trailing entries beyond the limit
            while (true) {
                ObservableList history = this.viewModel.counterHistory;
                if (history.size() <= limit.intValue()) {
                    break;
                }
                history.remove(history.size() - 1);
            }
        }
    }

    /**
     * With 1 entry and cycle 4 arriving, placeholders for cycles 2 and 3 are added and cycle 4 is
     * appended at index 3. If cycle 2 arrives when there are 3 entries, it replaces index 1.
     */
    public void updateCycleEntry(SowCardCycle cycle) {
        int i;
        int size = this.viewModel.counterHistory.size();
        ObservableList history;
        // Fill the gaps before this cycle with placeholder entries
        while (true) {
            i = cycle.getCycle();
            history = this.viewModel.counterHistory;
            if (size >= i) {
                break;
            }
            SowCardCycle placeholder = new SowCardCycle();
            Long pigId = this.pig.getId();
            // Throws NullPointerException when the pig has no id.
            pigId.getClass();
            placeholder.setValue(pigId, "pigId");
            placeholder.setValue(size + 1, "cycle");

            placeholder.markUnsetFields();
            history.add(placeholder);
            size++;
        }
        if (history.size() >= cycle.getCycle()) {
            history.set(cycle.getCycle() - 1, cycle);
            return;
        }
        history.add(cycle);
    }
}
