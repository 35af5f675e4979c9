/*
 * Handles three buttons on the round-up summary: kind 0 opens the transport list and kind 1 the
 * perform-action screen, both with the pigs currently selected in the summary view model, and any
 * other kind closes the activity.
 */
package app.ui2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.pigs.PigSelectionViewModel;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.fragment.RoundUpSummaryFragment;

public final class RoundUpSummaryClickHandler implements View.OnClickListener {
    public final int kind;
    public final RoundUpSummaryFragment fragment;

    public RoundUpSummaryClickHandler(RoundUpSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RoundUpSummaryFragment roundUpSummaryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // QUICK_ADD is set only for the transport list; both screens get the selection
                // under the same PIG_SELECTION key, even when it is still null.
                roundUpSummaryFragment.startActivity(new Intent(roundUpSummaryFragment.getContext(), TransportListActivity.class).putExtra("nl.leeo.extra.PIG_SELECTION", (Parcelable) ((PigSelectionViewModel) roundUpSummaryFragment.summaryViewModel.getValue()).selected.getValue()).putExtra("nl.leeo.extra.QUICK_ADD", true));
                return;
            case 1:
                roundUpSummaryFragment.startActivity(new Intent(roundUpSummaryFragment.getContext(), PerformActionActivity.class).putExtra("nl.leeo.extra.PIG_SELECTION", (Parcelable) ((PigSelectionViewModel) roundUpSummaryFragment.summaryViewModel.getValue()).selected.getValue()));
                return;
            default:
                roundUpSummaryFragment.requireActivity().finish();
                return;
        }
    }
}
