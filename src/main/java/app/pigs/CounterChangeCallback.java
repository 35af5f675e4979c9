package app.pigs;

import androidx.collection.LongSparseArray;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * Attached to the condition of every counter pair in a DialogViewModel. The model's visibleFlag
 * is true when the changed condition is set, otherwise when any pair's condition is set; with no
 * pairs it is false.
 */
public final class CounterChangeCallback extends Observable.OnPropertyChangedCallback {
    public final DialogViewModel model;

    public CounterChangeCallback(DialogViewModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        boolean changed = ((ObservableBoolean) sender).get();
        if (!changed) {
            LongSparseArray counters = this.model.counters;
            int size = counters.size();
            for (int i = 0; i < size; i++) {
                if (((CounterPair) counters.valueAt(i)).condition.get()) {
                    changed = true;
                    break;
                }
            }
        }
        this.model.visibleFlag.setValue(changed);
    }
}
