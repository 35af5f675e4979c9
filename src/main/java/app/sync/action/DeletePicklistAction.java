/*
 * Deletes one picklist on the server. checkPrerequisites cancels the action when the picklist has
 * no sync id. Otherwise buildRequest turns that sync id into a DELETE on
 * /api/v2/picklists/{syncId}, and handleResponse accepts a 404 as success. Both methods look the
 * sync id up with the same arguments, so a picklist that passes the check also yields a URL.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

import io.sentry.android.core.SentryLogcatAdapter;

public final class DeletePicklistAction extends SyncAction {
    @Override
    public final void checkPrerequisites(ApiAction apiAction) {
        // A null sync id means the picklist has no server copy to delete, so the action is
        // cancelled instead of sent.
        if (apiAction.getAssociationSyncId("picklist", false, null, "picklists") == null) {
            // The message is stored before cancel so that the warning logged next can read it back
            // from the action.
            apiAction.setValue("Trying to delete picklist without sync id!", "lastErrorMessage");
            cancel(apiAction);
            SentryLogcatAdapter.w("ApiAction", apiAction.getLastErrorMessage());
        } else {
            // Only a picklist with a sync id reaches the superclass checks.
            super.checkPrerequisites(apiAction);
        }
    }

    @Override
    public final void handleResponse(Context context, ApiAction apiAction, DeviceSet deviceSet) throws java.io.IOException, org.json.JSONException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            // A missing picklist on the server counts as already deleted
            if (exception.statusCode != 404) {
                throw exception;
            }
            SentryLogcatAdapter.w("ApiAction", "Picklist not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886186, new Picklist(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "DELETE";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("picklist", false, null, "picklists");
        if (associationSyncId != null) {
            HttpUrl.Builder build = BaseApiRequest.buildUrl("/api/v2", "picklists");
            build.addPathSegment(associationSyncId);
            return build.build();
        }
        // Reached only if buildRequest runs without a sync id, a case that checkPrerequisites
        // already cancels.
        throw new IllegalStateException("Trying to delete picklist without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Picklist dependencies stop here and are not passed to the superclass; every other entity
        // type gets the default handling.
        if (syncedEntity instanceof Picklist) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
