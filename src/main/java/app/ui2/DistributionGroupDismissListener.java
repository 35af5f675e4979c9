/*
 * Restarts the fragment's tag scanning when a dialog closes: on dismiss, the listener calls
 * resume() on the scanTagModule of the PenListFragment it was built with.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.CreateDistributionGroupsActivity;

public final class DistributionGroupDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DistributionGroupDismissListener(PenListFragment penListFragment, int kind) {
        this.kind = kind;
        this.fragment = penListFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Every kind, whether 0, 1 or any other value, ends in the same resume() call, so the kind
        // passed to the constructor does not change the outcome.
        switch (this.kind) {
            case 0:
                this.fragment.scanTagModule.resume();
                return;
            case 1:
                this.fragment.scanTagModule.resume();
                return;
            default:
                int defaultGroupIndex = CreateDistributionGroupsActivity.DEFAULT_GROUP_INDEX;
                this.fragment.scanTagModule.resume();
                return;
        }
    }

    public final PenListFragment fragment;
}
