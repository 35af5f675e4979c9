package appupdate;

import app.cache.holder.MultiTypeHolder;

/**
 * Receives each install state change together with the current update info.
 */
public interface UpdateListener {

    void onStateChanged(MultiTypeHolder installState, UpdateInfo installStageState);
}
