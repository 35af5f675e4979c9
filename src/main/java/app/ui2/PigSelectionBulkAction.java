/*
 * BalanceMoveTask whose move step sends the given pigs to one fixed pen through
 * AppHelper.updatePigPens, while the selection and both runnables go to the base class.
 */
package app.ui2;

import android.content.Context;

import app.helpers.AppHelper;
import app.model.Pen;

import eu.renrinex.android.PigSelection;

public final class PigSelectionBulkAction extends BalanceMoveTask {
    public final Pen pen;

    public PigSelectionBulkAction(Context context, Pen pen, PigSelection pigSelection, ActivityUpdateRunnable activityUpdateRunnable, BalanceMoveSelectionRunnable balanceMoveSelectionRunnable) {
        super(context, pigSelection, activityUpdateRunnable, balanceMoveSelectionRunnable);
        this.pen = pen;
    }

    @Override
    public final void movePigs(Context context, long[] jArr) {
        // The array is passed on as given, together with the pen fixed at construction and a null
        // last argument.
        AppHelper.updatePigPens(context, jArr, this.pen, null);
    }
}
