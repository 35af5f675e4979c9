package eu.renrinex.android.fragment;

import C.h;

import D5.d_2;
import D5.e;

import N0.g_2;

import N2.e0_2;
import N2.w6_2;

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
import fragments.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;

/**
 * Move-out screen. It shows the selection from the arguments together with a header and the pen
 * summary.
 */
public final class BalancePigSelectionMoveOutFragment extends BaseFragment2 {
    public final h pigViewModel;

    public final h penSelectionViewModel;

    public final h moveOutViewModel;

    public ImageCardBinding4 binding;

    @Override
    public final void E0(Bundle savedInstanceState) {
        // The argument selection is written into the model on every call, including after a
        // restore, so the model always matches the arguments.
        super.E0(savedInstanceState);
        ((PigSelectionViewModel) this.moveOutViewModel.getValue()).setSelection(getPigSelectionArgument());
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ImageCardBinding4 binding = (ImageCardBinding4) g_2.c(inflater, R.layout.balance_pig_selection_move_out, container, false);
        this.binding = binding;
        // The field was assigned on the line above, so this branch throws only when g_2.c returns
        // null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.U(q0());
            PigSelectionViewModel viewModel = (PigSelectionViewModel) this.moveOutViewModel.getValue();
            // Sets the binding's view model and schedules a rebind
            ImageCardBinding4Impl bindingImpl = (ImageCardBinding4Impl) binding;
            bindingImpl.viewModel = viewModel;
            // The dirty bit is raised while holding the binding's monitor, so a concurrent update
            // of the same flag word cannot be lost in the non-atomic |=.
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 0x10L;
            }
            bindingImpl.notifyPropertyChanged(137);
            bindingImpl.Q();
            binding.setHeaderModel((LabelViewModel) this.pigViewModel.getValue());
            binding.setSummaryModel(getPenSelectionViewModel());
            binding.secondCard.setOnClickListener(new BalanceMoveOutClickListener(this, 0));
            binding.footerCard.setOnClickListener(new BalanceMoveOutClickListener(this, 1));
            binding.cardView.setOnClickListener(new BalanceMoveOutClickListener(this, 2));
            View root = binding.T;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel) w6_2.a(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                new BalancePigSelectionViewModelProvider(this, 0),
                new BalancePigSelectionViewModelProvider(this, 1),
                new BalancePigSelectionViewModelProvider(this, 2)).getValue())
                .setSecondLabel(p0(R.string.text_move_out));
        // Live summary is switched off here, while the select and remove screens switch it on.
        getPenSelectionViewModel().liveSummary.k(Boolean.FALSE);
        ((PigSelectionViewModel) this.moveOutViewModel.getValue()).reload();
    }

    public BalancePigSelectionMoveOutFragment() {
        this.pigViewModel = w6_2.a(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new BalancePigSelectionViewModelProvider(this, 3), new BalancePigSelectionViewModelProvider(this, 4), new BalancePigSelectionViewModelProvider(this, 5));
        this.penSelectionViewModel = w6_2.a(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalancePigSelectionViewModelProvider(this, 6), new BalancePigSelectionViewModelProvider(this, 7), new BalancePigSelectionViewModelProvider(this, 8));
        // The move-out model is resolved against the owner produced by provider index 9, not
        // against this fragment.
        BalancePigSelectionViewModelProvider ownerProducer = new BalancePigSelectionViewModelProvider(this, 9);
        // One owner object feeds both the store lambda and the factory lambda, so both resolve the
        // model against that same owner.
        d_2 owner = e0_2.a(e.NONE, new ViewModelOwnerSupplier(5, ownerProducer));
        this.moveOutViewModel = w6_2.a(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ViewModelStoreLambda(owner, 10), new ViewModelStoreLambda(owner, 11), new MultiFunctionLambda(this, 5, owner));
    }

    public final PigSelection getPigSelectionArgument() {
        // The selection argument is required. A null value fails the check with a
        // NullPointerException.
        PigSelection pigSelection = BalancePigSelectionMoveOutFragmentArgs.fromBundle(Y0()).getPigSelection();
        Intrinsics.checkNotNullExpressionValue(pigSelection, "getPigSelection(...)");
        return pigSelection;
    }

    public final PigSampleSummaryVM getPenSelectionViewModel() {
        return (PigSampleSummaryVM) this.penSelectionViewModel.getValue();
    }
}
