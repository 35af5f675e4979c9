package app.ui4;

import app.ui.MultiCaseListener;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

/**
 * Registers a MultiCaseListener with case 14 bound to this model.
 */
public final class CallbackRegistryViewModel extends BaseObservable {
    public final ObservableArrayList callbacks = new ObservableArrayList();
    /** The selected stages, under the name the stage filter binding reads. */
    public final ObservableArrayList selectedItems = callbacks;
    /** The selected stages, under the name the stage filter view model reads. */
    public final ObservableArrayList selectedStages = callbacks;

    public CallbackRegistryViewModel() {
        // Registration happens at construction, before any other code can touch callbacks.
        this.callbacks.addOnListChangedCallback(new MultiCaseListener(14, this));
    }
}
