package app.model.state;

import androidx.databinding.Observable;

/**
 * Refreshes the loader when its pig selection or its record changes. A change from anything other
 * than the loader's two current sources detaches this callback, so replaced sources stop
 * reloading it.
 */
public final class SelectionReloader extends Observable.OnPropertyChangedCallback {
    public final PigSelectionLoader loader;

    public SelectionReloader(PigSelectionLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        if (observable != this.loader.selection && observable != this.loader.record) {
            observable.removeOnPropertyChangedCallback(this);
        } else {
            this.loader.refresh();
        }
    }
}
