/*
 * Shows a single pen, chosen by the penId navigation argument, with a row of action buttons.
 * onCreateView loads the Pen from the database for one part of the binding and the PenSummary from
 * PenListViewModel for the row, then wires the buttons; three of them get listeners only when a
 * summary exists. penChangeObserver is added to the view model's pens list in onCreateView and
 * removed in onDestroyView, so the callback lives only as long as the view. onResume clears the
 * toolbar labels.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;

import app.ui.binding.ButtonRowBinding2;
import app.ui.binding.StatsSummaryBinding;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.MultiCaseListener;

import app.model.Pen;

import app.ui2.RoundUpPenClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.RoundUpPenStoreProvider;
import app.ui2.RoundUpPenFragmentArgs;


import androidx.fragment.app.FragmentViewModelLazyKt;

import app.bindings.ScreenTracker;

import app.db.ModelFinder;

import app.pig2.DatabaseTables;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel2;

import app.model.state.PenSummary;
import app.model.state.PenListViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RoundUpPenFragment extends SyncAwareFragment {

    public ButtonRowBinding2 binding;

    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new RoundUpPenStoreProvider(this, 0), new RoundUpPenStoreProvider(this, 1), new RoundUpPenStoreProvider(this, 2));
    public final Lazy pigGroupViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new RoundUpPenStoreProvider(this, 3), new RoundUpPenStoreProvider(this, 4), new RoundUpPenStoreProvider(this, 5));
    /** pigGroupViewModel under the name the pen buttons read. */
    public final Lazy pigSelectionViewModel = pigGroupViewModel;
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PenListViewModel.class), new RoundUpPenStoreProvider(this, 6), new RoundUpPenStoreProvider(this, 7), new RoundUpPenStoreProvider(this, 8));

    /**
     * The arguments are parsed on the first getPenArgs call and cached for later calls.
     */
    public final NavArgsLazy penArgs = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RoundUpPenFragmentArgs.class), new FragmentArgumentsSupplier(5, this));

    public final MultiCaseListener penChangeObserver;

    public RoundUpPenFragment() {
        // Made once here so that the very same instance is added and later removed.
        this.penChangeObserver = new MultiCaseListener(9, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ButtonRowBinding2 buttonRowBinding = (ButtonRowBinding2)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_round_up_pen, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonRowBinding, "inflate(...)");
        buttonRowBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        ModelFinder pens = DatabaseTables.PENS;
        // checkNotNullExpressionValue throws if the argument is missing, so the fragment needs a
        // penId to build its view.
        Number penId = this.getPenArgs().getPenId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(penId, "getPenId(...)");
        Pen pen = (Pen)pens.findById(penId.longValue());
        StatsSummaryBinding summaryBinding = (StatsSummaryBinding)buttonRowBinding;
        // The same binding object, cast so its presenterState field can be set directly.
        summaryBinding.presenterState = pen;
        // Mark the pen binding as dirty and schedule a rebind
        synchronized(summaryBinding) {
            summaryBinding.mDirtyFlags |= 1L;
        }
        summaryBinding.notifyPropertyChanged(125);
        summaryBinding.invalidateAll();
        PenListViewModel penListViewModel = this.getPenViewModel();
        Number summaryPenId = this.getPenArgs().getPenId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(summaryPenId, "getPenId(...)");
        // findPen can return null, as the check below expects. bindItem then receives null and
        // only the quaternary button is wired.
        PenSummary penSummary = penListViewModel.findPen(summaryPenId.longValue());
        buttonRowBinding.bindItem(penSummary);
        buttonRowBinding.quaternaryButton.setOnClickListener(new RoundUpPenClickListener(this, 0));
        if(penSummary != null) {
            buttonRowBinding.tertiaryButton.setOnClickListener(new RoundUpPenClickListener(this, 1));
            buttonRowBinding.primaryButton.setOnClickListener(new RoundUpPenClickListener(this, 2));
            buttonRowBinding.secondaryButton.setOnClickListener(new RoundUpPenClickListener(this, 3));
        }
        // Added again each time the view is created. The removal in onDestroyView keeps one
        // registration per view and stops callbacks once the view is gone.
        this.getPenViewModel().pens.addOnListChangedCallback(this.penChangeObserver);
        this.binding = buttonRowBinding;
        View view = buttonRowBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setLabels(null, null);
        ScreenTracker.track(this);
    }

    @Override
    public final void onDestroyView() {
        // Undoes the registration made in onCreateView, before the base class tears the view down.
        this.getPenViewModel().pens.removeOnListChangedCallback(this.penChangeObserver);
        super.onDestroyView();
    }

    public final RoundUpPenFragmentArgs getPenArgs() {
        return (RoundUpPenFragmentArgs)this.penArgs.getValue();
    }

    public final PenListViewModel getPenViewModel() {
        return (PenListViewModel)this.penViewModel.getValue();
    }
}
