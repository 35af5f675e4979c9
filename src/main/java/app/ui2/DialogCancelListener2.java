/*
 * Closes the insemination fragment's dialog with false when that dialog is cancelled.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final int kind;
    public final InseminationFragment fragment;

    public DialogCancelListener2(InseminationFragment inseminationFragment, int i) {
        this.kind = i;
        this.fragment = inseminationFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // All three branches call closeDialog(false), so the kind passed in never changes what a
        // cancel does.
        switch (this.kind) {
            case 0:
                this.fragment.closeDialog(false);
                return;
            case 1:
                this.fragment.closeDialog(false);
                return;
            default:
                this.fragment.closeDialog(false);
                return;
        }
    }
}
