package ui;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;
import app.ui2.WeighPigsScaleClickListener;
import app.weight.filter.ScaleController;

import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;

/**
 * The move button of the scale scan screen's "pig in other pen" dialog: WeighPigsScaleClickListener
 * under the name the screen uses (the pig is moved after the checks, then weighed).
 */
public final class ScaleMovePigClickListener implements DialogInterface.OnClickListener {
    public final WeighPigsScaleClickListener listener;

    public ScaleMovePigClickListener(WeighPigsScaleScanFragment fragment, Pig pig, Pen pen, ScaleController scaleController, int flags) {
        this.listener = new WeighPigsScaleClickListener(fragment, pig, pen, scaleController, flags);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
