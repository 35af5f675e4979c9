package eu.renrinex.android.work.performable_action;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import eu.renrinex.android.synchronization.SyncWorker;

/**
 * Starts {@link SyncWorker} after a chain of performable action requests has completed.
 */
public class StartSyncWorker extends Worker {
    public StartSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // Returns success whatever the sync request does.
        SyncWorker.enqueueSync(getApplicationContext());
        return Result.success();
    }
}
