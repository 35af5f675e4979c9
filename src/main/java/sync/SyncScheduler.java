package sync;

import android.content.Context;

import app.helpers.AppHelper;

/**
 * Called where an action is queued for upload: the queued action must raise the sync-status notification if it
 * stays unsent (AppHelper.scheduleSyncNotification).
 */
public final class SyncScheduler {
    private SyncScheduler() {
    }

    public static void prepare(Context context) {
        AppHelper.scheduleSyncNotification(context);
    }
}
