/*
 * Runs periodic upkeep chosen by the "type" input string. "HOURLY" confirms pending actions and
 * "WEEKLY" runs cleanup, each through PenReminderKind with the application context.
 */
package eu.renrinex.android.work.cleanup;


import app.farm.util.JsonHelpers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ui4.PenReminderKind;

public class CleanupWorker extends Worker {

    public CleanupWorker(Context context,
                         WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        // Matching is exact and case-sensitive, so a missing or unrecognised type (e.g. "hourly")
        // is reported and ends with Result.failure(). Only "HOURLY" and "WEEKLY" return Result.success().
        String type = getInputData().getString("type");

        if (type == null) {
            // A missing type cannot be retried into a valid one, so it is reported and the work
            // fails rather than retries.
            JsonHelpers.reportException(new IllegalStateException("Type is null").fillInStackTrace(), true);

            return Result.failure();
        }

        Context context = getApplicationContext();

        switch (type) {
            case "HOURLY":
                PenReminderKind.confirmPendingActions(context);

                return Result.success();
            case "WEEKLY":
                PenReminderKind.runCleanup(context);

                return Result.success();
            default:
                JsonHelpers.reportException(new IllegalStateException("Unimplemented type: " + type).fillInStackTrace(), true);

                return Result.failure();
        }
    }

}
