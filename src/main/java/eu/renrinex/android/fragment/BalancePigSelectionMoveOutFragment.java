/*
 * Move-out screen for a set of pigs passed in as the PigSelection navigation argument. onCreate
 * copies that argument into the move-out PigSelectionViewModel. onCreateView binds that model
 * together with a LabelViewModel header and the PigSampleSummaryVM summary, and wires three click
 * listener variants. Each resume sets the move-out label, switches liveSummary off and calls
 * refresh on the move-out model. The move-out model's store comes from an owner produced lazily by
 * provider variant 9, while the other two models use plain provider variants.
 */
package eu.renrinex.android.fragment;


import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.state.PigSampleSummaryVM;

import app.ui.binding.ImageCardBinding4;
import bindings.ImageCardBinding4Impl;

import app.ui.MultiFunctionLambda;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui2.BalanceMoveOutClickListener;
import app.ui2.BalancePigSelectionMoveOutFragmentArgs;
import app.ui2.BalancePigSelectionViewModelProvider;
import app.ui2.SyncAwareFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingUtil;

public final class BalancePigSelectionMoveOutFragment extends SyncAwareFragment {
    /**
     * LabelViewModel bound as the header model, resolved through provider variants 3, 4 and 5.
     */
    public final Lazy pigViewModel;

    /**
     * PigSampleSummaryVM bound as the summary model; onResume sets its liveSummary to FALSE.
     */
    public final Lazy penSelectionViewModel;

    /**
     * PigSelectionViewModel that receives the argument selection and backs getPigSelection3.
     */
    public final Lazy moveOutViewModel;

    /**
     * Assigned in onCreateView, so it is null before the first view is inflated.
     */
    public ImageCardBinding4 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setSelection runs on every creation, including after recreation, and always uses the
        // navigation argument.
        super.onCreate(savedInstanceState);
        ((PigSelectionViewModel) this.moveOutViewModel.getValue()).setSelection(getPigSelectionArgument());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ImageCardBinding4 binding = (ImageCardBinding4) DataBindingUtil.inflate(inflater, R.layout.balance_pig_selection_move_out, container, false);
        this.binding = binding;
        // The field was assigned on the line above, so this branch throws only when DataBindingUtil.c returns
        // null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.setLifecycleOwner(getViewLifecycleOwner());
            PigSelectionViewModel viewModel = (PigSelectionViewModel) this.moveOutViewModel.getValue();
            // Sets the binding's view model and schedules a rebind
            ImageCardBinding4Impl bindingImpl = (ImageCardBinding4Impl) binding;
            bindingImpl.viewModel = viewModel;
            synchronized (bindingImpl) {
                // The dirty bit is set while holding the binding's monitor, before the property
                // notification and the rebind request that follow.
                bindingImpl.dirtyFlags |= 0x10L;
            }
            bindingImpl.notifyPropertyChanged(137);
            bindingImpl.requestRebind();
            binding.setHeaderModel((LabelViewModel) this.pigViewModel.getValue());
            binding.setSummaryModel(getPenSelectionViewModel());
            // Click variants by card: second card 0, footer card 1, main card 2.
            binding.secondCard.setOnClickListener(new BalanceMoveOutClickListener(this, 0));
            binding.footerCard.setOnClickListener(new BalanceMoveOutClickListener(this, 1));
            binding.cardView.setOnClickListener(new BalanceMoveOutClickListener(this, 2));
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                new BalancePigSelectionViewModelProvider(this, 0),
                new BalancePigSelectionViewModelProvider(this, 1),
                new BalancePigSelectionViewModelProvider(this, 2)).getValue())
                .setSecondLabel(getText(R.string.text_move_out));
        // Set to FALSE here, while the pen select-pigs and remove-pigs screens set it to TRUE on
        // resume.
        getPenSelectionViewModel().liveSummary.setValue(Boolean.FALSE);
        ((PigSelectionViewModel) this.moveOutViewModel.getValue()).refresh();
    }

    public BalancePigSelectionMoveOutFragment() {
        this.pigViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new BalancePigSelectionViewModelProvider(this, 3), new BalancePigSelectionViewModelProvider(this, 4), new BalancePigSelectionViewModelProvider(this, 5));
        this.penSelectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalancePigSelectionViewModelProvider(this, 6), new BalancePigSelectionViewModelProvider(this, 7), new BalancePigSelectionViewModelProvider(this, 8));
        BalancePigSelectionViewModelProvider ownerProducer = new BalancePigSelectionViewModelProvider(this, 9);
        // LazyThreadSafetyMode.NONE uses no locking, so the owner is resolved once, on whichever
        // thread first reads it, and concurrent first reads are not supported.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(5, ownerProducer));
        // The store comes from the lazily resolved owner through ViewModelStoreLambda variants 10
        // and 11. The last producer is MultiFunctionLambda variant 5 with the same owner. The view
        // model is created on the first getValue, which happens in onCreate.
        this.moveOutViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ViewModelStoreLambda(owner, 10), new ViewModelStoreLambda(owner, 11), new MultiFunctionLambda(this, 5, owner));
    }

    public final PigSelection getPigSelectionArgument() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // the check below throws NullPointerException when the bundle yields no selection.
        PigSelection pigSelection = BalancePigSelectionMoveOutFragmentArgs.fromBundle(requireArguments()).getPigSelection();
        Intrinsics.checkNotNullExpressionValue(pigSelection, "getPigSelection(...)");
        return pigSelection;
    }

    public final PigSampleSummaryVM getPenSelectionViewModel() {
        return (PigSampleSummaryVM) this.penSelectionViewModel.getValue();
    }

    /** The pigs currently selected to move out (the move-out view model's selection). */
    public final PigSelection getPigSelection3() {
        return ((PigSelectionViewModel) this.moveOutViewModel.getValue()).getSelection();
    }
}
