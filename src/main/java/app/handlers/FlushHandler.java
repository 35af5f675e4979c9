package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.pigs.PigGroupSyncViewModel;

/**
 * Main-thread handler behind PigGroupSyncViewModel's debounce: the delayed flush message sends the
 * queued pig additions and removals of the group.
 */
public final class FlushHandler extends Handler {
    public final PigGroupSyncViewModel viewModel;

    public FlushHandler(PigGroupSyncViewModel viewModel) {
        super(Looper.getMainLooper());
        this.viewModel = viewModel;
    }

    @Override
    public void handleMessage(Message message) {
        viewModel.flushPendingChanges(viewModel.getApplication(), false);
    }
}
