/*
 * Starting screen of the weaning flow. It shows a grid of five cards, each wired to a
 * WeaningPigSelectionClickListener by its own index, and submits a background task when the view
 * is created. setSelectionMode resets the shared weaning view model, sets its flags and label for
 * one of two modes, and navigates on. One of those flags, hasSelectedPen, is what the not-finished
 * dialog later reads. onResume clears the selection summary, so returning here starts without one.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardGridBinding3;

import kotlin.Lazy;

import app.ui2.SyncAwareFragment;
import app.ui2.WeaningPigSelectionClickListener;
import app.ui2.WeaningPigOwnerProvider;


import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.adapters.ScreenTask;

import eu.renrinex.android.PigSelection;


import app.ui4.PenReminderKind;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class WeaningPigSelectionFragment extends SyncAwareFragment
{
    /**
     * Set in onCreateView and read through null guards, so it is usable only after the view
     * exists.
     */
    public CardGridBinding3 binding;
    public final Lazy actionBarViewModel;
    public final Lazy weaningViewModel;

    public WeaningPigSelectionFragment() {
        // Both view models come through WeaningPigOwnerProvider producers: indices 0 to 2 for the
        // weaning view model and 3 to 5 for the labels.
        this.weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningPigOwnerProvider(this, 0), new WeaningPigOwnerProvider(this, 1), new WeaningPigOwnerProvider(this, 2));
        this.actionBarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningPigOwnerProvider(this, 3), new WeaningPigOwnerProvider(this, 4), new WeaningPigOwnerProvider(this, 5));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int sDefaultFlags = CardGridBinding3.DEFAULT_FLAGS;
        final CardGridBinding3 inflated = (CardGridBinding3)DataBindingUtil.inflate(layoutInflater, 2131493229, viewGroup, false);
        this.binding = inflated;
        if (inflated == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        // The ScreenTask with index 29 is submitted through PenReminderKind once the lifecycle
        // owner is set, and before any card is clickable.
        PenReminderKind.submitRunnable(new ScreenTask(29, this));
        final CardGridBinding3 binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The five cards get listener indices 0 to 4, each index selecting a different action.
        binding.fourthCard.setOnClickListener(new WeaningPigSelectionClickListener(this, 0));
        final CardGridBinding3 binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.fifthCard.setOnClickListener(new WeaningPigSelectionClickListener(this, 1));
        final CardGridBinding3 binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.secondCard.setOnClickListener(new WeaningPigSelectionClickListener(this, 2));
        final CardGridBinding3 binding4 = this.binding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.thirdCard.setOnClickListener(new WeaningPigSelectionClickListener(this, 3));
        final CardGridBinding3 binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.firstCard.setOnClickListener(new WeaningPigSelectionClickListener(this, 4));
        final ViewDataBinding binding6 = this.binding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final View t = binding6.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "getRoot(...)");
        return t;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so a summary left from an earlier run is dropped before new
        // labels are set.
        this.getWeaningViewModel().selectionSummary.setValue(null);
        ((LabelViewModel)this.actionBarViewModel.getValue()).setFirstLabel(this.getText(R.string.weaning_pig_selection_2));
        ((LabelViewModel)this.actionBarViewModel.getValue()).setSecondLabel(this.getText(R.string.weaning_pig_selection_3));
    }
    
    public final WeaningViewModel getWeaningViewModel() {
        return (WeaningViewModel)this.weaningViewModel.getValue();
    }
    
    public final void setSelectionMode(final boolean b) {
        // The old selection is cleared and the view model reset before any flag is written, so the
        // flags set below are the ones that stand.
        final PigSelection pigSelection = (PigSelection)this.getWeaningViewModel().selection.getValue();
        if (pigSelection != null) {
            pigSelection.clear();
        }
        this.getWeaningViewModel().resetState(this.requireContext());
        // Example: b true gives hasSelectedPen false, isPenSelected true and hasUnsyncedData
        // false. b false sets only hasSelectedPen true, and the other two keep whatever resetState
        // left.
        if (b) {
            this.getWeaningViewModel().hasSelectedPen.setValue(false);
            this.getWeaningViewModel().isPenSelected.setValue(true);
            this.getWeaningViewModel().hasUnsyncedData.setValue(false);
            ((LabelViewModel)this.actionBarViewModel.getValue()).setFirstLabel(this.getText(R.string.weaning_pig_selection));
        }
        else {
            this.getWeaningViewModel().hasSelectedPen.setValue(true);
            ((LabelViewModel)this.actionBarViewModel.getValue()).setFirstLabel(this.getText(R.string.weaning_pig_selection_mode));
        }
        // isLoading is true in both modes and isSyncing mirrors b. Both are set before navigating,
        // so the next screen sees them.
        this.getWeaningViewModel().isLoading.setValue(true);
        this.getWeaningViewModel().isSyncing.setValue(b);
        this.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.actionaa9));
    }
}
