/*
 * Resets the given RFID reader controller when a dialog is cancelled. The kind value picks a
 * switch branch, but every branch, the default included, ends in the same reset call, so any kind
 * behaves alike. The controller is called without a null check, so it must be non-null.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.MovePigActivity;
import app.weight.filter.RfidReaderController;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final RfidReaderController target;


    public CancelListener(RfidReaderController rfidReaderController, int i) {
        this.kind = i;
        this.target = rfidReaderController;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RfidReaderController controller = target;
        switch (this.kind) {
            case 0:
                controller.reset();
                break;
            case 1:
                controller.reset();
                break;
            default:
                int unusedZero = MovePigActivity.DEFAULT_VALUE;
                controller.reset();
                break;
        }
    }

}
