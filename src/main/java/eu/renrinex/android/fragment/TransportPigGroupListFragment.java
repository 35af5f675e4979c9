/*
 * Lets the user pick pig groups for a transport by toggling them in a group search list, wrapped
 * in a layout with a floating button. The current PigSelection is read from PigSelectionViewModel
 * each time it is needed. Its group ids preselect the list's tracker, a SelectionChangeListener
 * passes tracker changes back to it, and selectionCallback listens to the selection's own property
 * changes from onCreate until onDestroy.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ExtendedFabBinding;

import app.ui2.PigGroupSearchFragment;
import ui.SelectionChangedCallback;
import app.ui2.SelectionChangeListener;
import ui.ViewClickListener;

import androidx.recyclerview.selection.SelectionTracker;

import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;

import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TransportPigGroupListFragment extends PigGroupSearchFragment {

    public ExtendedFabBinding binding;

    public final SelectionChangedCallback selectionCallback = new SelectionChangedCallback(7, this);
    /**
     * Held because getSelection may return a different object by the time onDestroy runs.
     */
    private PigSelection registeredSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, which uses the selection registered here.
        final PigSelection selection = getSelection();
        registeredSelection = selection;
        if (selection != null) {
            selection.addOnPropertyChangedCallback(selectionCallback);
        }
    }

    @Override
    public SelectionTracker createSelection(Bundle savedInstanceState) {
        final SelectionTracker selection = super.createSelection(savedInstanceState);
        final PigSelection pigSelection = getSelection();
        if (pigSelection != null) {
            // Groups already in the selection start out selected, so the earlier choice shows
            // again when the list is rebuilt.
            selection.setItemsSelected(pigSelection.getGroupIds(), true);

            // The observer is added after the preselection, so the preselection itself is not
            // reported back to the selection.
            selection.addObserver(new SelectionChangeListener(this, 4, pigSelection));
        }

        return selection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExtendedFabBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The list is inflated against fabContainer for its layout parameters and then added to it
        // by hand, so the returned root is the wrapping layout.
        View view = super.onCreateView(inflater, binding.fabContainer, savedInstanceState);
        binding.fabContainer.addView(view);
        binding.fab.setOnClickListener(new ViewClickListener(9, this));
        return binding.getRoot();
    }

    @Override
    public int getChoiceMode() {
        return 2;
    }

    @Override
    public void onItemStateChanged(int position, Object item) {
        Long groupId = (Long) item;
        // A tap toggles the group: an id already selected is deselected, and any other id is
        // selected.
        if (selectionTracker.getSelection().contains(groupId)) {
            selectionTracker.deselect(groupId);
        } else {
            selectionTracker.select(groupId);
        }
    }

    @Override
    public void onDestroy() {
        final PigSelection selection = registeredSelection;
        // The field is cleared before removal, so a second call finds nothing to remove.
        registeredSelection = null;
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(selectionCallback);
        }
        super.onDestroy();
    }

    public PigSelection getSelection() {
        final PigSelectionViewModel spm = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras())
                .get(PigSelectionViewModel.class);
        // Returns null while the view model holds no selection; callers check for that.
        return (PigSelection) spm.selected.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getString(R.string.groups_section_1));
        PigSelection selection = getSelection();
        // The button is enabled only when a selection exists and its model is stored.
        binding.fab.setEnabled(selection != null && selection.getModel().exists());
    }
}
