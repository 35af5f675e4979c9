/*
 * Pulls the pig memberships of one pig group and applies them to the group's local membership
 * rows. An incremental run asks only for changes since the newest local syncVersion; a clean run
 * asks for the full list. Each item either deletes the pig's older memberships or inserts or
 * updates its row. Pages follow response.cursor until it is null. Request failures are recorded
 * and end the run, except a 401 ApiException, which is rethrown to the caller.
 */
package app.sync;

import app.api.PigGroupPigs;
import app.api.action.SessionGuard;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.model.ApiToken;
import app.model.PigGroup;
import app.model.SyncTable;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import android.content.Context;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import io.sentry.android.core.SentryLogcatAdapter;

public final class PigGroupPigsSync extends BaseSyncTask {

    /**
     * When true, the local MAX(syncVersion) is ignored and no active-only filter is sent, so the
     * server's full membership list is requested.
     */
    public final boolean cleanSync;
    public final PigGroup pigGroup;

    public PigGroupPigsSync(PigGroup group, boolean cleanSync) {
        pigGroup = group;
        this.cleanSync = cleanSync;
    }

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        PigGroup group = pigGroup;
        boolean clean = cleanSync;
        // Example: if the group's newest membership has syncVersion T, the first request asks for
        // updatedSince T. With no memberships at all, the result is null and the request falls
        // back to activeOnly.
        Date lastSync = clean ? null : group.getPigGroupPigsQuery()
                .scalarDateTime("MAX(syncVersion)");
        String savedPageToken = null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            final PagedResponse response;
            try {
                PageQuery helper = new PageQuery();
                // Order of precedence: a page token replaces both filters on later pages,
                // updatedSince takes priority over activeOnly, and a clean run sends neither.
                if (savedPageToken != null) {
                    helper.pageToken = savedPageToken;
                } else if (lastSync != null) {
                    helper.updatedSince = lastSync;
                } else if (!clean) {
                    helper.activeOnly = Boolean.TRUE;
                }
                response = PigGroupPigs.fetchPigGroupPigs(apiToken.getToken(),
                        group.getSyncId(), helper);
            } catch (final Exception e) {
                SentryLogcatAdapter.e("Sync.PigGroupPigs",
                        "Getting pig group pigs changes failed", e);
                errors.addException(e);
                // Only an ApiException with status 401 escapes. Every other failure is logged,
                // recorded, and ends this sync, leaving items already applied from earlier pages
                // in place.
                if (e instanceof ApiException && ((ApiException) e).statusCode == 401) {
                    throw e;
                }
                return;
            }
            for (PigGroupPigs pigGroupPigs : (ArrayList<PigGroupPigs>) response.items){
                Long pigId = findIdBySyncId(DatabaseTables.PIGS.query(),
                        pigGroupPigs.pig.syncId);
                // Memberships of pigs that are not stored locally are skipped silently, without a
                // warning.
                if (pigId == null) {
                    continue;
                }
                if (pigGroupPigs.removedAt != null) {
                    // Pig left the group: drop its memberships created up to the removal
                    SqlFilter[] arrayOfSqlFilter = new SqlFilter[1];
                    SqlFilter obj = new SqlFilter("createdAt");
                    obj.negated = true;
                    // Example: with removedAt 10:00, rows created at 09:00 or 10:00 are deleted
                    // and a row created at 11:00 is kept.
                    obj.greaterThanTimestamp(pigGroupPigs.removedAt);
                    arrayOfSqlFilter[0] = obj;
                    group.getPigGroupPigsQuery().having(arrayOfSqlFilter).deleteWhere("pigId=?",
                            pigId);
                } else {
                    // Looks up this pig's existing row in the group. If one is found, setting _id
                    // points the save at that row; otherwise pigId and groupId are set for a new
                    // row.
                    Long sid = group.getPigGroupPigsQuery().where("pigId=?",
                            pigId).scalarLong("_id");
                    Model model = new SyncTable(5);
                    if (sid == null) {
                        model.setValue(pigId, "pigId");
                        Long id = group.getId();
                        // The group must already have a local id. For a group without one this
                        // throws outside the try, which stops the whole sync.
                        Objects.requireNonNull(id);
                        model.setValue(id, "groupId");
                    } else {
                        model.setValue(sid, "_id");
                    }
                    model.setValue(pigGroupPigs.createdAt, "createdAt");
                    model.setValue(pigGroupPigs.syncVersion, "syncVersion");
                    try {
                        model.saveOrThrow();
                    } catch (final Exception e) {
                        errors.addException(e);
                    }
                }
            }
            // A null cursor ends paging. Nothing is stored between runs, so every run starts from
            // lastSync or activeOnly.
            savedPageToken = response.cursor;
        } while (savedPageToken != null);
    }

}
