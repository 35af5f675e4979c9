package app.bindings;

import app.cache.holder.MultiTypeHolder;

/**
 * Keeps the one app-update checker of the process; it is made on the first "check for update" and reused after.
 */
public final class AppUpdateHolder {
    public static MultiTypeHolder instance;

    private AppUpdateHolder() {
    }
}
