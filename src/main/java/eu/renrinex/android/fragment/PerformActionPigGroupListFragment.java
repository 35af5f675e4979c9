/*
 * Shows the pig group search list in choice mode 2 inside a layout with a button, and keeps the
 * list's selection in step with the shared PigSelection. createSelection preselects that
 * selection's group ids and adds a SelectionChangeListener bound to it. onCreate registers
 * selectionListener on the selection current at that moment, and onDestroy removes it from that
 * same remembered object. On each resume, the button is enabled only if the barn action's filter
 * matches the selection with the pen.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FabBinding5;

import app.ui2.PigGroupSearchFragment;
import app.ui2.SelectionChangeListener;
import app.ui2.DispatchingClickListener;


import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;

import androidx.recyclerview.selection.SelectionTracker;


import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;
import app.pigs.BarnPenViewModel;

import app.actions.ActionDefinition;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformActionPigGroupListFragment extends PigGroupSearchFragment {
    public FabBinding5 binding5;
    public final PigGroupActionSelectionCallback selectionListener = new PigGroupActionSelectionCallback(this);
    /**
     * Holds the object the callback was added to, so onDestroy removes it there even if the view
     * model's selection has changed since.
     */
    private BaseObservable registeredSelection;

    /**
     * Read from the view model on every call, so the result can differ from registeredSelection.
     */
    public final PigSelection getSelection() {
        return ((PigSelectionViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding5 = (FabBinding5)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_performable_action_selection_list, viewGroup, false);
        this.binding5.setLifecycleOwner(this.getViewLifecycleOwner());
        // The parent's list view is created with fabContainer as its parent and then added to it,
        // and the outer layout's root is returned.
        this.binding5.fabContainer.addView(super.onCreateView(layoutInflater, this.binding5.fabContainer, bundle));
        this.binding5.fab.setOnClickListener(new DispatchingClickListener(15, this));
        return this.binding5.getRoot();
    }

    @Override
    public final int getChoiceMode() {
        return 2;
    }

    /**
     * Example: with no barn action this is false, whatever the selection holds.
     */
    public final boolean isSelectionValid(PigSelection pigSelection) {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = barnPenViewModel.getBarn();
        return actionDefinition != null && actionDefinition.applyFilter(pigSelection.getModel(), barnPenViewModel.getPen()).exists();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((LabelViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(this.getString(R.string.perform_action_pig_group_list));
        // Paired with the removal in H0, which uses the selection registered here.
        BaseObservable observable = this.getSelection();
        this.registeredSelection = observable;
        if(observable != null) {
            observable.addOnPropertyChangedCallback(this.selectionListener);
        }

    }

    @Override
    public final SelectionTracker createSelection(Bundle bundle) {
        SelectionTracker selectionTracker = super.createSelection(bundle);
        PigSelection pigSelection = this.getSelection();
        if(pigSelection != null) {
            // The group ids are preselected before the observer is added, so this initial
            // selection is not reported to SelectionChangeListener. With no selection, the tracker
            // starts empty and no listener is added.
            selectionTracker.setItemsSelected(pigSelection.getGroupIds(), true);
            selectionTracker.addObserver(new SelectionChangeListener(this, 1, pigSelection));
        }

        return selectionTracker;
    }

    @Override
    public final void onDestroy() {
        // Clearing the field first makes a repeated onDestroy do nothing.
        BaseObservable observable = this.registeredSelection;
        this.registeredSelection = null;
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(this.selectionListener);
        }

        super.onDestroy();
    }

    /**
     * Toggles the item: an id already in the tracker's set is deselected, any other selected.
     */
    @Override
    public final void onItemStateChanged(int n, Object item) {
        // The item must be a Long; any other type throws ClassCastException.
        Long id = (Long) item;
        if(this.selectionTracker.getSelection().contains(id)) {
            this.selectionTracker.deselect(id);
        }
        else {
            this.selectionTracker.select(id);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PigSelection pigSelection = this.getSelection();
        // Re-checked on each resume, so the button matches the current action and pen.
        this.binding5.fab.setEnabled(pigSelection != null && this.isSelectionValid(pigSelection));
    }
}
