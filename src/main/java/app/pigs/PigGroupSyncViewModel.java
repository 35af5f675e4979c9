/*
 * Batches pigs added to or removed from a pig group and turns them into queued API actions.
 * Removals go through queueRemovals into queuedPigsRemoved under lock, and scheduleFlush posts a
 * delayed MSG_FLUSH on handler. flushPendingChanges drains both sets, enqueues a create action for
 * added pigs and builds a delete action for removed ones, then requests a sync when online. A null
 * or ad hoc group never flushes, and setPigGroup and flushIfScheduled flush early for the current
 * group.
 */
package app.pigs;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;

import app.ui4.PenReminderKind;
import app.api.action.ApiActions;
import kotlin.collections.CollectionsKt;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.handlers.FlushHandler;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.sync.action.CreatePigGroupPigAction;
import app.sync.action.DeletePigGroupPigAction;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public final class PigGroupSyncViewModel extends AndroidViewModel {
    /**
     * Message code of the delayed flush. It is removed before every reschedule, so at most one is
     * pending.
     */
    static final int MSG_FLUSH = 2014;
    public PigGroup pigGroup;
    public final HashSet<Long> queuedPigs;

    public final HashSet<Long> queuedPigsRemoved;

    public final ObservableList<Long> queuedPigsToCommit;

    /** Scanned tags that matched no pig (UnsuccessfulTag), kept until the user reviews them. */
    public final androidx.databinding.ObservableArrayList unconfirmedIds = new androidx.databinding.ObservableArrayList();

    /** The same list, under the name the selection screen uses. */
    public final androidx.databinding.ObservableArrayList unsuccessfulTags = unconfirmedIds;

    /**
     * Guards queuedPigs and queuedPigsRemoved; flushPendingChanges copies and clears them while
     * holding it.
     */
    public final Object lock;
    public final FlushHandler handler;

    public final void scheduleFlush() {
        Handler handler = this.handler;
        handler.removeMessages(MSG_FLUSH);
        var pigGroup = this.pigGroup;
        // A flush is only scheduled when ensureSyncId reports true for the group; otherwise the
        // queued ids wait for a later flushPendingChanges call.
        if (pigGroup != null && !pigGroup.getAdHoc() && ApiActions.ensureSyncId(pigGroup, "leeo/v2/createPigGroup")) {
            int nrRemoved = this.queuedPigsRemoved.size();
            // Up to 100 entries per set waits 15 seconds so more changes can join the batch; 101
            // queued removals or additions flush at once.
            if (nrRemoved <= 100) {
                if (this.queuedPigs.size() <= 100) {
                    handler.sendEmptyMessageDelayed(MSG_FLUSH, 15000L);
                    return;
                }
            }

            this.flushPendingChanges(getApplication(), false);
        }
    }

    /** Queues the removal of one pig from the group. */
    public final void removePig(Long id) {
        queueRemovals(id);
    }

    public final void queueRemovals(long... ids) {
        boolean needUpdate = false;

        synchronized(this.lock) {
            for (long id : ids) {
                // Dropping the id from queuedPigs cancels an addition that has not been flushed
                // yet. A reschedule follows only when at least one id is newly queued for removal,
                // and it runs outside the lock.
                this.queuedPigs.remove(id);
                if (this.queuedPigsRemoved.add(id)) {
                    needUpdate = true;
                }
            }
        }

        if (needUpdate) {
            this.scheduleFlush();
        }

    }

    public final void flushPendingChanges(Context context, boolean bulk) {
        // Cancels any delayed flush, since this call drains the queues now.
        this.handler.removeMessages(MSG_FLUSH);
        var g = this.pigGroup;
        if (g == null) {
            return;
        }

        if (g.getAdHoc()) {
            return;
        }
        long[] queuedIds;
        long[] removedIds;
        synchronized(this.lock) {
            // Both sets are copied to arrays and cleared under the lock, so ids queued
            // concurrently go into the next batch.
            queuedIds = this.queuedPigs.isEmpty() ? null : CollectionsKt.toLongArray(this.queuedPigs);
            if (queuedIds != null) {
                this.queuedPigs.clear();
            }

            removedIds = this.queuedPigsRemoved.isEmpty() ? null : CollectionsKt.toLongArray(this.queuedPigsRemoved);
            if (removedIds != null) {
                this.queuedPigsRemoved.clear();
            }
        }

        if (!ApiActions.ensureSyncId(g, "leeo/v2/createPigGroup")) {
            // Without a sync id for the group, bulk calls create the group and request a sync when
            // connected with none pending; no pig action is enqueued on this path.
            if (bulk) {
                ApiActions.createPigGroup(context, g);

                if(JsonHelpers.isNetworkConnected(getApplication()) && !SyncWorker.hasPendingSync(getApplication())) {
                    SyncWorker.enqueueSync(getApplication());
                }
            }

            return;
        }

        if (queuedIds != null) {
            AppHelper.clearImageCache(context);
            ApiToken apiToken = PenReminderKind.session.getCurrentToken(context);
            int actionType = CreatePigGroupPigAction.ACTION_TYPE;
            // Added pigs go out as one CreatePigGroupPigAction stamped with the current clock
            // time.
            CreatePigGroupPigAction.enqueue(apiToken, g, queuedIds, JsonHelpers.clock.now());
        }

        if (removedIds != null) {
            AppHelper.clearImageCache(context);
            ApiToken apiToken = PenReminderKind.session.getCurrentToken(context);
            int nrRemoved = DeletePigGroupPigAction.ACTION_TYPE;
            ApiAction apiAction = new ApiAction();
            // The delete action is saved as unconfirmed before pigs are attached to it with
            // queueForEntity. It is switched to pending only once its data is filled in.
            apiAction.setStatus("unconfirmed");
            apiAction.setValue("leeo/v2/deletePigGroupPig", "type");
            apiAction.setApiToken(apiToken);
            apiAction.saveOrThrow();
            JSONArray pigIds = new JSONArray();

            DatabaseSession s = DatabaseManager.openSession();

            try {
                SqlFilter idFilter = new SqlFilter("pigs", "_id");
                idFilter.inArray(removedIds);
                QueryBuilder q = DatabaseTables.PIGS.having(new SqlFilter[]{idFilter});

                q.appendTableColumns("pigs", false, "_id", "syncId");

                try (Cursor cursor = q.queryAll(s)) {
                    // One Pig instance is reloaded from each row, which carries only _id and
                    // syncId. Every row is queued on the action, but only pigs with a sync id are
                    // listed in pig_ids.
                    Pig pig = new Pig();

                    while (cursor.moveToNext()) {
                        pig.loadFromCursor(cursor);
                        apiAction.queueForEntity(pig, null);
                        if (pig.getSyncId() != null) {
                            pigIds.put(pig.getSyncId());
                        }
                    }
                }
            }
            finally {
                // The session is released even when the query throws.
                s.release(false);
            }

            // The payload is {"pig_group": {"pig_ids": [...], "removed_at": now}}.
            JSONObject pigGroup = new JSONObject();
            JsonHelpers.putValue(pigGroup, "pig_ids", pigIds);
            JsonHelpers.putDateTime2(pigGroup, "removed_at", JsonHelpers.clock.now());
            JSONObject data = new JSONObject();
            JsonHelpers.putValue(data, "pig_group", pigGroup);
            apiAction.setValue(data.toString(), "data");
            apiAction.setStatus("pending");
            apiAction.saveOrThrow();
            // Makes the delete depend on the group's createPigGroup action.
            apiAction.queueForDependent("leeo/v2/createPigGroup", g, null);
        }

        // A sync is only requested when something was flushed.
        if (queuedIds != null || removedIds != null) {
            if (JsonHelpers.isNetworkConnected(getApplication()) && !SyncWorker.hasPendingSync(getApplication())) {
                SyncWorker.enqueueSync(getApplication());
            }
        }

    }

    public final void flushIfScheduled(Context context, boolean fallbackToImmediate) {
        var g = this.pigGroup;
        if (g == null) {
            return;
        }

        if (g.getAdHoc()) {
            return;
        }

        // With a delayed flush pending, it runs now in bulk mode. With none pending and
        // fallbackToImmediate set, a flush still happens when the group lacks a sync id, which
        // creates the group.
        if (this.handler.hasMessages(MSG_FLUSH)) {
            this.flushPendingChanges(context, true);
        }
        else if (fallbackToImmediate && !ApiActions.ensureSyncId(g, "leeo/v2/createPigGroup")) {
            this.flushPendingChanges(context, true);
        }

    }

    public final void setPigGroup(PigGroup newPigGroup) {
        var g = this.pigGroup;
        // Switching to a different group flushes the old group's queues first; setting the same
        // group, or the first group, does not flush.
        if (g != null && !g.equals(newPigGroup)) {
            this.flushPendingChanges(getApplication(), true);
        }
        this.pigGroup = newPigGroup;
    }

    public PigGroupSyncViewModel(Application application) {
        super(application);
        this.queuedPigs = new HashSet<>();
        this.queuedPigsRemoved = new HashSet<>();
        this.queuedPigsToCommit = new ObservableArrayList<>();
        this.lock = new Object();
        this.handler = new FlushHandler(this);
    }
}
