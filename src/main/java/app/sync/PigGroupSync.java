/*
 * Synchronises pig groups and, for each group, its pig memberships in both directions. sync pages
 * through the server's groups, saving or deleting each one, and then calls syncPigGroupDetails.
 * That method pulls memberships through PigGroupPigsSync, uploads local ones through
 * syncPigGroupPigs when any exist, recomputes archivedPigsCount and clears cleanSyncNecessary.
 * After paging, every group still flagged cleanSyncNecessary also goes through
 * syncPigGroupDetails, this time without server data. The PigGroup rows and their PigGroupPigs
 * rows are the shared state these methods read and write.
 */
package app.sync;

import android.content.Context;
import android.database.Cursor;

import app.api.BaseApiRequest;
import app.api.BreedResource;
import app.sync.action.CreatePigGroupPigAction;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.PigGroup;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Date;

public final class PigGroupSync extends BaseSyncTask {

    public static final PigGroup factory = new PigGroup();

    /**
     * Splits the group's memberships into batches by createdAt. Each batch of local pig ids is
     * sent to CreatePigGroupPigAction.create together with the createdAt of the batch's first row.
     */
    public static void syncPigGroupPigs(DatabaseSession session,
                                  ApiToken apiToken, PigGroup group) {
        // Joined to pigs so each row can return the pig's local _id, and filtered with a negated
        // isNull on pigs.syncId.
        FieldRules rules = ((QueryBuilder) group.getPigGroupPigs()).innerJoinEq(
                "pigs", "_id",
                "PigGroupPigs", "pigId");
        SqlFilter[] arrayOfSqlFilter = new SqlFilter[1];
        SqlFilter obj = new SqlFilter("pigs", "syncId");
        obj.negated = true;
        obj.isNull();
        arrayOfSqlFilter[0] = obj;
        QueryBuilder builder = (QueryBuilder) rules;
        ArrayList arguments = (ArrayList) builder.whereArgs;
        QueryBuilder.appendFilters(builder.whereClause, arguments, arrayOfSqlFilter, true);
        // Ordering by createdAt lets the batching loop measure each batch's span from its first
        // row.
        builder = builder.orderBy("PigGroupPigs",
                "createdAt", 1, false);
        // These two calls set the column order the loop depends on: createdAt at index 0 and the
        // pig _id at index 1. Swapping them breaks the cursor reads below.
        builder.appendTableColumns("PigGroupPigs", true, "createdAt");
        builder.appendTableColumns("pigs", true, "_id");
        Cursor cursor = builder.queryAll(session);
        ArrayList alist = new ArrayList<>(100);
        Date localDate = null;
        // Upload local memberships in batches of at most 100 pigs spanning at most one day
        while (cursor.moveToNext()) {
            Date obj2 = JsonHelpers.getDateFromCursor(cursor, 0);
            if (localDate != null) {
                // The span is measured from the batch's first date, not from the previous row.
                // Example: rows at 0 h, 5 h and 30 h give a batch of two dated 0 h, then a new
                // batch starting at 30 h. A 101st row within one day flushes the first 100.
                if (JsonHelpers.millisBetween(localDate, obj2) > 86400000L
                        || alist.size() >= 100) {
                    int size = alist.size();
                    long[] array = new long[size];
                    for (int i = 0; i < size; i++) {
                        array[i] = (Long) alist.get(i);
                    }
                    CreatePigGroupPigAction.create(apiToken,
                            group, array, localDate);
                    alist.clear();
                    // The row that triggered the flush becomes the first date of the next batch
                    // and is added to it just below.
                    localDate = obj2;
                }
            } else {
                localDate = obj2;
            }
            alist.add(cursor.getLong(1));
        }
        // Sends the remaining ids. An empty cursor never calls create.
        if (!alist.isEmpty()) {
            int size = alist.size();
            long[] array = new long[size];
            for (int i = 0; i < size; i++) {
                array[i] = (Long) alist.get(i);
            }
            CreatePigGroupPigAction.create(apiToken, group,
                    array, localDate);
        }
        cursor.close();
    }

    /**
     * Requeues a group whose memberships never got a syncVersion: saves the group (with
     * cleanSyncNecessary as the caller set it) and queues the upload of those memberships.
     */
    public static void queueUpdate(DatabaseSession session, ApiToken apiToken, PigGroup group) {
        group.saveIfChanged();
        syncPigGroupPigs(session, apiToken, group);
    }

    public static void syncPigGroupDetails(Context context,
                                     DatabaseSession session, ApiToken apiToken, SyncResultHolder errors,
                                     BreedResource optBreed, PigGroup group) throws java.io.IOException, org.json.JSONException {
        // Computed before the pull below, so the upload decision reflects the local rows as they
        // were before this sync changed them.
        boolean wasEditedOnline = ((QueryBuilder) group.getPigGroupPigs()).exists();
        // && binds tighter than ||. Any existing rows force a clean pull; otherwise a stored
        // group's cleanSyncNecessary flag decides.
        boolean cleanSync = wasEditedOnline || group.isPersisted()
                && (Boolean)group.getValue("cleanSyncNecessary");
        new PigGroupPigsSync(group, cleanSync).sync(apiToken, session, errors, context);
        if (wasEditedOnline) {
            syncPigGroupPigs(session, apiToken, group);
        }
        if (optBreed != null) {
            Integer archived = optBreed.pigCount;
            if (archived != null) {
                // Example: pigCount 12 with 9 rows that have a syncVersion gives 3. pigCount 5
                // with 7 such rows is clamped to 0. A pigCount of 0 or less writes 0 without
                // querying.
                int count = 0;
                if (archived.intValue() > 0) {
                    FieldRules query = group.getPigGroupPigsQuery();
                    SqlFilter[] arrayOfSqlFilter = new SqlFilter[1];
                    SqlFilter obj = new SqlFilter("PigGroupPigs",
                            "syncVersion");
                    obj.negated = true;
                    obj.isNull();
                    arrayOfSqlFilter[0] = obj;
                    int syncedCount = query.having(arrayOfSqlFilter).count(null);
                    count = Math.max(0, optBreed.pigCount.intValue() - syncedCount);
                }
                // Written only when server data with a pigCount is given. The pass after paging
                // passes null and leaves the stored value unchanged.
                group.setValue(count, "archivedPigsCount");
            }
        }
        // Cleared no matter how the pull went, including when PigGroupPigsSync returned early
        // after an error.
        group.setValue(false, "cleanSyncNecessary");
        group.saveIfChanged();
    }

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "pigGroup");
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "pig_groups");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "pig_groups", BreedResource.FACTORY);
            tracker.b(response);
            for (BreedResource breed : (ArrayList<BreedResource>) response.items) {
                if (breed.deletedAt == null) {
                    PigGroup group = new PigGroup();
                    loadBySyncId(group, breed.syncId, session, "archivedPigsCount",
                            "cleanSyncNecessary");
                    group.setValue(breed.name, "name");
                    group.setValue(breed.createdAt, "createdAt");
                    group.setSyncVersion(breed.syncVersion);
                    // New groups start with cleanSyncNecessary false and archivedPigsCount 0.
                    // Existing groups keep their stored values until syncPigGroupDetails updates
                    // them.
                    if (group.isNew()) {
                        group.setValue(Boolean.FALSE, "cleanSyncNecessary");
                        group.setValue(Integer.valueOf(0), "archivedPigsCount");
                    }
                    try {
                        group.saveOrThrow();
                    } catch (final Exception e) {
                        errors.addException(e);
                    }
                    // Membership sync needs the group's local id, so it runs only for a group that
                    // is stored.
                    if (group.isPersisted()) {
                        syncPigGroupDetails(context, session, apiToken, errors,
                                breed, group);
                    }
                } else {
                    DatabaseTables.PIG_GROUPS.deleteWhere("syncId=?", breed.syncId);
                }
                tracker.d();
            }
            tracker.a(response);
            // Paging follows response.cursor alone. A null cursor ends the loop without calling
            // savePageToken.
            savedPageToken = response.cursor;
            if (savedPageToken != null) {
                savePageToken(context, "pigGroup", savedPageToken);
            }
        } while (savedPageToken != null);
        QueryBuilder query = DatabaseTables.PIG_GROUPS;
        SqlFilter[] arrayOfSqlFilter = new SqlFilter[1];
        SqlFilter obj = new SqlFilter("PigGroups",
                "cleanSyncNecessary");
        obj.equalToValue(Boolean.TRUE);
        arrayOfSqlFilter[0] = obj;
        // Groups handled in the paging loop have already had the flag cleared by
        // syncPigGroupDetails, so this pass reaches flagged groups the loop did not clear.
        Cursor cursor = query.having(arrayOfSqlFilter).queryAll(session);
        try {
        if (cursor.getCount() > 0) {
            // One PigGroup instance is reused, reloaded from each cursor row before its details
            // are synced.
            PigGroup group = new PigGroup();
            while (cursor.moveToNext()) {
                group.loadFromCursor(cursor);
                syncPigGroupDetails(context, session, apiToken, errors, null,
                        group);
            }
        }
        } finally {
            cursor.close();
        }
    }
}
