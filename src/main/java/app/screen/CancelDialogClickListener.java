/*
 * Dialog button listener that cancels its dialog whatever button was pressed; cancelling rather
 * than dismissing also runs any OnCancelListener set on that dialog.
 */
package app.screen;

import android.content.DialogInterface;

import eu.renrinex.android.activity.AdoptPigletActivity;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Both switch branches call cancel, so every value acts the same.
     */
    public final int kind;

    public CancelDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int noId = AdoptPigletActivity.NO_ID;
                dialogInterface.cancel();
                break;
            }
            default: {
                int noId = AdoptPigletActivity.NO_ID;
                dialogInterface.cancel();
                break;
            }
        }
    }
}
