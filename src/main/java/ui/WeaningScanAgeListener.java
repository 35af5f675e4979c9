package ui;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

/**
 * Resets the scan controller when the weaning scan's age message is dismissed, so the next pig
 * can be scanned. The only kind in use is 0; a null controller is tolerated.
 */
public final class WeaningScanAgeListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public final ScaleController controller;

    public WeaningScanAgeListener(ScaleController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScaleController controller = this.controller;
        if (controller != null) {
            controller.reset();
        }
    }
}
