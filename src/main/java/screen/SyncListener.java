package screen;

import app.ui2.SyncAwareFragment;
import app.ui2.SyncProgressListener;

/**
 * The sync callbacks of SyncProgressListener under the name the transport synchronization screen
 * uses: fragment and kind as there.
 */
public class SyncListener implements app.api.action.SyncListener {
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
