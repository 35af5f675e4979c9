package ui;

import app.ui2.SyncAwareFragment;
import app.ui2.SyncProgressListener;

/**
 * The sync callbacks of SyncProgressListener under the name the barn layout sync screen uses:
 * fragment and kind as there (1 is the barn layout upload).
 */
public final class SyncListener implements app.api.action.SyncListener {
    public final SyncProgressListener listener;

    public SyncListener(SyncAwareFragment fragment, int kind) {
        this.listener = new SyncProgressListener(fragment, kind);
    }

    @Override
    public void onSyncStarted() {
        listener.onSyncStarted();
    }

    @Override
    public void onSyncFinished() {
        listener.onSyncFinished();
    }
}
