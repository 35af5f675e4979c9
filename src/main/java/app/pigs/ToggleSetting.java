package app.pigs;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * An on/off setting as the scan screens read it: isEnabled mirrors the observable boolean it
 * follows, and setScanning writes that boolean, so the bindings that observe it update.
 */
public final class ToggleSetting extends Observable.OnPropertyChangedCallback {
    public final ObservableBoolean source;
    public boolean isEnabled;

    public ToggleSetting(ObservableBoolean source) {
        this.source = source;
        this.isEnabled = source.get();
        source.addOnPropertyChangedCallback(this);
    }

    public void setScanning(boolean enabled) {
        source.set(enabled);
        this.isEnabled = source.get();
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        this.isEnabled = source.get();
    }
}
