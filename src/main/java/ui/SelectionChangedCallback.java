package ui;

import androidx.databinding.Observable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.TransportPenListFragment;
import eu.renrinex.android.fragment.TransportPigGroupListFragment;

/**
 * Follows changes of the shared pig selection on the transport screens; the kind selects the
 * screen.
 */
public final class SelectionChangedCallback extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final Object target;

    public SelectionChangedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        switch (this.kind) {
            case 6: {
                // As on resume: the FAB is enabled only when a selection exists and its model
                // has been stored.
                TransportPenListFragment fragment = (TransportPenListFragment) this.target;
                PigSelection selection = fragment.selection;
                fragment.binding.extendedFab.setEnabled(selection != null && selection.getModel().exists());
                return;
            }
            case 7: {
                // The group list stays in step with the group ids of the pig selection.
                TransportPigGroupListFragment fragment = (TransportPigGroupListFragment) this.target;
                PigSelection selection = fragment.getSelection();
                if (selection != null && fragment.selectionTracker != null) {
                    fragment.selectionTracker.setItemsSelected(selection.getGroupIds(), true);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown selection kind " + this.kind);
        }
    }
}
