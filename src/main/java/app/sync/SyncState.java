package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import app.db.Model;

/**
 * The sync state kept in the preferences file "eu.renrinex.sync_state": a page token per entity
 * ("PageToken/" + entity name), the completion time of the last run ("CompletedAt"), its errors
 * ("Errors") and the time of the last run without errors ("LastSuccessfulCompletionAt").
 */
public final class SyncState {
    private SyncState() {
    }

    public static SharedPreferences getSyncStatePrefs(Context context) {
        return context.getSharedPreferences("eu.renrinex.sync_state", Context.MODE_PRIVATE);
    }

    /**
     * The entity's next sync downloads it from the start again.
     */
    public static void removePageToken(Context context, Model model) {
        getSyncStatePrefs(context).edit().remove("PageToken/".concat(model.getEntityName())).apply();
    }

    /**
     * Removes every sync-state entry at once: page tokens, completion times and stored errors.
     */
    public static void clearSyncState(Context context) {
        getSyncStatePrefs(context).edit().clear().apply();
    }
}
