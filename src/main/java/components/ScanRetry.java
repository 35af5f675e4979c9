package components;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

/**
 * Dismiss handler of a rejected-scan message: resets the scan controller, so the next tag can be
 * read.
 */
public final class ScanRetry implements DialogInterface.OnDismissListener {
    public final ScaleController session;
    public final int which;

    public ScanRetry(ScaleController session, int which) {
        this.session = session;
        this.which = which;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        session.reset();
    }
}
