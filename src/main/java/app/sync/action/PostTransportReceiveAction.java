/*
 * Marks a transport as received on the server with a POST to a URL built from /api/v2, transports,
 * the transport's sync id and receive. There is no handleDependency override here, so every
 * dependency gets the superclass handling.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.model.ApiAction;
import app.model.Transport;

import okhttp3.HttpUrl;

public final class PostTransportReceiveAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886191, new Transport(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("Transport", false, null, "transports");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "transports", associationSyncId, "receive");
        }
        // Thrown when the action has no Transport sync id.
        throw new IllegalStateException("Trying to communicate transport without sync id!");
    }
}
