/*
 * Resets the scale controller when a dialog closes, but only when the handler was built with
 * resetOnDismiss set; otherwise dismissal leaves the controller as it is.
 */
package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final boolean resetOnDismiss;
    public final ScaleController scaleController;

    public DismissHandler(boolean resetOnDismiss, ScaleController scaleController, int kind) {
        this.kind = kind;
        this.resetOnDismiss = resetOnDismiss;
        this.scaleController = scaleController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScaleController scaleController = this.scaleController;
        boolean resetOnDismiss = this.resetOnDismiss;
        // Both kinds behave the same way, so the kind passed to the constructor has no effect on
        // what a dismissal does.
        switch (this.kind) {
            case 0:
                if (resetOnDismiss) {
                    scaleController.reset();
                    return;
                }
                return;
            default:
                if (resetOnDismiss) {
                    scaleController.reset();
                    return;
                }
                return;
        }
    }
}
