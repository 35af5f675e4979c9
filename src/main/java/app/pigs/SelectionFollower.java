package app.pigs;

import androidx.databinding.Observable;
import eu.renrinex.android.PigSelection;

/**
 * Reloads the view model when its current pig selection changes. A change from a selection that
 * is no longer current detaches this callback, so old selections stop updating the view model.
 */
public final class SelectionFollower extends Observable.OnPropertyChangedCallback {
    public final PigSelectionViewModel viewModel;

    public SelectionFollower(PigSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        if (observable == this.viewModel.selected.getValue()) {
            this.viewModel.applySelection((PigSelection) observable);
            return;
        }
        observable.removeOnPropertyChangedCallback(this);
    }
}
