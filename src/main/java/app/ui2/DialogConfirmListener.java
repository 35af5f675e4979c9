/*
 * Handles a dialog button on the insemination screen by dismissing the dialog and calling
 * closeDialog(true).
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final InseminationFragment fragment;

    public DialogConfirmListener(InseminationFragment inseminationFragment, int i) {
        this.kind = i;
        this.fragment = inseminationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment is used through its BaseFragment3 type, whose closeDialog does the work.
        BaseFragment3 baseFragment3 = this.fragment;
        switch (this.kind) {
            // Kind 0 calls closeDialog before dismiss. The other kinds dismiss first, so
            // closeDialog runs with the dialog already dismissed.
            case 0:
                baseFragment3.closeDialog(true);
                dialogInterface.dismiss();
                return;
            case 1:
                // The discarded getClass call only throws if the fragment reference is null.
                baseFragment3.getClass();
                dialogInterface.dismiss();
                baseFragment3.closeDialog(true);
                return;
            default:
                baseFragment3.getClass();
                dialogInterface.dismiss();
                baseFragment3.closeDialog(true);
                return;
        }
    }
}
