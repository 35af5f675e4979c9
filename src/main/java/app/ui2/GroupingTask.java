/*
 * Runs the two halves of a regroup started from the pig color group edit screen. The default kind
 * does the work on whichever thread runs it. It passes the repository's group-pigs query and a
 * MultiActionLambda of kind 12 to PigQueries.forEachNew, then logs any RuntimeException as
 * "Regrouping failed" instead of propagating it. Afterwards it posts kind 0 to the UI thread. Kind
 * 0 dismisses and clears the progress dialog, and pops the back stack only if the fragment is
 * still resumed.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;

import app.farm.util.JsonHelpers;
import app.pig2.PigQueries;
import app.pigs.PigGroupViewModel2;
import app.ui4.MultiActionLambda;

import eu.renrinex.android.fragment.PigColorGroupEditFragment;

public final class GroupingTask implements Runnable {
    public final int kind;
    public final PigColorGroupEditFragment fragment;

    public GroupingTask(PigColorGroupEditFragment pigColorGroupEditFragment, int i2) {
        this.kind = i2;
        this.fragment = pigColorGroupEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        PigColorGroupEditFragment pigColorGroupEditFragment = this.fragment;
        switch (i2) {
            case 0:
                Dialog dialog = pigColorGroupEditFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Cleared even when it was already null, so a later run of kind 0 does nothing to
                // the dialog.
                pigColorGroupEditFragment.progressDialog = null;
                if (pigColorGroupEditFragment.isResumed()) {
                    androidx.navigation.fragment.FragmentKt.findNavController(pigColorGroupEditFragment).popBackStack();
                    break;
                }
                break;
            default:
                try {
                    PigGroupViewModel2 repository = pigColorGroupEditFragment.getRepository();
                    PigQueries.forEachNew(repository.buildGroupPigsQuery(), new MultiActionLambda(12, repository));
                } catch (RuntimeException e) {
                    JsonHelpers.handleException(e, false, "Regrouping failed");
                }
                Activity activity = pigColorGroupEditFragment.getActivity();
                // If the fragment has lost its activity, kind 0 is never posted, and the progress
                // dialog is left open by this task.
                if (activity != null) {
                    activity.runOnUiThread(new GroupingTask(pigColorGroupEditFragment, 0));
                    break;
                }
                break;
        }
    }
}
