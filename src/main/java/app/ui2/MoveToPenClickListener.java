/*
 * Dialog button listener for MoveToPenFragment that carries the pig, target pen and scale
 * controller chosen before the dialog opened. Every variant dismisses the dialog and then calls
 * confirmAndMovePig with those same values; variant 0 passes true and any other value passes
 * false, which is the only difference.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;
import app.weight.filter.ScaleController;

import eu.renrinex.android.fragment.MoveToPenFragment;

public final class MoveToPenClickListener implements android.content.DialogInterface.OnClickListener {
    public final int variant;
    public final MoveToPenFragment fragment;
    public final ScaleController scaleController;
    public final Pig pig;
    public final Pen pen;

    public MoveToPenClickListener(MoveToPenFragment moveToPenFragment, ScaleController scaleController, Pig pig, Pen pen, int i) {
        this.variant = i;
        this.fragment = moveToPenFragment;
        this.scaleController = scaleController;
        this.pig = pig;
        this.pen = pen;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                MoveToPenFragment moveToPenFragment = this.fragment;
                // Dismissing first means the dialog is already gone while confirmAndMovePig runs.
                dialogInterface.dismiss();
                moveToPenFragment.confirmAndMovePig(this.scaleController, this.pig, this.pen, true);
                return;
            default:
                MoveToPenFragment moveToPenFragment2 = this.fragment;
                dialogInterface.dismiss();
                moveToPenFragment2.confirmAndMovePig(this.scaleController, this.pig, this.pen, false);
                return;
        }
    }
}
