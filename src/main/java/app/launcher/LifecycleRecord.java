/*
 * Holds a lifecycle object together with a list of its observers that starts empty.
 */
package app.launcher;

import androidx.lifecycle.y;

import java.util.ArrayList;

public final class LifecycleRecord {
    public final y lifecycle;
    public final ArrayList observers;

    public LifecycleRecord(y lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
