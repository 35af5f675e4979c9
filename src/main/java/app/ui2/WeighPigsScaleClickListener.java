/*
 * Dialog button handler that closes the dialog and then, using the pig, pen, scale controller and
 * request code captured at construction, has the fragment first validate and assign the pen and
 * then confirm the pig.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;
import app.weight.filter.ScaleController;
import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;

public final class WeighPigsScaleClickListener implements DialogInterface.OnClickListener {
    public final WeighPigsScaleScanFragment fragment;
    public final Pig arg1;
    public final Pen arg2;
    public final ScaleController arg3;
    public final int requestCode;

    public WeighPigsScaleClickListener(WeighPigsScaleScanFragment weighPigsScaleScanFragment, Pig pig, Pen pen, ScaleController scaleController, int i) {
        this.fragment = weighPigsScaleScanFragment;
        this.arg1 = pig;
        this.arg2 = pen;
        this.arg3 = scaleController;
        this.requestCode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        WeighPigsScaleScanFragment weighPigsScaleScanFragment = this.fragment;
        // getClass() only forces a NullPointerException for a null fragment, before the dialog is
        // dismissed.
        weighPigsScaleScanFragment.getClass();
        dialogInterface.dismiss();
        Pig pig = this.arg1;
        Pen pen = this.arg2;
        ScaleController scaleController = this.arg3;
        // validateAndAssignPen takes the pen before the pig, while confirmPig takes the scale
        // controller first; both calls run every time, in this order.
        weighPigsScaleScanFragment.validateAndAssignPen(pen, pig, scaleController);
        weighPigsScaleScanFragment.confirmPig(scaleController, pig, this.requestCode);
    }
}
