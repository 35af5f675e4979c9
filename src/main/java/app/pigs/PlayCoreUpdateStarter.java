package app.pigs;

import android.app.Activity;
import appupdate.UpdateInfo;
import app.cache.holder.MultiTypeHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Completes a pending update through the manager held in the holder's payload.
 */
public final class PlayCoreUpdateStarter implements ActivityUpdateStarter {
    public final MultiTypeHolder playCoreManager;
    public final UpdateInfo listener;
    public PlayCoreUpdateStarter(MultiTypeHolder multiTypeHolder, UpdateInfo updateInfo) {
        this.playCoreManager = multiTypeHolder;
        this.listener = updateInfo;
    }
    @Override
    public final void start(Activity activity, int i) {
        AppUpdateManager manager = (AppUpdateManager) this.playCoreManager.payload;
        // Completes the downloaded update for this app's own package.
        manager.completeUpdate();
    }
}
