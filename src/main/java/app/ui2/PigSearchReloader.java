package app.ui2;

import androidx.databinding.Observable;

/**
 * Restarts the search loader, with progress shown, whenever the observed search input changes.
 */
public final class PigSearchReloader extends Observable.OnPropertyChangedCallback {
    public final PigSearchFragment fragment;

    public PigSearchReloader(PigSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        this.fragment.restartLoader(true);
    }
}
