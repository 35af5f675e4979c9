/*
 * Resets the reader of an RfidReaderFragment when a dialog is dismissed, so scanning can start
 * again afterwards. Cases 0, 1 and 2 do nothing when the fragment is null. Case 3 and any higher
 * value call resetReader directly, so they need a non-null fragment or dismissing the dialog
 * throws a NullPointerException.
 */
package app.ui4;

import app.ui2.RfidReaderFragment;

import android.content.DialogInterface;

import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.PigListActivity;

public final class DismissRefreshListener implements DialogInterface.OnDismissListener {
    public final int caseIndex;
    public final RfidReaderFragment fragment;

    /**
     * The argument order is fragment first, then caseIndex.
     */
    public DismissRefreshListener(RfidReaderFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RfidReaderFragment rfidReaderFragment = fragment;
        switch (caseIndex) {
            case 0:
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.resetReader();
                    return;
                }
                return;
            case 1:
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.resetReader();
                    return;
                }
                return;
            case 2:
                int ignored2 = PigListActivity.DEFAULT_VALUE;
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.resetReader();
                    return;
                }
                return;
            case 3:
                int ignored3 = PigListActivity.DEFAULT_VALUE;
                rfidReaderFragment.resetReader();
                return;
            default:
                int ignored4 = PigListActivity.DEFAULT_VALUE;
                rfidReaderFragment.resetReader();
                return;
        }
    }
}
