/*
 * Handles the buttons on the weighing-finished screen. Case 0 starts another weighing for the
 * current pig selection, and case 1 finishes the host activity. Which case runs is fixed by the
 * constructor used.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.api.action.ApiActions;

import app.pigs.WeightViewModel;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.activity.PigCollectionWeightActivity;
import eu.renrinex.android.activity.PigWeightActivity;
import eu.renrinex.android.fragment.WeighingFinishedFragment;

public final class WeighingFinishedClickListener
        implements View.OnClickListener {
    public final WeighingFinishedFragment fragment;
    /**
     * Set only by the constructors: 0 by the one-argument form, 1 by the two-argument form.
     */
    public final int caseIndex;

    public WeighingFinishedClickListener(WeighingFinishedFragment fragment) {
        caseIndex = 0;
        this.fragment = fragment;
    }
    public WeighingFinishedClickListener(WeighingFinishedFragment target, WeightViewModel weightViewModel) {
        caseIndex = 1;

        this.fragment = target;
    }
    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0:
                WeighingFinishedFragment fragment0 = fragment;
                PigSelection selection0 = fragment0.getPigSelection();
                Intent intent0;
                // Exactly one pig opens the single-pig weight screen with that pig's _id. Any
                // other count, 0 or 2 and up, opens the collection screen with the whole
                // selection.
                if (selection0.getModel().count((String) null) == 1) {
                    intent0 = new Intent(fragment0.requireContext(), PigWeightActivity.class).putExtra("nl.leeo.extra.PIG_ID", selection0.getModel().pluckFirst("pigs", "_id"));
                } else {
                    intent0 = new Intent(fragment0.requireContext(), PigCollectionWeightActivity.class)
                            .putExtra("nl.leeo.extra.PIG_SELECTION", selection0);
                }

                fragment0.startActivity(intent0);
                break;
            default:
                androidx.fragment.app.Fragment target1 = fragment;
                // getClass() throws NullPointerException on a null fragment before anything else
                // runs.
                target1.getClass();
                ApiActions.hasPendingAction("leeo/v2/createWeight");
                // requireActivity throws IllegalStateException when the fragment is detached.
                target1.requireActivity().finish();
                break;
        }
    }
}
