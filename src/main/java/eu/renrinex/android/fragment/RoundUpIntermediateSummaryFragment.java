package eu.renrinex.android.fragment;

import C.h;

import N0.g_2;

import N2.w6_2;

import S5.q_2;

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
import viewmodel.RoundUpCache;

/**
 * Intermediate round-up summary. It shows the current pig selection and pen state and offers two
 * actions.
 */
public final class RoundUpIntermediateSummaryFragment extends SyncAwareFragment {
    public DetailCardBinding3 binding;
    public final h labelViewModel;
    public final h pigSelectionViewModel;
    public final h penListViewModel;

    public RoundUpIntermediateSummaryFragment() {
        this.labelViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new RoundUpViewModelProvider2(this, 0), new RoundUpViewModelProvider2(this, 1), new RoundUpViewModelProvider2(this, 2));
        this.pigSelectionViewModel = w6_2.a(this, q_2.a(PigSelectionViewModel2.class), new RoundUpViewModelProvider2(this, 3), new RoundUpViewModelProvider2(this, 4), new RoundUpViewModelProvider2(this, 5));
        this.penListViewModel = w6_2.a(this, q_2.a(PenListViewModel.class), new RoundUpViewModelProvider2(this, 6), new RoundUpViewModelProvider2(this, 7), new RoundUpViewModelProvider2(this, 8));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // static read that only loads the binding class
        final int bindingId = DetailCardBinding3.bindingId;
        this.binding = (DetailCardBinding3) g_2.c(inflater, R.layout.fragment_intermediate_summary, container, false);
        this.binding.U(this.q0());
        final PigSelectionViewModel2 value = (PigSelectionViewModel2) pigSelectionViewModel.getValue();
        // The selection model is set on the implementation class directly, so the dirty flag and
        // notification are raised here by hand.
        final EfficiencyDetailBinding detailBinding = (EfficiencyDetailBinding) this.binding;
        detailBinding.selectionViewModel = value;
        synchronized (detailBinding) {
            detailBinding.dirtyFlags |= 0x1000L;
        }
        detailBinding.notifyPropertyChanged(209);
        detailBinding.Q();
        this.binding.bindState((PenListViewModel) penListViewModel.getValue());
        this.binding.secondaryButton.setOnClickListener(new RoundUpClickListener3(this, 0));
        this.binding.primaryButton.setOnClickListener(new RoundUpClickListener3(this, 1));
        final View root = this.binding.T;
        return root;
    }

    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel) this.labelViewModel.getValue()).setLabels(null, null);
        final ArrayList items = RoundUpCache.items;
        FragmentHooks.apply(this);
    }
}
