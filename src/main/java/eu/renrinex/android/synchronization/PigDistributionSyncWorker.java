/*
 * A SyncWorker variant that replaces the full download with just the pig distributions followed by
 * their pigs, merging each step's result into the shared holder. SyncWorker checks for this class
 * so that it does not save completion state.
 */
package eu.renrinex.android.synchronization;

import app.model.ApiToken;

import app.db.DatabaseSession;

import app.cache.holder.SyncResultHolder;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import app.api.action.SessionGuard;

import org.json.JSONException;

public class PigDistributionSyncWorker extends SyncWorker {

    public PigDistributionSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final void syncAll(ApiToken apiToken, DatabaseSession session, SyncResultHolder result, Context context) throws IOException, JSONException {
        // Distributions are synced before their pigs, and an exception from the first step stops
        // the second.
        result.mergeFrom(SessionGuard.pigDistributions.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.pigDistributionPigs.sync(context, session, apiToken));
    }
}
