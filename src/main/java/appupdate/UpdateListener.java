/*
 * Single-method callback that receives an AppUpdateChecker together with an UpdateInfo.
 */
package appupdate;

import app.cache.holder.AppUpdateChecker;

public interface UpdateListener {

    void onStateChanged(AppUpdateChecker installState, UpdateInfo installStageState);
}
