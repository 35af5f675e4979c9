package app.ui4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.ItemClickListener;
import app.pig2.DatabaseTables;

import io.sentry.android.core.G_2;
import io.sentry.internal.debugmeta.c_2;

/**
 * Shared state objects, all built once in the static block when the class is first used. Every
 * caller gets the same instances.
 */
public abstract class LiveDataHub {
    public static final c_2 groupsState;
    public static final c_2 eventsState;
    public static final c_2 notesState;
    public static final c_2 sourceState;
    public static final c_2 syncState;
    public static final c_2 cleanState;

    public static MutableLiveData getLiveState() {
        return eventsState.s();
    }

    public static void observeState(LifecycleOwner lifecycleOwner, BooleanCallback callback) {
        cleanState.w(lifecycleOwner, callback);
    }

    static {
        groupsState = new c_2(new ItemClickListener(15, DatabaseTables.PENS));
        eventsState = new c_2(new G_2(8));
        notesState = new c_2(new G_2(9));
        sourceState = new c_2(new G_2(10));
        syncState = new c_2(new G_2(11));
        cleanState = new c_2(new G_2(12));
    }
}
