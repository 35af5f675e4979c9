package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

/**
 * Dismiss listener of the toasts a TagScanHandler shows after stopping the scale (kinds 6 to 9, one
 * per toast): once the toast is gone, the scale reads again.
 */
public final class ScaleActionRunnable implements DialogInterface.OnDismissListener {
    public final ScaleController scaleController;
    public final int kind;

    public ScaleActionRunnable(ScaleController scaleController, int kind) {
        this.scaleController = scaleController;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.scaleController != null) {
            this.scaleController.start();
        }
    }
}
