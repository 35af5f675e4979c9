package app.ui4;

import android.content.Context;

import app.model.SyncedEntity;

/**
 * The signed-in session as the sampling screen reads it: the current entity is the current user,
 * whose sync id marks the samples created on this device.
 */
public final class Session {
    public static final Session INSTANCE = new Session();

    private Session() {
    }

    public SyncedEntity getCurrentEntity(Context context) {
        return PenReminderKind.session.getCurrentUser(context);
    }
}
