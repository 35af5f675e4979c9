package components;

import android.content.DialogInterface;

import app.model.Pen;

import eu.renrinex.android.activity.AdoptPigletActivity;

/**
 * Confirm button of the "adopt to pen" dialog: moves the piglets into the pen, now confirmed.
 */
public final class PenConfirmListener implements DialogInterface.OnClickListener {
    public final AdoptPigletActivity activity;
    public final int which;
    public final Pen pen;

    public PenConfirmListener(AdoptPigletActivity activity, int which, Pen pen) {
        this.activity = activity;
        this.which = which;
        this.pen = pen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        activity.adoptToPen(pen, true);
    }
}
