package app.ui2;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

/**
 * Passes every change of an observed part on as a change of the whole: target notifies its own
 * observers.
 */
public final class ChangeRelay extends Observable.OnPropertyChangedCallback {
    public final BaseObservable target;

    public ChangeRelay(BaseObservable target) {
        this.target = target;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        this.target.notifyChange();
    }
}
