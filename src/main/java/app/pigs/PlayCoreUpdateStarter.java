/*
 * Completes an already downloaded app update. start calls completeUpdate on the Play Core
 * AppUpdateManager held by the checker rather than launching a flow for the given activity and
 * request code.
 */
package app.pigs;

import android.app.Activity;
import appupdate.UpdateInfo;
import app.cache.holder.AppUpdateChecker;
import com.google.android.play.core.appupdate.AppUpdateManager;

public final class PlayCoreUpdateStarter implements ActivityUpdateStarter {
    public final AppUpdateChecker playCoreManager;
    public final UpdateInfo listener;
    public PlayCoreUpdateStarter(AppUpdateChecker multiTypeHolder, UpdateInfo updateInfo) {
        this.playCoreManager = multiTypeHolder;
        this.listener = updateInfo;
    }
    @Override
    public final void start(Activity activity, int i) {
        AppUpdateManager manager = this.playCoreManager.manager;
        // Completes the downloaded update for this app's own package.
        manager.completeUpdate();
    }
}
