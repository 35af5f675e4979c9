package eu.renrinex.android.fragment;

import app.ui.binding.FabBinding5;

import app.ui2.SelectionCallback;
import fragments.PigGroupListFragment;
import app.ui2.SelectionChangeListener;
import app.ui2.DispatchingClickListener;

import N0.a_2;
import N0.g_2;

import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;

import n1.B_2;
import n1.f_2;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;
import app.pigs.BarnPenViewModel;

import app.actions.ActionDefinition;

/**
 * Pig group list in choice mode 2 with a button. The tracker is seeded from the current pig
 * selection's group ids.
 */
public class PerformActionPigGroupListFragment extends PigGroupListFragment {
    public FabBinding5 binding5;
    public final SelectionCallback selectionListener = new SelectionCallback(2, this);

    public final PigSelection getSelection() {
        return (PigSelection)((PigSelectionViewModel)this.getViewModelProvider().a(q_2.a(PigSelectionViewModel.class))).selected.d();
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding5 = (FabBinding5)g_2.c(layoutInflater, 2131493143, viewGroup, false);
        this.binding5.U(this.q0());
        // The parent's list view is nested inside fabContainer, so the button overlays it.
        this.binding5.fabContainer.addView(super.G0(layoutInflater, this.binding5.fabContainer, bundle));
        this.binding5.fab.setOnClickListener(new DispatchingClickListener(15, this));
        return this.binding5.T;
    }

    @Override
    public final int getChoiceMode() {
        return 2;
    }

    public final boolean isSelectionValid(PigSelection pigSelection) {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel)this.getViewModelProvider().a(q_2.a(BarnPenViewModel.class));
        ActionDefinition actionDefinition = barnPenViewModel.getBarn();
        return actionDefinition != null && actionDefinition.applyFilter(pigSelection.getModel(), barnPenViewModel.getPen()).isValid();
    }

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        ((LabelViewModel)this.getViewModelProvider().a(q_2.a(LabelViewModel.class))).setSecondLabel(this.m0(2131888306));
        // Paired with the removal in H0, which looks the selection up again.
        a_2 observable = this.getSelection();
        if(observable != null) {
            observable.addOnPropertyChangedCallback(this.selectionListener);
        }

    }

    @Override
    public final B_2 createSelection(Bundle bundle) {
        B_2 selectionTracker = super.createSelection(bundle);
        PigSelection pigSelection = this.getSelection();
        if(pigSelection != null) {
            // Seeds the tracker with the selection's group ids before the change listener is
            // added.
            selectionTracker.i(pigSelection.getGroupIds());
            selectionTracker.a(new SelectionChangeListener(this, 1, pigSelection));
        }

        return selectionTracker;
    }

    @Override
    public final void H0() {
        a_2 observable = this.getSelection();
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(this.selectionListener);
        }

        // The listener is removed before super.H0 runs.
        super.H0();
    }

    /**
     * Toggles the item: an id already in the tracker's set goes through d, any other through h.
     */
    @Override
    public final void onItemStateChanged(int n, Object item) {
        Long id = (Long) item;
        if(((f_2) this.selectionTracker).a.contains(id)) {
            this.selectionTracker.d(id);
        }
        else {
            this.selectionTracker.h(id);
        }
    }

    @Override
    public final void P0() {
        super.P0();
        PigSelection pigSelection = this.getSelection();
        this.binding5.fab.setEnabled(pigSelection != null && this.isSelectionValid(pigSelection));
    }
}
