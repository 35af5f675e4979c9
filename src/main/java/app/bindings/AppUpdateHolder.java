package app.bindings;

import app.cache.holder.AppUpdateChecker;

/**
 * Keeps the one app-update checker of the process (home screen and settings screens alike); it is made on the first
 * "check for update" and reused after (the developer update-channel setting replaces it).
 */
public final class AppUpdateHolder {
    public static AppUpdateChecker instance;

    private AppUpdateHolder() {
    }
}
