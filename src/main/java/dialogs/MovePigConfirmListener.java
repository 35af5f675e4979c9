package dialogs;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;

import eu.renrinex.android.AllocateTransportActivity;

/**
 * Confirm button of the pen stage prompt in the transport allocation: moves the pig into the pen
 * and then runs the follow-up action.
 */
public final class MovePigConfirmListener implements DialogInterface.OnClickListener {
    public final AllocateTransportActivity activity;
    public final Pig pig;
    public final Pen pen;
    public final Runnable nextRun;
    public final int which;

    public MovePigConfirmListener(AllocateTransportActivity activity, Pig pig, Pen pen, Runnable nextRun, int which) {
        this.activity = activity;
        this.pig = pig;
        this.pen = pen;
        this.nextRun = nextRun;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        activity.finishMove(pen, pig);
        nextRun.run();
    }
}
