/*
 * Handles dialog dismissal by resetting the RfidReaderController it was built with. The index
 * chosen at construction selects a switch branch, but every branch, including the default, ends in
 * reset(). Branches 12, 15 and 16 check the controller for null first and do nothing when it is
 * missing. Every other branch calls reset() directly, so a null controller throws
 * NullPointerException there.
 */
package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.RfidReaderController;
import eu.renrinex.android.MovePigActivity;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final int index;
    public final RfidReaderController controller;

    /**
     * The index is stored as given; any value outside 0–17 falls through to the default branch.
     */
    public DialogDismissListener2(RfidReaderController controller, int i) {
        this.index = i;
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // Copied into a local before the switch, so each branch works on the same reference.
        RfidReaderController controller = this.controller;
        switch (this.index) {
            case 0:
                controller.reset();
                return;
            case 1:
                controller.reset();
                return;
            case 2:
                controller.reset();
                return;
            case 3:
                controller.reset();
                return;
            case 4:
                controller.reset();
                return;
            case 5:
                controller.reset();
                return;
            case 6:
                controller.reset();
                return;
            case 7:
                controller.reset();
                return;
            case 8:
                controller.reset();
                return;
            case 9:
                controller.reset();
                return;
            case 10:
                controller.reset();
                return;
            case 11:
                controller.reset();
                return;
            case 12:
                // With a null controller this branch returns without doing anything, instead of
                // throwing.
                if (controller != null) {
                    controller.reset();
                    return;
                }
                return;
            case 13:
                // Reads the static value into a local before resetting; the controller reset is
                // the same as in the other branches.
                int i = MovePigActivity.DEFAULT_VALUE;
                controller.reset();
                return;
            case 14:
                int i2 = MovePigActivity.DEFAULT_VALUE;
                controller.reset();
                return;
            case 15:
                if (controller != null) {
                    controller.reset();
                    return;
                }
                return;
            case 16:
                if (controller != null) {
                    controller.reset();
                    return;
                }
                return;
            case 17:
                controller.reset();
                return;
            default:
                controller.reset();
                return;
        }
    }
}
