package app.ui2;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.helpers.AppHelper;
import app.pigs.WeaningViewModel;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.WeaningPrepareFragment;

/**
 * Clicks of the weaning prepare screen. 0, the first option row (the pen the piglets go to,
 * hasSelectedPen / selectedPen), opens the piglet pen list; 1, the second row (the sows' pen,
 * isPenSelected / penToNotify), opens the sow pen list; 2, the confirm button, marks the session
 * as saving and starts the weaning flow (scan, then weigh).
 */
public final class WeaningClickListener implements View.OnClickListener {
    public final WeaningPrepareFragment fragment;
    public final int index;

    public WeaningClickListener(WeaningPrepareFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        WeaningPrepareFragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                FragmentKt.findNavController(fragment).navigate(R.id.weaningPigletsPenListFragment);
                return;
            case 1:
                FragmentKt.findNavController(fragment).navigate(R.id.weaningSowPenListFragment);
                return;
            default:
                WeaningViewModel viewModel = fragment.getSessionViewModel();
                viewModel.isSaving.setValue(Boolean.TRUE);
                AppHelper.runFlowStep(fragment.requireContext(), viewModel, FragmentKt.findNavController(fragment));
                return;
        }
    }
}
