/*
 * A WorkManager worker whose only job is to show the sync status notification through
 * NotificationHelper; it always reports success.
 */
package eu.renrinex.android.synchronization;


import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ui4.NotificationHelper;

public class SyncNotificationWorker extends Worker {
    public SyncNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        NotificationHelper.showSyncStatus(getApplicationContext());
        return Result.success();
    }
}
