package app.ui2;

import android.content.Context;

import app.helpers.AppHelper;
import app.model.Pig;
import app.pig2.DatabaseTables;

import eu.renrinex.android.PigSelection;

/**
 * A BalanceMoveTask variant whose per-pig step removes each selected pig from transport instead of
 * moving it.
 */
public final class PigSelectionDeleteTask extends BalanceMoveTask {
    public PigSelectionDeleteTask(Context context, PigSelection pigSelection, Runnable runnable, Runnable runnable2) {
        super(context, pigSelection, runnable, runnable2);
    }

    @Override
    public final void movePigs(Context context, long[] jArr) {
        // Each id is looked up in PIGS and the result is passed on as it is. A repeated id is
        // processed once for every occurrence.
        for (long pig : jArr) {
            AppHelper.removePigFromTransport(context, (Pig) DatabaseTables.PIGS.findById(pig));
        }
    }
}
