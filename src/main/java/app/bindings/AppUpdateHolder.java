package app.bindings;

import app.cache.holder.AppUpdateChecker;

/**
 * Keeps the one app-update checker of the process; it is made on the first "check for update" and reused after.
 */
public final class AppUpdateHolder {
    public static AppUpdateChecker instance;

    private AppUpdateHolder() {
    }
}
