package app.ui2;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Keeps the confirm button of a location list in step with the pig selection: it is enabled only
 * while the selection holds at least one pig.
 */
public final class LocationSelectionFabCallback extends Observable.OnPropertyChangedCallback {
    public final LocationSelectionFragment fragment;

    public LocationSelectionFabCallback(LocationSelectionFragment fragment) {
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
