/*
 * Deletes one transport on the server with a DELETE on /api/v2/transports/{syncId}.
 * checkPrerequisites cancels the action, with an error message, when the transport has no sync id.
 * handleResponse logs a 404 and accepts it as an earlier deletion. The sync id is looked up with
 * the same "Transport" / "transports" arguments in both the check and buildRequest, so a passing
 * action always gets a URL.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.model.Transport;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

import io.sentry.android.core.SentryLogcatAdapter;

public final class DeleteTransportAction extends SyncAction {
    @Override
    public final void checkPrerequisites(ApiAction apiAction) {
        // A transport with no sync id has no server copy to delete, so the action is cancelled
        // instead of sent.
        if (apiAction.getAssociationSyncId("Transport", false, null, "transports") == null) {
            apiAction.setValue("Trying to delete transport without sync id!", "lastErrorMessage");
            cancel(apiAction);
            // Logged after setValue so the warning carries the message just stored.
            SentryLogcatAdapter.w("ApiAction", apiAction.getLastErrorMessage());
        } else {
            super.checkPrerequisites(apiAction);
        }
    }

    @Override
    public final void handleResponse(Context context, ApiAction apiAction, DeviceSet deviceSet) throws java.io.IOException, org.json.JSONException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            // Only a 404 is treated as success; any other API error is rethrown to the caller.
            if (exception.statusCode != 404) {
                throw exception;
            }
            SentryLogcatAdapter.w("ApiAction", "Transport not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886186, new Transport(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "DELETE";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("Transport", false, null, "transports");
        if (associationSyncId != null) {
            HttpUrl.Builder build = BaseApiRequest.buildUrl("/api/v2", "transports");
            build.addPathSegment(associationSyncId);
            return build.build();
        }
        // Reached only without a sync id, which checkPrerequisites has already cancelled.
        throw new IllegalStateException("Trying to delete transport without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Transport dependencies stop here; other entity types get the superclass handling.
        if (syncedEntity instanceof Transport) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
