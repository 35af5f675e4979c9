/*
 * Creates and syncs weighing actions. createWeightRequest turns a local weight record into a saved
 * action whose JSON data describes the weighing, queues it behind its pig and links it to the
 * record. The action sends a POST to /api/v2/weights. The id in weight.id of the reply completes
 * the sync for a WeightRecord, and cancelling cleans up the local weight row. A Pig dependency
 * fills weight.pig_id with the pig's server id.
 */
package app.sync.action;

import app.http.DeviceSet;

import app.model.WeightRecord;

import android.content.Context;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.WeighingRecord;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.api.action.ApiActions;

import app.pig2.DatabaseTables;

import app.db.Model;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.ApiToken;

import app.model.Pig;

import app.model.SyncedEntity;

import app.farm.util.JsonHelpers;
import okhttp3.HttpUrl;

public final class WeightSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    /** createWeightRequest under the name ApiActions uses. */
    public static ApiAction createWeight(ApiToken apiToken, WeightRecord weightRecord, boolean confirmed) {
        return createWeightRequest(apiToken, weightRecord, confirmed);
    }

    public static ApiAction createWeightRequest(ApiToken apiToken, WeightRecord weightRecord, boolean confirmed) {
        // The pig is loaded by the record's pigId. A record with no stored pig fails at the next
        // line, before anything is saved.
        Pig pig = (Pig) ParentContext.loadEntity(DatabaseTables.PIGS, (Long) weightRecord.getValue("pigId"));
        WeighingRecord weighingRecord = new WeighingRecord();
        // At creation time the payload holds whatever sync id the pig has. The pig dependency
        // later writes the pig's server id into weight.pig_id.
        weighingRecord.pigId = pig.getSyncId();
        weighingRecord.weight = weightRecord.getWeight();
        weighingRecord.weighedOn = weightRecord.getWeighedOn();
        weighingRecord.createdAt = (Date) weightRecord.getValue("createdAt");
        weighingRecord.type = (String) weightRecord.getValue("type");
        weighingRecord.entryType = weightRecord.getEntryType();
        JSONObject weightJson = weighingRecord.toJson();
        JSONObject jsonObject = new JSONObject();
        // The weighing JSON is nested under a weight key, which is the same key handleDependency
        // writes pig_id into.
        JsonHelpers.putValue(jsonObject, "weight", weightJson);
        ApiAction apiAction = androidx.lifecycle.e0_2.f("type", "leeo/v2/createWeight", apiToken);
        apiAction.setValue(jsonObject.toString(), "data");
        // Unconfirmed weighings are saved with the unconfirmed status; confirmed ones keep the
        // default status.
        if (!confirmed) {
            apiAction.setStatus("unconfirmed");
        }
        // The action is saved before it is queued for the pig and linked to the weight record.
        apiAction.saveOrThrow();
        apiAction.queueForEntity(pig, null);
        apiAction.setEntity(weightRecord, null);
        return apiAction;
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. Cleanup happens only when a Weight association id
        // exists.
        super.cancel(apiAction);
        Model model = new WeightRecord();
        Long associationId = apiAction.getAssociationId("Weight");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the weight are cancelled before its row is deleted.
            ApiActions.cancelAll(DatabaseTables.API_ACTIONS.forEntity(model));
            model.delete();
        }
    }

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing weight.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new WeightRecord(), ResponseParser.parseJson(response).getJSONObject("weight").getString("id"));
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return ParentContext.createEntityActionDescription(context, 2131886182, new WeightRecord(), count);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "weights").build();
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Pig goes to the parent handler.
        if (!(syncedEntity instanceof Pig)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "weight", "pig_id");
    }
}
