package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The outcome of one sync run: when it completed, the messages of its errors (null when there were
 * none) and when the last run without errors completed. SyncWorker builds it, stores it in the
 * sync state and broadcasts it (SYNC_FINISHED); the screens read it back from that broadcast.
 */
public final class SyncResult {
    public Date completedAt;
    public Set<String> errors;
    public Date lastSuccessfulCompletionAt;

    public SyncResult(Context context, Date startedAt, HashSet<String> errors, boolean overwriteErrorsWhenRunning) {
        completedAt = startedAt;
        // An empty error set is kept as null, so null means no errors.
        this.errors = errors.isEmpty() ? null : errors;
        // A run with no errors may count as its own last success. Otherwise the stored value is
        // kept, with 0 meaning none.
        if (overwriteErrorsWhenRunning && this.errors == null) {
            lastSuccessfulCompletionAt = startedAt;
        } else {
            long lastSuccessful = SyncState.getSyncStatePrefs(context).getLong("LastSuccessfulCompletionAt", 0L);
            lastSuccessfulCompletionAt = lastSuccessful == 0L ? null : new Date(lastSuccessful);
        }
    }

    /**
     * Reads the result from a SYNC_FINISHED broadcast; one without a completion time is rejected.
     */
    public SyncResult(Intent intent) {
        long completed = intent.getLongExtra("nl.leeo.extra.COMPLETED_AT", 0L);
        if (completed == 0L) {
            throw new IllegalArgumentException("Intent did not contain nl.leeo.extra.COMPLETED_AT");
        }
        completedAt = new Date(completed);
        long lastSuccessful = intent.getLongExtra("nl.leeo.extra.LAST_SUCCESSFUL_COMPLETION_AT", 0L);
        lastSuccessfulCompletionAt = lastSuccessful == 0L ? null : new Date(lastSuccessful);
        String[] messages = intent.getStringArrayExtra("nl.leeo.extra.ERRORS");
        // A missing or empty error array is kept as null, the same as in the other constructor.
        if (messages != null && messages.length != 0) {
            errors = new HashSet<>();
            Collections.addAll(errors, messages);
        }
    }

    public void saveCompletion(Context context) {
        SharedPreferences.Editor editor = SyncState.getSyncStatePrefs(context).edit();
        // CompletedAt and Errors are written only when a completion time exists. An empty error
        // set removes the stored errors.
        if (completedAt != null) {
            editor.putLong("CompletedAt", completedAt.getTime());
            if (errors != null && errors.isEmpty()) {
                editor.remove("Errors");
            } else {
                editor.putStringSet("Errors", errors);
            }
        }
        // The last successful time is written on its own, even when there is no completion time.
        if (lastSuccessfulCompletionAt != null) {
            editor.putLong("LastSuccessfulCompletionAt", lastSuccessfulCompletionAt.getTime());
        }
        editor.apply();
    }
}
