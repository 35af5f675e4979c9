/*
 * Downloads rooms page by page from the v2 API. Rooms the server reports as deleted or archived
 * are removed locally, and the rest are inserted or updated under their local barn. The next page
 * token is saved under "room" after each page, and a stored token drops the active_only filter for
 * the whole run. After paging, a cleanup step runs only when some local room has no sync id,
 * rewriting pen room ids through a correlated subquery and then deleting rooms.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.HealthEventResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Room;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class RoomSync extends BaseSyncTask {
    public static final Room roomWriter = new Room();

    @Override
    public void sync(ApiToken apiToken, DatabaseSession databaseSession, SyncResultHolder multiTypeHolder, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 rateLimiter = new M_2(context, roomWriter);
        // cursor is the token sent with each request. cursor2 drives the loop and becomes null
        // once the server reports the last page.
        String cursor = null;
        String cursor2 = loadToken(context, "room");
        // Without a stored page token only active records are requested
        Boolean activeOnly = cursor2 == null ? Boolean.TRUE : null;
        do {
            if (apiToken.isExpired()) {
                SessionGuard.refresh(apiToken);
            }
            if (cursor2 != null) {
                cursor = cursor2;
            }
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "rooms");
            if (cursor != null) {
                url.addQueryParameter("page_token", cursor);
            }
            if (activeOnly != null) {
                url.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse page2 = PagedResponse.fetch(ClientUtils.toJson(url, credentials), "rooms", HealthEventResource.parser);
            rateLimiter.b(page2);
            for (HealthEventResource record : (ArrayList<HealthEventResource>) page2.items) {
                // A set deletedAt or archivedAt removes the local row by syncId instead of saving
                // it. No barn lookup happens on that path, so a deletion goes through even when
                // the barn is unknown locally.
                if (record.deletedAt == null && record.archivedAt == null) {
                    Long barnId = findId(DatabaseTables.BARNS, record.barnSyncId);
                    if (barnId == null) {
                        multiTypeHolder.addWarning(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Barn '"), record.barnSyncId, "' cannot be found")));
                    } else {
                        Room room = new Room();
                        assignSyncId(room, record.syncId, databaseSession);
                        // The write is skipped when the room is already persisted and its sync
                        // version equals updatedAt, so an unchanged room costs no save. A room
                        // that is not yet persisted, or one with a differing version, is
                        // rewritten.
                        if (!room.isPersisted() || !JsonHelpers.equalsNullSafe(room.getSyncVersion(), record.updatedAt)) {
                            room.setValue(record.name, "name");
                            room.setValue(barnId, "barnId");
                            room.setValue(record.rfidTag, "rfidTag");
                            room.setSyncVersion(record.updatedAt);
                            try {
                                room.saveOrThrow();
                            } catch (Exception ex) {
                                multiTypeHolder.addException(ex);
                            }
                        }
                    }
                } else {
                    DatabaseTables.ROOMS.deleteWhere("syncId=?", record.syncId);
                }
                rateLimiter.d();
            }
            rateLimiter.a(page2);
            // A done page ends the loop even if it carries a token. That token is still saved
            // below, so the next run starts from it.
            if (page2.done) {
                cursor2 = null;
            } else {
                cursor2 = (String) page2.nextPageToken;
            }
            String nextPageToken = (String) page2.nextPageToken;
            if (nextPageToken != null) {
                saveToken(context, "room", nextPageToken);
            }
        } while (cursor2 != null);
        QueryBuilder rooms = DatabaseTables.ROOMS;
        SqlFilter whereFilter = new SqlFilter("syncId");
        whereFilter.isNull();
        // Rooms without a sync id: move their pens to a synced room of the same barn, then delete rooms left without pens
        if (rooms.having(new SqlFilter[]{whereFilter}).exists()) {
            // The subquery selects from pens aliased innerPens, joined to rooms on roomId and to
            // rooms aliased SyncedRooms. Its SQL text becomes the value assigned to roomId below.
            QueryBuilder query = new QueryBuilder("SyncedRooms", false, new String[]{"_id"});
            query.setTable("pens innerPens");
            QueryBuilder innerJoin = (QueryBuilder) query.innerJoinEq("rooms", "_id", "innerPens", "roomId");
            SqlFilter innerJoinFilter2 = e0_2.j("innerPens", "_id", "pens", "_id");
            QueryBuilder.appendFilters(innerJoin.whereClause, (ArrayList) innerJoin.whereArgs, new SqlFilter[]{innerJoinFilter2}, true);
            SqlFilter innerJoinFilter3 = e0_2.j("rooms", "barnId", "SyncedRooms", "barnId");
            SqlFilter nonNullSyncIdFilter = new SqlFilter("SyncedRooms", "syncId");
            // Setting negated before isNull turns this into a not-null test, so only rooms that
            // carry a server sync id qualify as targets.
            nonNullSyncIdFilter.negated = true;
            nonNullSyncIdFilter.isNull();

            QueryBuilder subQuery = (QueryBuilder) innerJoin.innerJoinWhere("rooms as SyncedRooms", new SqlFilter[]{innerJoinFilter3, nonNullSyncIdFilter});

            QueryBuilder roomUpdate = (QueryBuilder) DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId");
            SqlFilter updateCondition = e0_2.z("rooms", "syncId");
            QueryBuilder.appendFilters(roomUpdate.whereClause, (ArrayList) roomUpdate.whereArgs, new SqlFilter[]{updateCondition}, true);
            // The subquery is inlined as text into the SET clause, so roomId is computed for each
            // pen row the update touches.
            roomUpdate.updateSetClause("roomId=(" + subQuery.toSql(false) + ")");

            // Rooms are left-joined to pens by roomId, so the condition on pens._id below can
            // reach rooms that no pen references after the update.
            QueryBuilder deleteQuery = (QueryBuilder) rooms.addLeftJoinEq("pens", "roomId", "rooms", "_id");
            SqlFilter deleteCondition = e0_2.z("pens", "_id");
            QueryBuilder.appendFilters(deleteQuery.whereClause, (ArrayList) deleteQuery.whereArgs, new SqlFilter[]{deleteCondition}, true);
            deleteQuery.delete2();
        }
    }
}
