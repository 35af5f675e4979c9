/*
 * Forwards Play Core install state updates to SessionViewModel.handleEvent. Each update is paired
 * with the fixed AppUpdateChecker and the presenter held by the PlayCoreInstallListener, and the
 * presenter is read at each update rather than at construction.
 */
package appupdate;

import app.cache.holder.AppUpdateChecker;
import app.pigs.PlayCoreInstallListener;
import app.pigs.SessionViewModel;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class ManagerWithCallback implements InstallStateUpdatedListener {

    public final AppUpdateChecker manager;
    public final PlayCoreInstallListener callback;

    public ManagerWithCallback(
            AppUpdateChecker manager,
            PlayCoreInstallListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Each install state change goes to SessionViewModel.handleEvent with its own InstallProgress.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        SessionViewModel.handleEvent(callback.presenter, manager, new InstallProgress(state));
    }
}
