package app.ui2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.farm.PropertyChangeForwarder;
import eu.renrinex.android.PigSelection;

/**
 * Keeps a property callback on a PigSelection only while the owner is started, and stops
 * observing when the owner is destroyed.
 */
public final class SelectionCallbackObserver implements DefaultLifecycleObserver {
    private final PigSelection pigSelection;
    private final PropertyChangeForwarder callback;

    public SelectionCallbackObserver(PigSelection pigSelection, PropertyChangeForwarder callback) {
        this.pigSelection = pigSelection;
        this.callback = callback;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.pigSelection.addOnPropertyChangedCallback(this.callback);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.pigSelection.removeOnPropertyChangedCallback(this.callback);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
