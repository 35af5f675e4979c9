package app.launcher;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

public final class LifecycleRecord {
    public final LifecycleRegistry lifecycle;
    public final ArrayList observers;

    /**
     * The observers list always starts empty, and the lifecycle is stored as given.
     */
    public LifecycleRecord(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
