package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToggleViewModel extends ViewModel {

    public final MutableLiveData<Boolean> enabled = new MutableLiveData<Boolean>(false);
    public final MutableLiveData<Object> changes = new MutableLiveData<Object>();
    /** changes under the name the bottom bar binding counts (the selected rows its end button acts on). */
    public final MutableLiveData<Object> messages = changes;

    /**
     * A null value counts as disabled.
     */
    public final boolean isEnabled() {
        Boolean v = this.enabled.getValue();
        return v != null && v;
    }

    public final void setEnabled(boolean v) {
        this.enabled.setValue(v);
    }

    /** The list screens' name: selection mode on or off. */
    public final void setSelecting(boolean v) {
        setEnabled(v);
    }
}
