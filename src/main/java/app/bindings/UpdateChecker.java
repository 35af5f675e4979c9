package app.bindings;

import app.cache.holder.AppUpdateChecker;

/**
 * The app's one Play update checker, created on first use by the settings screens and shared
 * afterwards (the developer update-channel setting replaces it).
 */
public final class UpdateChecker {
    public static AppUpdateChecker checker;

    private UpdateChecker() {
    }
}
