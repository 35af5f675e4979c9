package app.ui4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.pig2.DatabaseTables;

import io.sentry.android.core.G_2;

/**
 * Shared state objects, all built once in the static block when the class is first used. Every
 * caller gets the same instances.
 */
public abstract class LiveDataHub {
    public static final ConditionState groupsState;
    public static final ConditionState eventsState;
    public static final ConditionState notesState;
    public static final ConditionState sourceState;
    public static final ConditionState syncState;
    public static final ConditionState cleanState;

    public static MutableLiveData getLiveState() {
        return eventsState.s();
    }

    public static void observeState(LifecycleOwner lifecycleOwner, BooleanCallback callback) {
        cleanState.w(lifecycleOwner, callback);
    }

    static {
        groupsState = new ConditionState(DatabaseTables.PENS::exists);
        eventsState = new ConditionState(new G_2(8));
        notesState = new ConditionState(new G_2(9));
        sourceState = new ConditionState(new G_2(10));
        syncState = new ConditionState(new G_2(11));
        cleanState = new ConditionState(new G_2(12));
    }

    /** eventsState (more than one pen) under the name the birth preparation reads before it checks the pen type. */
    public static final ConditionState checkEnabled = eventsState;

    /** notesState (a pen has an RFID tag) under the name the birth preparation reads for its reader hint. */
    public static final ConditionState setupComplete = notesState;

    /**
     * eventsState (more than one pen) under the name the survey finished screen reads to offer the
     * pen list to pick another pen from; its code shows no other state for it.
     */
    public static final ConditionState instance = eventsState;
}
