/*
 * Offers three cards for removing pigs from a pen, and each card's click goes to
 * BalancePenRemovePigsClickListener with its own variant number: third card 0, first card 1,
 * second card 2. Every resume sets the header's second label to the remove-pigs text and sets a
 * PigSampleSummaryVM's liveSummary to TRUE. All view models come from createViewModelLazy with
 * BalancePenRemovePigsViewModelLookup variants, which supply the store and the factory.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;


import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.state.PigSampleSummaryVM;

import app.ui.binding.ThreeCardBinding3;

import eu.renrinex.android.R;

import app.ui2.BalancePenRemovePigsClickListener;
import app.ui2.BalancePenRemovePigsViewModelLookup;
import app.ui2.SyncAwareFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class BalancePenRemovePigsFragment extends SyncAwareFragment {
    /**
     * PigSampleSummaryVM resolved through lookup variants 6, 7 and 8.
     */
    public final Lazy selectionViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        ThreeCardBinding3 binding = (ThreeCardBinding3) DataBindingUtil.inflate(inflater, R.layout.balance_pen_pig_remove, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Ties binding updates to the view's lifecycle, so LiveData-backed expressions stop
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.cardThird.setOnClickListener(new BalancePenRemovePigsClickListener(this, 0));
        binding.cardFirst.setOnClickListener(new BalancePenRemovePigsClickListener(this, 1));
        // The drawable is resolved through requireContext, so this step needs the fragment to be
        // attached.
        binding.iconSecond.setImageDrawable(requireContext().getDrawable(R.drawable.ic_transfer_pig));
        binding.cardSecond.setOnClickListener(new BalancePenRemovePigsClickListener(this, 2));
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        // New lazies are built on each resume and read at once. The label (lookup variants 0 to 2)
        // and the liveSummary flag (variants 3 to 5) are therefore reapplied every time this
        // screen returns to the foreground.
        super.onResume();
        ((LabelViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                new BalancePenRemovePigsViewModelLookup(this, 0),
                new BalancePenRemovePigsViewModelLookup(this, 1),
                new BalancePenRemovePigsViewModelLookup(this, 2)).getValue())
                .setSecondLabel(getText(R.string.balance_pen_remove_pigs));
        ((PigSampleSummaryVM) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class),
                new BalancePenRemovePigsViewModelLookup(this, 3),
                new BalancePenRemovePigsViewModelLookup(this, 4),
                new BalancePenRemovePigsViewModelLookup(this, 5)).getValue()).liveSummary.setValue(Boolean.TRUE);
    }

    public BalancePenRemovePigsFragment() {
        this.selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class),
                new BalancePenRemovePigsViewModelLookup(this, 6),
                new BalancePenRemovePigsViewModelLookup(this, 7),
                new BalancePenRemovePigsViewModelLookup(this, 8));
    }
}
