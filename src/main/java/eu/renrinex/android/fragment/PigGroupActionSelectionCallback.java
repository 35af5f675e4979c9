package eu.renrinex.android.fragment;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Keeps the action button of the pig group list in step with the pig selection: it is enabled only while the selection is valid for the action.
 */
public final class PigGroupActionSelectionCallback extends Observable.OnPropertyChangedCallback {
    public final PerformActionPigGroupListFragment fragment;

    public PigGroupActionSelectionCallback(PerformActionPigGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // A null binding means the fragment has no view, so the change is dropped.
        if (this.fragment.binding5 != null) {
            this.fragment.binding5.fab.setEnabled(this.fragment.isSelectionValid((PigSelection) observable));
        }
    }
}
