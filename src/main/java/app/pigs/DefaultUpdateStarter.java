/*
 * Starts an app update through an AppUpdateChecker, using the update info and update type fixed at
 * construction. Any exception from the start call is passed to JsonHelpers.reportException with
 * true instead of reaching the caller.
 */
package app.pigs;

import android.app.Activity;
import appupdate.UpdateInfo;
import app.cache.holder.AppUpdateChecker;
import app.farm.util.JsonHelpers;

public final class DefaultUpdateStarter implements ActivityUpdateStarter {
    public final AppUpdateChecker updateManager;
    public final UpdateInfo updateInfo;
    public final int updateType;
    public DefaultUpdateStarter(AppUpdateChecker updateManager, UpdateInfo updateInfo, int updateType) {
        this.updateManager = updateManager;
        this.updateInfo = updateInfo;
        this.updateType = updateType;
    }
    @Override
    public final void start(Activity activity, int requestCode) {
        try {
            // The caller's activity and request code are combined with the stored info and type.
            this.updateManager.startAppUpdate(activity, this.updateInfo, this.updateType, requestCode);
        } catch (Exception exception) {
            JsonHelpers.reportException(exception, true);
        }
    }
}
