/*
 * Pairs an activity-result contract with the callback that receives its result; both are fixed at
 * construction.
 */
package app.launcher;

import app.databinding.text.ActivityResultContract;

public final class LauncherEntry {
    public final ResultCallback callback;
    public final ActivityResultContract contract;

    public LauncherEntry(ActivityResultContract contract, ResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
