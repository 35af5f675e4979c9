package app.pigs;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;

/**
 * An int setting of the barn layout (naming mode of barns or rooms, number of barns already laid
 * out) as the step commands and forms read it: value and mode mirror the observable int it
 * follows, and setMode writes that observable int, so the bindings that observe it update.
 */
public final class ModeSetting extends Observable.OnPropertyChangedCallback {
    public final ObservableInt source;
    public int value;
    public int mode;

    public ModeSetting(ObservableInt source) {
        this.source = source;
        sync();
        source.addOnPropertyChangedCallback(this);
    }

    public void setMode(int mode) {
        source.set(mode);
        sync();
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        sync();
    }

    private void sync() {
        this.value = source.get();
        this.mode = this.value;
    }
}
