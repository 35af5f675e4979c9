/*
 * Property-change callback that has the fragment's action list view model recompute its actions
 * for the new pig selection.
 */
package eu.renrinex.android.fragment;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Reloads the performable actions when the pig selection the fragment holds changes.
 */
public final class ActionListSelectionCallback extends Observable.OnPropertyChangedCallback {
    public final PerformableActionListFragment fragment;

    public ActionListSelectionCallback(PerformableActionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // Skips changes while the fragment is detached, where requireContext() would throw, and
        // changes from any observable other than the fragment's current selection.
        if (!this.fragment.isAdded() || observable != this.fragment.selection) {
            return;
        }
        this.fragment.getActionListViewModel().updateActions(this.fragment.requireContext(), (PigSelection) observable);
    }
}
