/*
 * Creates and sends piglet adoptions. buildAdoptAction reads the chosen piglets' ids and sync ids,
 * stores the payload {"pig": {"adopted_at", "pig_ids"}} in a new action and links the action to
 * the pens, the sow and each piglet. Piglets without a sync id are left out of pig_ids but still
 * linked, and handleDependency appends their sync id once it exists. removePigletFromAction takes
 * one piglet back out of a queued action. buildRequest posts to the sow's adopt endpoint.
 */
package app.sync.action;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import eu.renrinex.android.R;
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
import app.ui4.ClientUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PigAdoptAction extends SyncAction {

    /**
     * Removes every copy of the piglet's sync id from pig_ids, e.g. ["a","b","a"] without "a"
     * becomes ["b"]; data is rewritten only when the count changed. Throws JSONException when
     * "pig" or "pig_ids" is missing.
     */
    public static void removePigletFromAction(ApiAction action, Pig piglet) throws JSONException {
        JSONObject data = action.getData();
        JSONObject pig = data.getJSONObject("pig");
        String pigletId = piglet.getSyncId();
        // A piglet without a sync id cannot be in pig_ids, so only its relation is removed below.
        if (pigletId != null) {
            JSONArray list = new JSONArray();
            JSONArray ids = pig.getJSONArray("pig_ids");
            int count = ids.length();

            for (int i = 0; i < count; i++) {
                if (!JsonHelpers.equalsNullSafe(ids.get(i), pigletId)) {
                    list.put(ids.get(i));
                }
            }

            if (count != list.length()) {
                pig.put("pig_ids", list);
                action.setValue(data.toString(), "data");
                action.saveIfChanged();
            }
        }

        QueryBuilder relations = action.getRelations();
        // The relation is deleted in every case, so a later sync of this piglet no longer appends
        // it through handleDependency.
        relations.byAssociatedEntity(piglet).delete();
    }

    public static ApiAction buildAdoptAction(ApiToken token, Pig sow, long[] piglets, Pen fromPen) {
        JSONArray pigletIds = new JSONArray();

        DatabaseSession session = DatabaseManager.openSession();
        ArrayList<Pig> models = new ArrayList<>(piglets.length);

        try {
            // Only _id and syncId are loaded, and the rows are selected by the given local ids.
            QueryBuilder query = new QueryBuilder(new String[]{"_id", "syncId"});
            query.setTable("pigs");
            SqlFilter idFilter = new SqlFilter("_id");
            idFilter.inArray(piglets);
            SqlFilter[] filters = {idFilter};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            // The id filter is appended directly to the builder's where clause and argument list.
            QueryBuilder.appendCriteria((StringBuilder) query.whereClause, whereArgs, filters, true);
            Cursor cursor = query.queryAll(session);

            try {
                while (cursor.moveToNext()) {
                    Pig piglet = new Pig();
                    piglet.loadFromCursor(cursor);
                    // models keeps every loaded piglet, even one without a sync id, so each still
                    // gets a "piglet" relation below; ids not found in the table appear in neither
                    // list.
                    if (piglet.getSyncId() != null) pigletIds.put(piglet.getSyncId());
                    models.add(piglet);
                }
            } finally {
                cursor.close();
            }
        } finally {
            // The session is released in finally, so a failing query still returns it.
            session.release(false);
        }

        JSONObject data = new JSONObject();
        JsonHelpers.putDateTime(data, "adopted_at", JsonHelpers.clock.now());
        JsonHelpers.putValue(data, "pig_ids", pigletIds);

        JSONObject wrapper = new JSONObject();
        JsonHelpers.putValue(wrapper, "pig", data);

        ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/adopt", token);
        action.setValue(wrapper.toString(), "data");
        action.saveIfChanged();

        // The relation types "from", "to", "sow" and "piglet" are the ones buildRequest and
        // handleDependency look up; the "from" pen is optional.
        if (fromPen != null) action.queueForPen(fromPen, "from");
        action.queueForPen(sow.getPen(), "to");
        action.queueForEntity(sow, "sow");

        for (Pig model : models) {
            action.queueForEntity(model, "piglet");
        }

        return action;
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.pig_adopt_upload_message, taskCount, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        // Prefers the Pig relation of type "sow" and falls back to any Pig relation.
        String syncId = action.getAssociationSyncId("Pig", true, "sow", "pigs");

        if (syncId == null) {
            syncId = action.getAssociationSyncId("Pig", true, null, "pigs");
        }

        if (syncId == null) {
            throw new IllegalStateException("Trying to communicate pig without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "pigs", syncId, "adopt");
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // A "piglet" dependency appends its new sync id to pig.pig_ids; any other Pig, such as the
        // sow, needs no payload change because its sync id is read from the relation when the URL
        // is built; every other type goes to the base, which throws.
        if (JsonHelpers.equalsNullSafe(relation.getType(), "piglet")) {
            SyncAction.appendDataValue(action,
                    dependency.getSyncId(),
                    "pig", "pig_ids");
        } else if (dependency instanceof Pig) {
            // No relevant data regarding this dependency
        } else super.handleDependency(action, relation, dependency);
    }
}
