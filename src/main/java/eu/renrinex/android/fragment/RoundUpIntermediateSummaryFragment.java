/*
 * Shows an intermediate round-up summary card bound to lazily created PigSelectionViewModel2 and
 * PenListViewModel instances, with a primary and a secondary button. onCreateView inflates the
 * layout, puts the selection model on the binding by hand, marks the binding dirty and binds the
 * pen list state. onResume clears both title labels and runs FragmentHooks on the fragment.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.DetailCardBinding3;
import app.ui.binding.EfficiencyDetailBinding;

import eu.renrinex.android.R;

import hooks.FragmentHooks;

import java.util.ArrayList;

import app.model.state.PenListViewModel;

import app.ui2.RoundUpClickListener3;
import app.ui2.RoundUpViewModelProvider2;
import app.ui2.SyncAwareFragment;

import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel2;
import androidx.databinding.DataBindingUtil;

public final class RoundUpIntermediateSummaryFragment extends SyncAwareFragment {
    public DetailCardBinding3 binding;
    public final Lazy labelViewModel;
    public final Lazy pigSelectionViewModel;
    public final Lazy penListViewModel;

    public RoundUpIntermediateSummaryFragment() {
        this.labelViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new RoundUpViewModelProvider2(this, 0), new RoundUpViewModelProvider2(this, 1), new RoundUpViewModelProvider2(this, 2));
        this.pigSelectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new RoundUpViewModelProvider2(this, 3), new RoundUpViewModelProvider2(this, 4), new RoundUpViewModelProvider2(this, 5));
        this.penListViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PenListViewModel.class), new RoundUpViewModelProvider2(this, 6), new RoundUpViewModelProvider2(this, 7), new RoundUpViewModelProvider2(this, 8));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // static read that only loads the binding class
        final int bindingId = DetailCardBinding3.EMPTY_FLAGS;
        this.binding = (DetailCardBinding3) DataBindingUtil.inflate(inflater, R.layout.fragment_intermediate_summary, container, false);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        final PigSelectionViewModel2 value = (PigSelectionViewModel2) pigSelectionViewModel.getValue();
        // The subclass exposes the viewModel field and dirty flags that the next lines write
        // directly.
        final EfficiencyDetailBinding detailBinding = (EfficiencyDetailBinding) this.binding;
        detailBinding.viewModel = value;
        synchronized (detailBinding) {
            // The dirty bit is set under the binding's own lock, the same one the data-binding
            // library's generated code uses when it reads the flags, so the bit is not lost during
            // a rebind.
            detailBinding.mDirtyFlags |= 0x1000L;
        }
        detailBinding.notifyPropertyChanged(209);
        // Forces every binding expression to be checked again on the next frame, not only those
        // behind the marked bit.
        detailBinding.invalidateAll();
        this.binding.bindState((PenListViewModel) penListViewModel.getValue());
        this.binding.secondaryButton.setOnClickListener(new RoundUpClickListener3(this, 0));
        this.binding.primaryButton.setOnClickListener(new RoundUpClickListener3(this, 1));
        final View root = this.binding.getRoot();
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) this.labelViewModel.getValue()).setLabels(null, null);
        FragmentHooks.apply(this);
    }
}
