/*
 * Builds and sends batch pig moves between pens. buildMoveAction creates an action of type
 * "leeo/v2/move" and saves it as unconfirmed. It then queues the action for each chosen pig,
 * writes a body {"move": {pen_id, moved_at, pig_ids}}, saves it as pending and links the from and
 * to pens. removeMovedPig later takes one pig out of that body and out of the action's relations.
 * At sync time the body is POSTed to /api/v2/pigs/move, and handleDependency adds pig sync ids to
 * move.pig_ids.
 */
package app.sync.action;

import android.content.Context;
import android.database.Cursor;

import app.api.BaseApiRequest;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.ApiToken;
import app.model.Pen;
import app.model.Pig;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovePigsAction extends SyncAction {
    /**
     * Throws JSONException when data lacks move or move lacks pig_ids. A pig with no sync id skips
     * the JSON rewrite but still loses its relations below.
     */
    public static void removeMovedPig(ApiAction apiAction, Pig pig) throws JSONException {
        JSONObject data = apiAction.getData();
        JSONObject move = data.getJSONObject("move");
        String syncId = pig.getSyncId();
        if (syncId != null) {
            JSONArray remainingPigIds = new JSONArray();
            JSONArray pigIds = move.getJSONArray("pig_ids");
            int length = pigIds.length();
            for (int i = 0; i < length; i++) {
                // Every entry equal to the sync id is dropped, including duplicates: ["a","b","a"]
                // with sync id "a" leaves ["b"].
                if (!JsonHelpers.equalsNullSafe(pigIds.get(i), syncId)) {
                    remainingPigIds.put(pigIds.get(i));
                }
            }
            // Data is written and saved only when at least one id was removed.
            if (length != remainingPigIds.length()) {
                move.put("pig_ids", remainingPigIds);
                apiAction.setValue(data.toString(), "data");
                apiAction.saveIfChanged();
            }
        }
        // Runs whether or not pig_ids changed, so the pig's relations are always removed.
        apiAction.getRelations().forPig(pig).delete();
    }

    public static ApiAction buildMoveAction(ApiToken apiToken, long[] pigIds, Pen fromPen, Pen toPen) {
        ApiAction apiAction = new ApiAction();
        apiAction.setValue("leeo/v2/move", "type");
        apiAction.setApiToken(apiToken);
        apiAction.setStatus("unconfirmed");
        // The action is saved before any pig is queued against it.
        apiAction.saveOrThrow();
        JSONArray pigSyncIds = new JSONArray();
        DatabaseSession openSession = DatabaseManager.openSession();
        try {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
            sqlFilter.inArray(pigIds);
            QueryBuilder query = pigs.having(sqlFilter);
            query.appendTableColumns("pigs", false, "_id", "syncId");
            // Selects only the _id and syncId columns of pigs whose _id is in pigIds; one Pig
            // instance is reloaded for each row.
            try (Cursor cursor = query.queryAll(openSession)) {
                Pig pig = new Pig();
                while (cursor.moveToNext()) {
                    pig.loadFromCursor(cursor);
                    apiAction.queueForEntity(pig, null);
                    // A pig without a sync id is still queued but left out of pig_ids here;
                    // handleDependency is the path that adds sync ids to move.pig_ids.
                    if (pig.getSyncId() != null) {
                        pigSyncIds.put(pig.getSyncId());
                    }
                }
            }
        } finally {
            // Released in finally, so the session is freed even if the query throws.
            openSession.release(false);
        }
        JSONObject move = new JSONObject();
        // pen_id is null when no target pen is given.
        JsonHelpers.putValue(move, "pen_id", toPen != null ? toPen.getSyncId() : null);
        JsonHelpers.putDateTime(move, "moved_at", JsonHelpers.clock.now());
        JsonHelpers.putValue(move, "pig_ids", pigSyncIds);
        JSONObject data = new JSONObject();
        JsonHelpers.putValue(data, "move", move);
        apiAction.setValue(data.toString(), "data");
        // Status changes from unconfirmed to pending only once the body is stored.
        apiAction.setStatus("pending");
        apiAction.saveOrThrow();
        // Pen relations are added after the final save, with role "from" or "to", each only when
        // that pen is non-null.
        if (fromPen != null) {
            apiAction.addRelation(fromPen, "from");
        }
        if (toPen != null) {
            apiAction.addRelation(toPen, "to");
        }
        return apiAction;
    }

    /** buildMoveAction under the name the transport's batch move calls it. */
    public static ApiAction execute(ApiToken apiToken, long[] pigIds, Pen fromPen, Pen toPen) {
        return buildMoveAction(apiToken, pigIds, fromPen, toPen);
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755034, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "pigs/move").build();
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof Pig) {
            // Each pig dependency passes its sync id to appendDataValue under move / pig_ids.
            appendDataValue(apiAction, syncedEntity.getSyncId(), "move", "pig_ids");
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
