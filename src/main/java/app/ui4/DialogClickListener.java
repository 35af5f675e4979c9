/*
 * Handles a dialog button click whose action is chosen by caseIndex. In both cases the dialog is
 * dismissed first. Case 0 then resets the reader of the RfidReaderFragment given as target; any
 * other value finishes the AdoptPigletActivity given as target.
 */
package app.ui4;

import app.ui2.RfidReaderFragment;

import android.content.DialogInterface;

import eu.renrinex.android.WorkListActivity;
import eu.renrinex.android.activity.AdoptPigletActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * target must be the type that matches caseIndex, or the cast in onClick throws a
     * ClassCastException.
     */
    public DialogClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = target;
        switch (caseIndex) {
            case 0:
                int ignored0 = WorkListActivity.NONE;
                dialogInterface.dismiss();
                ((RfidReaderFragment) obj).resetReader();
                return;
            default:
                AdoptPigletActivity adoptPigletActivity = (AdoptPigletActivity) obj;
                adoptPigletActivity.getClass();
                dialogInterface.dismiss();
                adoptPigletActivity.finish();
                return;
        }
    }
}
