/*
 * Click listener that holds a pig, a pen and an insemination, and on click passes all three to the
 * activity's continueIfValid. kind chooses a switch branch, but all three branches make the same
 * call, so the result does not depend on it.
 */
package app.screen;

import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;

import android.view.View;

import eu.renrinex.android.activity.PrepareBirthActivity;

public final class PrepareBirthPairClickListener implements View.OnClickListener {
    public final int kind;
    public final PrepareBirthActivity activity;
    public final Pig pig;
    public final Pen pen;
    public final Insemination insemination;

    /**
     * Stores the references as given, so continueIfValid receives these same objects in whatever
     * state they are in at click time.
     */
    public PrepareBirthPairClickListener(PrepareBirthActivity prepareBirthActivity, Pig pig, Pen pen, Insemination insemination, int i) {
        this.kind = i;
        this.activity = prepareBirthActivity;
        this.pig = pig;
        this.pen = pen;
        this.insemination = insemination;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Insemination insemination = this.insemination;
        Pen pen = this.pen;
        Pig pig = this.pig;
        PrepareBirthActivity activity = this.activity;
        switch (i) {
            case 0: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                // Checking happens in continueIfValid; the listener itself does no checks.
                activity.continueIfValid(pig, pen, insemination);
                break;
            }
            case 1: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.continueIfValid(pig, pen, insemination);
                break;
            }
            default: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.continueIfValid(pig, pen, insemination);
                break;
            }
        }
    }
}
