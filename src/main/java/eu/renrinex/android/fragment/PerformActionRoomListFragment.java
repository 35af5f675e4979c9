/*
 * Shows the room list as a child content fragment with a fixed choice mode. The extended floating
 * button is enabled only while the chosen rooms hold pigs the current action accepts. The fragment
 * tracks the PigSelection from PigSelectionViewModel: onViewCreated moves selectionListener onto
 * the current value and onDestroyView removes it, so the listener sits on at most one selection at
 * a time. onReject passes that selection to the action definition before calling e0_2.s with
 * R.id.next.
 */
package eu.renrinex.android.fragment;

import app.actions.ActionDefinition;
import androidx.navigation.fragment.FragmentKt;
import app.icons2.Icons;
import app.pigs.BarnPenViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.SwitchingObserver;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.RfidPenSelectionFragment;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

public class PerformActionRoomListFragment extends FilterableRoomListFragment {
    /**
     * The selection that selectionListener is attached to; null until onViewCreated, and it stays
     * null if the LiveData held no value then.
     */
    public PigSelection selection;

    /**
     * One instance for the fragment's whole life, so each remove call matches the earlier add.
     */
    public final RoomActionSelectionCallback selectionListener = new RoomActionSelectionCallback(this);

    @Override
    public final RfidPenSelectionFragment createContentFragment() {
        RfidPenSelectionFragment fragment = super.createContentFragment();
        Bundle args = fragment.getArguments();
        // Reuses any arguments the base fragment already set so they are kept, and creates a
        // Bundle only when there are none.
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        // Same choice-mode value that getChoiceMode returns.
        args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        args.putBoolean("nl.leeo.extra.OMIT_NAMELESS", true);
        return fragment;
    }

    @Override
    public final int getChoiceMode() {
        return 2;
    }

    public final boolean isSelectionValid(PigSelection selection) {
        BarnPenViewModel dataViewModel = (BarnPenViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = dataViewModel.getBarn();
        // True only when a definition is loaded and its filter leaves at least one pig of the
        // selection for the current action data.
        return actionDefinition != null && actionDefinition.applyFilter(selection.getModel(), dataViewModel.getPen()).exists();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null when onViewCreated found no selection value, in which case there is no listener to
        // remove.
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(selectionListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View fab = binding.extendedFab;
        PigSelection current = selection;
        // Recomputed on every resume; a missing selection keeps the button disabled.
        fab.setEnabled(current != null && isSelectionValid(current));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final app.icons2.FontAwesomeIcon icon = Icons.ROOM;
        binding.setSelectedItem(icon);
        ExtendedFloatingActionButton fab = binding.extendedFab;
        fab.setText(2131887455);
        fab.setIconGravity(3);
        LiveData selected = ((PigSelectionViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected;
        selected.observe(getViewLifecycleOwner(), new SwitchingObserver(10, this));

        // Move the property listener over to the current selection
        PigSelection newSelection = (PigSelection) selected.getValue();
        // Removing before reassigning keeps the listener off an older selection when the view is
        // recreated with a different LiveData value.
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(selectionListener);
        }
        selection = newSelection;
        if (newSelection != null) {
            newSelection.addOnPropertyChangedCallback(selectionListener);
        }
    }

    @Override
    public final void onReject() {
        BarnPenViewModel dataViewModel = (BarnPenViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = dataViewModel.getBarn();
        if (actionDefinition != null) {
            // Passes the tracked selection field as it stands; with no definition loaded, the
            // selection goes on unchanged.
            actionDefinition.applySelection(selection, dataViewModel.getPen());
        }
        // e0_2.s receives the next action id and this fragment's NavController.
        e0_2.s(R.id.next, FragmentKt.findNavController(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LabelViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(getString(2131888307));
        // The room list is this fragment's child (createContentFragment); the child manager's callbacks end with it.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(1, this), false);
    }
}
