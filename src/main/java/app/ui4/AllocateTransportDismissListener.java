/*
 * Handles the dismissal of the transport allocation screen's dialogs: whichever one closes, the
 * activity shows its list progress again. The selector picks a branch, but cases 0 to 4 and the
 * default all make the same call. Any value, including one outside 0 to 4, therefore behaves
 * alike.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.AllocateTransportActivity;

public final class AllocateTransportDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Set once at construction. Values 0 to 4 have their own cases, and every other value,
     * negatives included, falls to the default.
     */
    public final int which;
    public final AllocateTransportActivity activity;

    public AllocateTransportDismissListener(AllocateTransportActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AllocateTransportActivity activity;
        int which = this.which;
        activity = this.activity;
        // Each branch reads the activity's NO_ID constant into a local and then calls
        // showListProgress. The six branches differ only in which case label reaches them.
        switch (which) {
            case 0: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
            case 1: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
            case 2: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
            case 3: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
            case 4: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
            default: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showListProgress();
                return;
            }
        }
    }
}
