/*
 * Lets the user pick pens for the current action in choice mode 2. The extended button is enabled
 * only while the barn action's filter matches the current PigSelection with the pen. onViewCreated
 * stores the selection from PigSelectionViewModel and moves selectionListener onto it, and
 * onDestroy takes the listener off. onReject applies the selection to the action when one exists,
 * then passes R.id.next and the navigation controller to e0_2.s.
 */
package eu.renrinex.android.fragment;

import app.ui.SwitchingObserver;

import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.PenListFragment;


import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import app.actions.ActionDefinition;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.PigSelection;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;
import app.pigs.BarnPenViewModel;

import app.icons2.Icons;
import androidx.databinding.BaseObservable;
import eu.renrinex.android.R;

public class PerformActionPenListFragment extends FilterablePenListFragment {
    /**
     * Kept in a field so that the same instance can be removed from the selection it was added to.
     */
    public final PenActionSelectionCallback selectionListener = new PenActionSelectionCallback(this);
    /**
     * Null until onViewCreated, and null while PigSelectionViewModel holds no selection.
     */
    public PigSelection selection;

    @Override
    public final PenListFragment createContentFragment() {
        PenListFragment penListFragment = super.createContentFragment();
        // The parent's arguments are reused when present, so their keys are kept and only
        // CHOICE_MODE is overwritten with 2. A new bundle is attached only when there were no
        // arguments.
        Bundle bundle2 = penListFragment.getArguments();
        Bundle bundle = bundle2;
        if(bundle2 == null) {
            bundle = new Bundle();
            penListFragment.setArguments(bundle);
        }
        bundle.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        return penListFragment;
    }

    @Override
    public final int getChoiceMode() {
        return 2;
    }

    /**
     * True only when a barn action exists and its filter, applied to the selection's model and the
     * pen, finds a match. Example: with no action set this returns false and the button stays
     * disabled.
     */
    public final boolean isSelectionValid(PigSelection pigSelection) {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = barnPenViewModel.getBarn();
        return actionDefinition != null && actionDefinition.applyFilter(pigSelection.getModel(), barnPenViewModel.getPen()).exists();
    }

    @Override
    public final void onReject() {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = barnPenViewModel.getBarn();
        // Without an action nothing is applied, but the R.id.next call below still runs.
        if(actionDefinition != null) {
            actionDefinition.applySelection(this.selection, barnPenViewModel.getPen());
        }
        e0_2.s(R.id.next, FragmentKt.findNavController(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((LabelViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(this.getString(R.string.perform_action_pen_list));
        // The false flag limits the callbacks to direct children of the child fragment manager.
        this.getChildFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(0, this), false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseObservable observable = this.selection;
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(this.selectionListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PigSelection pigSelection = this.selection;
        // Re-evaluated on each resume, so the button matches the action and pen as they are on
        // return.
        this.binding.extendedFab.setEnabled(pigSelection != null && this.isSelectionValid(pigSelection));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.setSelectedItem(Icons.ICON);
        ExtendedFloatingActionButton fab = this.binding.extendedFab;
        fab.setText(2131887455);
        fab.setIconGravity(3);
        LiveData data = ((PigSelectionViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected;
        // Tied to the view lifecycle, so the observer is dropped with the view and added again on
        // the next onViewCreated.
        data.observe(this.getViewLifecycleOwner(), new SwitchingObserver(9, this));
        PigSelection pigSelection = (PigSelection)data.getValue();
        BaseObservable observable = this.selection;
        PenActionSelectionCallback observableChangedCallback = this.selectionListener;
        // Removing the listener from the old selection before adding it to the new one keeps it on
        // a single selection when the view is recreated.
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(observableChangedCallback);
        }
        this.selection = pigSelection;

        if(pigSelection != null) {
            pigSelection.addOnPropertyChangedCallback(observableChangedCallback);
        }

    }
}
