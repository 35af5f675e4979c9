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
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;

import eu.renrinex.android.R;

import java.util.Date;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a batch of pigs to a pig group on the server (POST pig_groups/{id}/pigs/batch), the
 * counterpart of DeletePigGroupPigAction. The pig sync ids go into data "pig_group"."pig_ids";
 * pigs without one are linked to the action and added once their own create action has run.
 */
public final class CreatePigGroupPigAction extends SyncAction {
    public static final int ACTION_TYPE = 0;

    /**
     * Queues the pigs with these local ids as added to the group at addedAt. The action waits for
     * the group's own create action when the group is not synced yet.
     */
    public static ApiAction create(ApiToken apiToken, PigGroup group, long[] pigIds, Date addedAt) {
        // Saved as unconfirmed first, so the relations can refer to it; pending once its data is
        // complete.
        ApiAction apiAction = new ApiAction();
        apiAction.setStatus("unconfirmed");
        apiAction.setValue("leeo/v2/createPigGroupPig", "type");
        apiAction.setApiToken(apiToken);
        apiAction.saveOrThrow();
        JSONArray syncIds = new JSONArray();

        DatabaseSession session = DatabaseManager.openSession();
        try {
            SqlFilter idFilter = new SqlFilter("pigs", "_id");
            idFilter.inArray(pigIds);
            QueryBuilder query = DatabaseTables.PIGS.having(new SqlFilter[]{idFilter});
            query.appendTableColumns("pigs", false, "_id", "syncId");
            try (Cursor cursor = query.queryAll(session)) {
                Pig pig = new Pig();
                while (cursor.moveToNext()) {
                    pig.loadFromCursor(cursor);
                    apiAction.queueForEntity(pig, null);
                    if (pig.getSyncId() != null) {
                        syncIds.put(pig.getSyncId());
                    }
                }
            }
        } finally {
            session.release(false);
        }

        JSONObject pigGroup = new JSONObject();
        JsonHelpers.putValue(pigGroup, "pig_ids", syncIds);
        JsonHelpers.putDateTime(pigGroup, "added_at", addedAt);
        JSONObject data = new JSONObject();
        JsonHelpers.putValue(data, "pig_group", pigGroup);
        apiAction.setValue(data.toString(), "data");
        apiAction.setStatus("pending");
        apiAction.saveOrThrow();
        apiAction.queueForDependent("leeo/v2/createPigGroup", group, null);
        return apiAction;
    }

    public static ApiAction enqueue(ApiToken apiToken, PigGroup group, long[] pigIds, Date addedAt) {
        return create(apiToken, group, pigIds, addedAt);
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return formatQuantityMessage(context, R.string.s_synchronize_create, new Pig(), count);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String groupSyncId = apiAction.getAssociationSyncId("pigGroup", false, null, "PigGroups");
        if (groupSyncId == null) {
            throw new IllegalStateException("Trying to communicate pig group without sync id!");
        }
        HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
        url.addPathSegment(groupSyncId);
        url.addPathSegments("pigs/batch");
        return url.build();
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation relation, SyncedEntity dependency) {
        // A pig that got its sync id joins the batch; the group's id is read when the URL is built.
        if (dependency instanceof Pig) {
            appendDataValue(apiAction, dependency.getSyncId(), "pig_group", "pig_ids");
        } else if (!(dependency instanceof PigGroup)) {
            super.handleDependency(apiAction, relation, dependency);
        }
    }
}
