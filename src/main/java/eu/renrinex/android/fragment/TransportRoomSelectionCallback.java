package eu.renrinex.android.fragment;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Keeps the action button of the transport room list in step with the pig selection: it is enabled only while the selection exists in the database.
 */
public final class TransportRoomSelectionCallback extends Observable.OnPropertyChangedCallback {
    public final TransportRoomListFragment fragment;

    public TransportRoomSelectionCallback(TransportRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // A null binding means the fragment has no view, so the change is dropped.
        if (this.fragment.binding != null) {
            this.fragment.binding.extendedFab.setEnabled(((PigSelection) observable).getModel().exists());
        }
    }
}
