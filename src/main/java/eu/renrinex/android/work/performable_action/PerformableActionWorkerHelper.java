/*
 * Schedules an o_2 action as background work over the ids chosen by a PigSelection. b asks the
 * action which entity type it targets, gathers the matching ids and splits them into chunks of at
 * most CHUNK_SIZE. createRequest builds one PerformableActionWorker request per chunk. All
 * requests are enqueued under one unique name, followed by a StartSyncWorker request that calls
 * SyncWorker.D.
 */
package eu.renrinex.android.work.performable_action;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.c_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.synchronization.SyncWorker;

import io.sentry.android.core.U0_2;

import j4.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k4.q_2;

import q1.B_2;
import q1.h_2;
import q1.r_2;

/**
 * This class contains helper methods for scheduling performable actions as a background task.
 */
public abstract class PerformableActionWorkerHelper {

    /**
     * Upper bound on ids per worker request; 450 ids give three requests of 200, 200 and 50.
     */
    private static final int CHUNK_SIZE = 200;

    /**
     * Starts {@link SyncWorker} after this request has completed.
     */
    public static class StartSyncWorker extends Worker {
        public StartSyncWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public c_2.a_2 r() {
            SyncWorker.D(a());
            return c_2.a_2.c();
        }
    }

    /**
     * Schedules the action for the eligible ids of the selection in chunks, followed by a sync.
     *
     * @return the unique work name, or null when there are no eligible ids
     */
    public static String b(
            Context context,
            o_2 action,
            q_2 dateTime,
            PigSelection pigSelection) {

        String entityType = action.f(pigSelection, dateTime);
        long[] ids;

        // Room, pen and pig group types read ids from the selection's own models; any other type
        // reads pig ids from the model that action.k derives from the selection and dateTime.
        switch (entityType) {
            case "room":
                ids = c6.a_2.g(pigSelection.getRoomModel().b0("rooms", "_id"));
                break;
            case "Pen":
                ids = c6.a_2.g(pigSelection.getPenModel(true).b0("pens", "_id"));
                break;
            case "pigGroup":
                ids = c6.a_2.g(pigSelection.getPigGroupModel().b0("PigGroups", "_id"));
                break;
            default:
                ids = c6.a_2.g(action.k(pigSelection.getModel(), dateTime).b0("pigs", "_id"));
        }

        // When no ids are eligible, a message is logged and null is returned, so nothing is
        // enqueued.
        if (ids.length == 0) {
            U0_2.g("PerformAction", "Cannot schedule job: No eligible " + entityType + " ids in " + pigSelection);
            return null;
        }

        // The name depends only on the action type and the time in milliseconds, so scheduling the
        // same action at the same time reuses the name and the REPLACE policy applies to the
        // earlier chain.
        final String wn = action.getType() + "_" + dateTime.R().getTime();
        List<r_2> requests = new ArrayList<>(ids.length / CHUNK_SIZE + 1);
        for (int i = 0; i < ids.length; i += CHUNK_SIZE) {
            // When all ids fit in one chunk the array is passed without copying; otherwise each
            // slice from i up to i + 200 is copied, and the last slice is trimmed to the end of
            // the array.
            requests.add(createRequest(
                    ids.length <= CHUNK_SIZE ? ids : Arrays.copyOfRange(ids, i, Math.min(ids.length, i + CHUNK_SIZE)),
                    action, dateTime, entityType));
        }

        B_2.i(context)
                .a(wn, h_2.REPLACE, requests)
                .c(r_2.e(StartSyncWorker.class))
                .a();

        return wn;
    }

    private static r_2 createRequest(
            long[] performanceBodyIds,
            o_2 action,
            q_2 dateTime,
            String entityType) {

        androidx.work.b_2.a_2 inputDataBuilder = new androidx.work.b_2.a_2()
                .g("ids", performanceBodyIds)
                .h("entity_type", entityType)
                .h("at",  action.getType());
        // The key ad is written only when dateTime is present, while ids, entity_type and at are
        // always set.
        if (dateTime != null) {
            inputDataBuilder.h("ad", dateTime.M().toString());
        }
        return (r_2) ((r_2.a_2) ((r_2.a_2)((r_2.a_2)new r_2.a_2(PerformableActionWorker.class)
                .i(2L, TimeUnit.DAYS))
                .a(action.getType()))
                .m(inputDataBuilder.a()))
                .b();
    }
}
