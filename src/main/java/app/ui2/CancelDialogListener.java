/*
 * Resets the ScaleController when the dialog is cancelled. Mode 0 skips a null controller, while
 * every other mode calls reset() directly and so throws NullPointerException if the controller is
 * null.
 */
package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final ScaleController scaleController;

    public CancelDialogListener(ScaleController scaleController, int mode) {
        this.mode = mode;
        this.scaleController = scaleController;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ScaleController scaleController = this.scaleController;
                if (scaleController != null) {
                    scaleController.reset();
                    return;
                }
                return;
            case 1:
                this.scaleController.reset();
                return;
            default:
                this.scaleController.reset();
                return;
        }
    }
}
