package app.farm;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

/**
 * Passes the changes of an observable object on to a LiveData-style observer, so screens can watch
 * it with a lifecycle. Kind 1: a pig selection; the observer receives the selection itself.
 */
public final class PropertyChangeForwarder extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final Object source;
    public final Observer observer;

    public PropertyChangeForwarder(int kind, Object source, Observer observer) {
        this.kind = kind;
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        switch (this.kind) {
            case 1:
                this.observer.onChanged(this.source);
                return;
            default:
                throw new IllegalArgumentException("Unknown property change kind " + this.kind);
        }
    }
}
