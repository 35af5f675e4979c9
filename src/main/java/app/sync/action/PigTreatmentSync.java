/*
 * Sync action for pig treatments that sends a POST to /api/v2/pig_treatments. The id in
 * pig_treatment.id of the reply completes the sync for a PigTreatment model. Cancelling cancels
 * the queued actions of the local treatment row and then deletes that row. A dependency can be a
 * pig disease, a pig observation or a pig, and each fills its own id field under pig_treatment.
 */
package app.sync.action;

import app.http.DeviceSet;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.api.action.ApiActions;

import app.pig2.DatabaseTables;

import app.db.Model;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.PigTreatment;

import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class PigTreatmentSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing pig_treatment.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new PigTreatment(), ResponseParser.parseJson(response).getJSONObject("pig_treatment").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "pig_treatments").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. The row is cleaned up only when a PigTreatment
        // association id is present.
        super.cancel(apiAction);
        Model model = new PigTreatment();
        Long associationId = apiAction.getAssociationId("PigTreatment");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the treatment are cancelled before its row is deleted.
            ApiActions.cancelAll(DatabaseTables.API_ACTIONS.forEntity(model));
            model.delete();
        }
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return ParentContext.createEntityActionDescription(context, 2131886198, new PigTreatment(), count);
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        String str;
        // The entity name selects the field. For example, a synced PigObservation writes its
        // server id to pig_treatment.pig_observation_id.
        String entityName = syncedEntity.getEntityName();
        switch (entityName) {
            case "PigDisease":
                str = "pig_disease_id";
                break;
            case "PigObservation":
                str = "pig_observation_id";
                break;
            case "Pig":
                str = "pig_id";
                break;
            default:
                // Any other entity name goes to the parent handler.
                super.handleDependency(apiAction, apiActionRelation, syncedEntity);
                throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "pig_treatment", str);
    }
}
