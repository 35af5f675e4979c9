package app.ui4;

import android.os.Handler;
import android.os.Looper;

import app.core.UserSession;

/**
 * App-wide handles: the session that stores the API token, and the main thread for work that
 * must run after the current event.
 */
public final class Globals {
    public static final UserSession tokenStore = PenReminderKind.session;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Globals() {
    }

    /**
     * Runs the task on the main thread after the work now in progress there.
     */
    public static void invokeLater(Runnable task) {
        mainHandler.post(task);
    }
}
