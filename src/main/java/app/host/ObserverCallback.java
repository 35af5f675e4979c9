package app.host;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Observer;

/**
 * Live-data observers built with an int that selects what a change does. Kind 1 is the change
 * listener of a FormViewModel: any new value of one of its registered live-data fields tells the
 * model's own observers that the model changed.
 */
public final class ObserverCallback implements Observer {
    public final int kind;
    public final Object target;

    public ObserverCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 1:
                ((BaseObservable) this.target).notifyChange();
                return;
            default:
                throw new IllegalStateException("Unknown observer kind " + this.kind);
        }
    }
}
