/*
 * Shared base for actions that send a transport. It builds the pigs array and the tailboard weight
 * array from the local database, and it patches the stored payload later, once a pig has a server
 * id. buildTransportData writes each pig with its sync id, or with its local_id if it has none
 * yet. When a Pig dependency is handled, replaceLocalPigId swaps that local_id for the sync id.
 */
package app.sync.action;

import android.database.Cursor;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;
import app.model.TailboardWeight;
import app.model.Transport;
import app.model.SyncTable;
import app.model.EntityKind;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Sends a transport to the server.
 */
public abstract class TransportAction extends app.sync.action.ParentContext {

    /**
     * Replaces the local id of the given pig in the transport data of the action with the pig's sync id.
     */
    public static void replaceLocalPigId(final ApiAction action, final SyncedEntity pig) {
        try {
            // The stored payload must contain a transport object; a JSONException from a missing
            // object or bad data is reported, not thrown.
            JSONObject root = action.getData();
            JSONObject tObj = root.getJSONObject("transport");
            if (!tObj.has("pigs")) {
                return;
            }
            JSONArray dataArray = tObj.getJSONArray("pigs");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject pObj = dataArray.getJSONObject(i);
                // Only the first entry whose local_id equals the pig's local id is changed, and it
                // is saved at once. For example, with pigs [{local_id:5}] and pig 5 holding sync
                // id X, the entry becomes {id:X}.
                if (pObj.has("local_id") && pObj.getLong("local_id") == pig.getId()) {
                    pObj.remove("local_id");
                    pObj.put("id", pig.getSyncId());
                    action.setValue(root.toString(), "data");
                    action.saveIfChanged();
                    return;
                }
            }
            // Reached when no entry matches, for example when the pig has already been replaced;
            // this is only logged.
            SentryLogcatAdapter.w("ApiAction", "Could not find pig " + pig.getId() + " in data array!");
        } catch (JSONException e) {
            JsonHelpers.reportException(e, true);
        }
    }

    /** The names ApiActions uses for buildTransportData and buildTailboardGroups. */
    public static JSONArray pigsJson(final ApiAction action, final Transport transport) {
        // Gives the same result as buildTransportData, including its queueForEntity calls on the
        // action.
        return buildTransportData(action, transport);
    }

    public static JSONArray tailboardWeightsJson(final Transport transport) {
        return buildTailboardGroups(transport);
    }

    public static JSONArray buildTailboardGroups(final Transport transport) {
        // Returns one object per tailboard weight row, holding tailboard_group, weight and
        // pig_count; with no rows the array is empty. One TailboardWeight object is reloaded from
        // the cursor for each row.
        JSONArray json = new JSONArray();
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor c = transport.getTailboardWeights().queryAll(session);
            if (c.getCount() > 0) {
                TailboardWeight tailboardWeight = new TailboardWeight();
                while (c.moveToNext()) {
                    tailboardWeight.loadFromCursor(c);
                    JSONObject entry = new JSONObject();
                    JsonHelpers.putValue(entry, "tailboard_group", (Integer) tailboardWeight.getValue("tailboardGroup"));
                    JsonHelpers.putValue(entry, "weight", (Integer) tailboardWeight.getValue("weight"));
                    JsonHelpers.putValue(entry, "pig_count", (Integer) tailboardWeight.getValue("pigCount"));
                    json.put(entry);
                }
            }
            c.close();
        } finally {
            session.release(false);
        }
        return json;
    }

    public static JSONArray buildTransportData(final ApiAction action, final Transport transport) {
        // The result holds all pig entries first and then the tag entries. Each entry has a
        // tailboard_group and, when set, a withdrawal_period_ignored_at.
        JSONArray json = new JSONArray();
        DatabaseSession session = DatabaseManager.openSession();
        try {
            // add all the pigs
            QueryBuilder query = transport.getPigs(false).addTableColumns("pigs", false,
                    new String[]{"_id", "syncId"});
            // Columns from pigs and from transportPigs are selected together, so each row gives
            // the pig's ids along with its tailboard group and withdrawal override for this
            // transport.
            query.appendTableColumns("transportPigs", true, "_id",
                    "tailboardGroup", "withdrawalPeriodIgnoredAt");
            Cursor c = query.queryAll(session);
            Pig pig = new Pig();
            SyncTable tPig = new SyncTable(8);
            while (c.moveToNext()) {
                pig.loadFromCursor(c);
                tPig.loadFromCursor(c);
                // This runs for every pig, so building the pigs array is not read-only for the
                // action.
                action.queueForEntity(pig, null);
                JSONObject entry = new JSONObject();
                // A pig without a sync id is sent with local_id, which replaceLocalPigId looks for
                // later. For example, pig 12 with no sync id becomes {local_id: 12,
                // tailboard_group: ...}.
                if (pig.getSyncId() != null) {
                    JsonHelpers.putValue(entry, "id", pig.getSyncId());
                } else {
                    JsonHelpers.putValue(entry, "local_id", pig.getId());
                }
                JsonHelpers.putValue(entry, "tailboard_group", (Integer) tPig.getValue("tailboardGroup"));
                if ((Date) tPig.getValue("withdrawalPeriodIgnoredAt") != null) {
                    JsonHelpers.putDateTime2(entry, "withdrawal_period_ignored_at", (Date) tPig.getValue("withdrawalPeriodIgnoredAt"));
                }
                json.put(entry);
            }
            c.close();

            // add all the tags
            // tags without tag number are skipped

            query = transport.queryTags(false).addTableColumns("transportTags", false,
                    new String[]{"_id", "tagNumber", "tailboardGroup", "withdrawalPeriodIgnoredAt"});
            c = query.queryAll(session);
            // One EntityKind object is reloaded for each tag row, which carries its own tag
            // number, tailboard group and withdrawal override.
            EntityKind tag = new EntityKind(4);
            while (c.moveToNext()) {
                tag.loadFromCursor(c);
                if ((String) tag.getValue("tagNumber") != null) {
                    JSONObject entry = new JSONObject();
                    JsonHelpers.putValue(entry, "tag_number", (String) tag.getValue("tagNumber"));
                    JsonHelpers.putValue(entry, "tailboard_group", (Integer) tag.getValue("tailboardGroup"));
                    if ((Date) tag.getValue("withdrawalPeriodIgnoredAt") != null) {
                        JsonHelpers.putDateTime2(entry, "withdrawal_period_ignored_at", (Date) tag.getValue("withdrawalPeriodIgnoredAt"));
                    }
                    json.put(entry);
                }
            }
            c.close();
        } finally {
            session.release(false);
        }
        return json;
    }

    @Override
    public void handleDependency(final ApiAction action, final ApiActionRelation relation, final SyncedEntity entity) {
        // A Pig dependency turns its local_id in the stored payload into its sync id. A Transport
        // needs no change, and any other entity goes to the parent.
        if (entity instanceof Pig) {
            replaceLocalPigId(action, entity);
        } else if (entity instanceof Transport) {
            // nothing needed here
        } else {
            super.handleDependency(action, relation, entity);
        }
    }

}
