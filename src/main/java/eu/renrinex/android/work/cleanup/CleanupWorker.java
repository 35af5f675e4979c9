package eu.renrinex.android.work.cleanup;

import I1.r_2;
import I1.u_2;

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
    public final u_2 c() {
        // Matching is exact and case-sensitive, so a missing or unrecognised type (e.g. "hourly")
        // is reported and ends with r_2. Only "HOURLY" and "WEEKLY" return u_2.a().
        String type = this.b.b.d("type");

        if (type == null) {
            JsonHelpers.reportException(new IllegalStateException("Type is null").fillInStackTrace(), true);

            return new r_2();
        }

        Context context = this.a;

        switch (type) {
            case "HOURLY":
                PenReminderKind.confirmPendingActions(context);

                return u_2.a();
            case "WEEKLY":
                PenReminderKind.runCleanup(context);

                return u_2.a();
            default:
                JsonHelpers.reportException(new IllegalStateException("Unimplemented type: " + type).fillInStackTrace(), true);

                return new r_2();
        }
    }

}
