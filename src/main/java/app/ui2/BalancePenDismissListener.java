/*
 * Passes a dialog's dismissal on to a balance pen scan fragment: the dialog calls onDismiss, which
 * calls the fragment's onDialogDismissed.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.BalancePenScanFragment;

public final class BalancePenDismissListener implements DialogInterface.OnDismissListener {
    public final int $r8$classId;
    public final BalancePenScanFragment f$0;

    public BalancePenDismissListener(BalancePenScanFragment balancePenScanFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = balancePenScanFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.$r8$classId;
        BalancePenScanFragment balancePenScanFragment = this.f$0;
        // Both branches make the same call, so the id given to the constructor does not change
        // what happens on dismiss.
        switch (i) {
            case 0:
                balancePenScanFragment.onDialogDismissed();
                break;
            default:
                balancePenScanFragment.onDialogDismissed();
                break;
        }
    }
}
