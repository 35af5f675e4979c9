/*
 * Handles the dismissal of the weaning finished screen's dialogs: whenever any of them closes, the
 * scan fragment resumes. The selector picks a branch, but cases 0 to 3 and the default all call
 * resumeScanFragment, so every value behaves the same.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.WeaningFinishedActivityOld;

public final class WeaningFinishedDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Identifies which dialog was closed. Values above 3 and negatives take the default branch,
     * which has the same effect.
     */
    public final int which;
    public final WeaningFinishedActivityOld activity;

    public WeaningFinishedDismissListener(WeaningFinishedActivityOld activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        WeaningFinishedActivityOld activity;
        int which = this.which;
        activity = this.activity;
        // Each branch first reads the activity's static pen types into a local, then resumes
        // scanning and returns.
        switch (which) {
            case 0: {
                String[] penTypes = WeaningFinishedActivityOld.penTypes;
                activity.resumeScanFragment();
                return;
            }
            case 1: {
                String[] penTypes = WeaningFinishedActivityOld.penTypes;
                activity.resumeScanFragment();
                return;
            }
            case 2: {
                String[] penTypes = WeaningFinishedActivityOld.penTypes;
                activity.resumeScanFragment();
                return;
            }
            case 3: {
                String[] penTypes = WeaningFinishedActivityOld.penTypes;
                activity.resumeScanFragment();
                return;
            }
            default: {
                String[] penTypes = WeaningFinishedActivityOld.penTypes;
                activity.resumeScanFragment();
                return;
            }
        }
    }
}
