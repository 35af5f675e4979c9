package eu.renrinex.android.fragment;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Keeps the action button of the room list in step with the pig selection: it is enabled only while the selection is valid for the action.
 */
public final class RoomActionSelectionCallback extends Observable.OnPropertyChangedCallback {
    public final PerformActionRoomListFragment fragment;

    public RoomActionSelectionCallback(PerformActionRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // A null binding means the fragment has no view, so the change is dropped.
        if (this.fragment.binding != null) {
            this.fragment.binding.extendedFab.setEnabled(this.fragment.isSelectionValid((PigSelection) observable));
        }
    }
}
