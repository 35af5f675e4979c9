/*
 * Passes a dialog dismissal on to the change-pig-identifier fragment's delegate. Every case index,
 * including any value outside 0 to 2, reaches the same onDialogDismissed call, and the dialog
 * argument is not read.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.ChangePigIdentifierFragment;

public final class ChangePigIdentifierDismissListener implements DialogInterface.OnDismissListener {
    public final int caseIndex;
    public final ChangePigIdentifierFragment fragment;

    public ChangePigIdentifierDismissListener(ChangePigIdentifierFragment changePigIdentifierFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = changePigIdentifierFragment;
    }

    public final void onDismiss(DialogInterface dialog) {
        switch (this.caseIndex) {
            case 0:
                // The delegate is fetched at dismissal time, so whichever delegate is current then
                // gets the call.
                this.fragment.getDelegate().onDialogDismissed();
                return;
            case 1:
                this.fragment.getDelegate().onDialogDismissed();
                return;
            case 2:
                this.fragment.getDelegate().onDialogDismissed();
                return;
            default:
                this.fragment.getDelegate().onDialogDismissed();
                return;
        }
    }
}
