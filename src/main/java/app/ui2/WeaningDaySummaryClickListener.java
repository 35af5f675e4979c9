/*
 * Click listener bound to a fragment whose index picks the response: 0, 1 and 2 each navigate with
 * a freshly built directions object for a different destination, and any other index finishes the
 * hosting activity.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.WeaningDaySummaryFragment;

public final class WeaningDaySummaryClickListener implements View.OnClickListener {
    public final int index;
    public final WeaningDaySummaryFragment fragment;

    public WeaningDaySummaryClickListener(WeaningDaySummaryFragment weaningDaySummaryFragment, int index) {
        this.index = index;
        this.fragment = weaningDaySummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.index;
        WeaningDaySummaryFragment weaningDaySummaryFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                // Each click builds a new directions object, and none of them carries arguments
                // set here.
                WeanedSowsDirections weanedSowsDirections = new WeanedSowsDirections();
                weaningDaySummaryFragment.navigate(weanedSowsDirections);
                return;
            case 1:
                ShowPigListDirections showPigListDirections = new ShowPigListDirections();
                weaningDaySummaryFragment.navigate(showPigListDirections);
                return;
            case 2:
                WeightSummaryAction weightSummaryAction = new WeightSummaryAction();
                weaningDaySummaryFragment.navigate(weightSummaryAction);
                return;
            default:
                // requireActivity throws IllegalStateException when the fragment is not attached.
                weaningDaySummaryFragment.requireActivity().finish();
                return;
        }
    }
}
