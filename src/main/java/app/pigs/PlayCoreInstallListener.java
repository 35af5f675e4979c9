package app.pigs;

import appupdate.UpdateInfo;
import appupdate.UpdateListener;
import app.cache.holder.MultiTypeHolder;

/**
 * Forwards every update state change to SessionViewModel.handleStatus along with the presenter.
 */
public final class PlayCoreInstallListener implements UpdateListener {
    public final SessionViewModel presenter;
    public PlayCoreInstallListener(SessionViewModel sessionViewModel) {
        this.presenter = sessionViewModel;
    }
    @Override
    public void onStateChanged(MultiTypeHolder multiTypeHolder, UpdateInfo updateInfo) {
        SessionViewModel.handleStatus(this.presenter, multiTypeHolder, updateInfo);
    }
}
