/*
 * Restarts an app update when an UpdateListener reports a state change. It passes the state's
 * UpdateInfo, not the one held by the owner, together with the owner's update type and the saved
 * activity and request code.
 */
package app.pigs;

import android.app.Activity;
import appupdate.UpdateInfo;
import appupdate.UpdateListener;
import app.cache.holder.AppUpdateChecker;

public final class UpdateStarterCallback implements UpdateListener {
    public final Activity activity;
    public final DefaultUpdateStarter owner;
    public final int requestCode;

    public UpdateStarterCallback(DefaultUpdateStarter owner, Activity activity, int i) {
        this.owner = owner;
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public final void onStateChanged(AppUpdateChecker st, UpdateInfo state) {
        DefaultUpdateStarter defaultUpdateStarter = this.owner;
        try {
            // Unlike DefaultUpdateStarter.start, this path discards any exception without
            // reporting it.
            defaultUpdateStarter.updateManager.startAppUpdate(
                    this.activity, state, defaultUpdateStarter.updateType, this.requestCode
            );
        } catch (Exception ignored) {
        }
    }
}
