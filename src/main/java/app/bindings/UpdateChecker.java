package app.bindings;

import app.cache.holder.MultiTypeHolder;

/**
 * The app's one Play update checker, created on first use by the settings screens and shared
 * afterwards (the developer update-channel setting replaces it).
 */
public final class UpdateChecker {
    public static MultiTypeHolder checker;

    private UpdateChecker() {
    }
}
