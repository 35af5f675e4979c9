/*
 * Turns a button press in one of the transport allocation dialogs into a call on
 * AllocateTransportActivity. The index fixed at construction picks which of four actions runs, so
 * one class backs several dialog buttons.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.AllocateTransportActivity;

public final class AllocateTransportDialogClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final AllocateTransportActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AllocateTransportActivity allocateTransportActivity = this.activity;
        switch (index) {
            case 0:
                AllocateTransportActivity.confirmDialogFirstChoice(allocateTransportActivity);
                break;
            case 1:
                AllocateTransportActivity.confirmDialogSecondChoice(allocateTransportActivity);
                break;
            case 2:
                AllocateTransportActivity.confirmDialogThirdChoice(allocateTransportActivity);
                break;
            // Any index other than 0, 1 or 2 lands here. The dialog is dismissed before
            // transferPigs(true) runs, while the first three cases do not dismiss it here.
            default:
                int noId = AllocateTransportActivity.NO_ID;
                dialogInterface.dismiss();
                allocateTransportActivity.transferPigs(true);
                break;
        }
    }

    /**
     * The index must match one of the cases in onClick. It is not checked here, and any unmatched
     * value takes the default branch.
     */
    public AllocateTransportDialogClickListener(AllocateTransportActivity allocateTransportActivity, int index) {
        this.index = index;
        this.activity = allocateTransportActivity;
    }
}
