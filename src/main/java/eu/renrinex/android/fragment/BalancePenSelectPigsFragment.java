/*
 * Pig-selection step of the pen balance flow, built on BasePigSelectionFragment and its
 * penViewModel, which is read as a PigSampleSummaryVM. Each resume sets the second header label
 * and turns liveSummary on. getPigSelection reports the view model's selection, and every
 * selection change navigates on with BalanceMoveOutDirections.
 */
package eu.renrinex.android.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.model.state.PigSampleSummaryVM;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui2.BalancePenStoreLambda;
import app.ui2.BasePigSelectionFragment;
import app.ui2.BalanceMoveOutDirections;

import kotlin.jvm.internal.Reflection;

import app.pigs.LabelViewModel;

public final class BalancePenSelectPigsFragment extends BasePigSelectionFragment {
    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                new BalancePenStoreLambda(this, 0),
                new BalancePenStoreLambda(this, 1),
                new BalancePenStoreLambda(this, 2)).getValue())
                .setSecondLabel(getText(R.string.balance_pen_label_select_pigs));
        ((PigSampleSummaryVM) this.penViewModel.getValue()).liveSummary.setValue(Boolean.TRUE);
    }

    @Override
    public final PigSelection getPigSelection() {
        return ((PigSampleSummaryVM) this.penViewModel.getValue()).getSelection();
    }

    @Override
    public final void onSelectionChanged(PigSelection pigSelection) {
        // A null selection is replaced by the view model's current one before navigating, so the
        // directions always receive the value getPigSelection would report.
        if (pigSelection == null) {
            pigSelection = ((PigSampleSummaryVM) this.penViewModel.getValue()).getSelection();
        }
        navigate(new BalanceMoveOutDirections(pigSelection));
    }
}
