/*
 * Dialog button handler for WeaningScanPigFragment that closes the dialog and passes the stored
 * pig to handleScannedPig. Kind 0 passes false and any other kind true, so the two buttons differ
 * only in that flag.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Pig;
import eu.renrinex.android.fragment.WeaningScanPigFragment;

public final class WeaningScanDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 handles the pig with false, and any other value with true.
     */
    public final int kind;
    public final WeaningScanPigFragment fragment;
    public final Pig pig;

    public WeaningScanDialogListener(WeaningScanPigFragment weaningScanPigFragment, Pig pig, int i) {
        this.kind = i;
        this.fragment = weaningScanPigFragment;
        this.pig = pig;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before the pig is handled, so it closes even if
                // handleScannedPig throws.
                dialogInterface.dismiss();
                this.fragment.handleScannedPig(this.pig, false);
                return;
            default:
                dialogInterface.dismiss();
                this.fragment.handleScannedPig(this.pig, true);
                return;
        }
    }
}
