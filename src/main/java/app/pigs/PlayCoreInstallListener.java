package app.pigs;

import appupdate.UpdateInfo;
import appupdate.UpdateListener;
import app.cache.holder.AppUpdateChecker;

/**
 * Forwards every update state change to SessionViewModel.handleStatus along with the presenter.
 */
public final class PlayCoreInstallListener implements UpdateListener {
    public final SessionViewModel presenter;
    /** presenter under the name the update callbacks use. */
    public final SessionViewModel viewModel;
    public PlayCoreInstallListener(SessionViewModel sessionViewModel) {
        this.presenter = sessionViewModel;
        this.viewModel = sessionViewModel;
    }
    @Override
    public void onStateChanged(AppUpdateChecker multiTypeHolder, UpdateInfo updateInfo) {
        SessionViewModel.handleStatus(this.presenter, multiTypeHolder, updateInfo);
    }

    /**
     * Listeners of the same presenter are equal, so SessionViewModel.handleEvent can find the
     * registered wrapper with a new listener for its presenter.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof PlayCoreInstallListener && ((PlayCoreInstallListener) other).presenter == presenter;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(presenter);
    }
}
