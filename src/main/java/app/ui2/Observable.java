/*
 * Holds a value with a kind code, an enabled flag and a listener that runs each time setEnabled is
 * called.
 */
package app.ui2;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class Observable {
    public Object value;
    public S5.h listener;
    /**
     * Copy-on-write, so the list can be iterated while observers are added or removed.
     */
    public final CopyOnWriteArrayList observers;

    public Observable(boolean enabled) {
        this.enabled = enabled;
        this.observers = new CopyOnWriteArrayList();
    }

    public Observable(int value, Object defaultValue) {
        this(true);
        this.kind = value;
        this.value = defaultValue;
    }

    // starts out disabled; the boolean argument itself is ignored
    public Observable(int value, Object defaultValue, boolean ignored) {
        this(false);
        this.kind = value;
        this.value = defaultValue;
    }

    public int kind;

    public boolean enabled;

    /**
     * Stores the flag before running the listener, so the listener sees the new value. The
     * listener runs even when the flag did not change.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        S5.h listener = this.listener;
        if (listener != null) {
            ((Function0) listener).invoke();
        }
    }
}
