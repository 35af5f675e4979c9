package components;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;

import eu.renrinex.android.activity.AdoptPigletActivity;

/**
 * Confirm button of the "adopt to sow" dialog: hands the piglets to the foster sow, now
 * confirmed.
 */
public final class AdoptionConfirmListener implements DialogInterface.OnClickListener {
    public final AdoptPigletActivity activity;
    public final Pen pen;
    public final Pig sow;
    public final int which;

    public AdoptionConfirmListener(AdoptPigletActivity activity, Pen pen, Pig sow, int which) {
        this.activity = activity;
        this.pen = pen;
        this.sow = sow;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        activity.adoptToSow(pen, sow, true);
    }
}
