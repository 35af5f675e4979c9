/*
 * Records a group reference weight during weaning by extending the shared reference-weight
 * collection flow. Input is stored in the shared WeaningViewModel, where the individual weighing
 * step later reads remainingCount as its reference weight. The flow then moves on to the
 * grabPigletFromScale destination, and the reference query is limited to the selection's pigs that
 * are not yet weaned.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.ui2.WeaningGroupViewModelSupplier;

import app.db.FieldRules;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.ActionOnlyNavDirections;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.R;

public final class WeaningGroupReferenceWeightFragment
extends CollectGroupReferenceWeightFragment {

    /**
     * Both view models are resolved lazily, through the supplier indices, on first getValue.
     */
    public final Lazy weighingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningGroupViewModelSupplier(this, 0), new WeaningGroupViewModelSupplier(this, 1), new WeaningGroupViewModelSupplier(this, 2));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningGroupViewModelSupplier(this, 3), new WeaningGroupViewModelSupplier(this, 4), new WeaningGroupViewModelSupplier(this, 5));

    /**
     * Both values must be stored before navigating, because the next step reads them from the same
     * view model.
     */
    @Override
    public void handleInput(int remainingCount, String syncStatus) {
        ((WeaningViewModel)this.weighingViewModel.getValue()).remainingCount.setValue(remainingCount);
        ((WeaningViewModel)this.weighingViewModel.getValue()).syncStatus.setValue(syncStatus);
        this.showNextStep();
    }

    @Override
    public void showNextStep() {
        this.navigate(new ActionOnlyNavDirections(R.id.grabPigletFromScale));
    }

    @Override
    public FieldRules getReferenceQuery() {
        // Pigs of the current selection that are already weaned are excluded from the reference
        // group.
        return ((WeaningViewModel)this.weighingViewModel.getValue()).getSelection().getModel().whereNotWeaned();
    }

    @Override
    public void onResume() {
        // Only the second toolbar label is set here, and it is refreshed on each resume.
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.weaning_group_reference_weight));
    }
}
