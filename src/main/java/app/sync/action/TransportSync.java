/*
 * Sync action for transports that sends a POST to /api/v2/transports, built on TransportAction.
 * The id in transport.id of the reply completes the sync for a Transport model. Cancelling cancels
 * the queued actions of the local transport row and then deletes that row. A synced Pig dependency
 * is passed to TransportAction.replaceLocalPigId, and any other dependency goes to the parent.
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

import app.model.Pig;

import app.model.SyncedEntity;

import app.model.Transport;
import okhttp3.HttpUrl;

public final class TransportSync extends TransportAction {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing transport.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new Transport(), ResponseParser.parseJson(response).getJSONObject("transport").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "transports").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. Cleanup happens only when a Transport association id
        // exists.
        super.cancel(apiAction);
        Model model = new Transport();
        Long associationId = apiAction.getAssociationId("Transport");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the transport are cancelled before its row is deleted.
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
        return ParentContext.createEntityActionDescription(context, 2131886184, new Transport(), count);
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Uses the shared TransportAction helper to replace the pig's local id in the action with
        // its synced one.
        if (syncedEntity instanceof Pig) {
            TransportAction.replaceLocalPigId(apiAction, syncedEntity);
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
