/*
 * Sync action for transport documents that sends a POST to /api/v2/transport_documents. The id in
 * transport_document.id of the reply completes the sync for a TransportDocument model. When the
 * Transport it depends on has synced, that server id is written as
 * transport_document.transport_id.
 */
package app.sync.action;

import app.http.DeviceSet;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.SyncedEntity;

import app.model.Transport;

import app.model.TransportDocument;
import okhttp3.HttpUrl;

public final class TransportDocumentSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing transport_document.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new TransportDocument(), ResponseParser.parseJson(response).getJSONObject("transport_document").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "transport_documents").build();
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return ParentContext.createEntityActionDescription(context, 2131886184, new TransportDocument(), count);
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Transport goes to the parent handler.
        if (!(syncedEntity instanceof Transport)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "transport_document", "transport_id");
    }
}
