/*
 * Sync action for pig observations that sends a POST to /api/v2/pig_observations. On success it
 * reads the new id from pig_observation.id in the JSON reply and hands it to completeSync with a
 * PigObservation model. Cancelling also cancels every queued action tied to the local observation
 * row and then deletes that row. When the pig it depends on has synced, the pig's server id is
 * written as pig_observation.pig_id.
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

import app.model.Observation;

import app.model.Pig;

import app.model.PigObservation;

import app.model.SyncedEntity;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

public final class PigObservationSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        // getJSONObject and getString throw JSONException when a key is missing, so a reply
        // without pig_observation.id fails here.
        ParentContext.completeSync(apiAction, new PigObservation(), ResponseParser.parseJson(response).getJSONObject("pig_observation").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "pig_observations").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. The local row is touched only when the action has a
        // PigObservation association.
        super.cancel(apiAction);
        Model model = new PigObservation();
        Long associationId = apiAction.getAssociationId("PigObservation");
        if (associationId != null) {
            // A bare model with only _id set is enough to find the row's queued actions and to
            // delete the row.
            model.setValue(associationId, "_id");
            // Actions queued for this entity are cancelled before the row is deleted.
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
        Intrinsics.checkNotNullParameter(context, "context");
        // The label comes from a string resource, an Observation model and the count.
        CharSequence description = ParentContext.createEntityActionDescription(context, 2131886192, new Observation(), count);
        Intrinsics.checkNotNullExpressionValue(description, "createEntityActionDescription(...)");
        return description;
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Pig goes to the parent handler.
        if (!(syncedEntity instanceof Pig)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "pig_observation", "pig_id");
    }
}
