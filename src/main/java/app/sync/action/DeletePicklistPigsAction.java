/*
 * Removes one pig from a picklist on the server with DELETE
 * /api/v2/picklists/{picklistSyncId}/pigs/{pigSyncId}. Both sync ids come from the action's
 * associations. There is no checkPrerequisites override, so a missing id shows up only when
 * buildRequest runs. A 404 response is logged and accepted as an earlier deletion.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.Pig;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Objects;

public final class DeletePicklistPigsAction extends SyncAction {
    @Override
    public final void handleResponse(Context context, ApiAction apiAction, DeviceSet deviceSet) throws java.io.IOException, org.json.JSONException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            // Any status other than 404 is rethrown as a real failure; a 404 means the entry is
            // already gone.
            if (exception.statusCode != 404) {
                throw exception;
            }
            SentryLogcatAdapter.w("ApiAction", "PicklistPig not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755029, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "DELETE";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("picklist", false, null, "picklists");
        String pigSyncId = apiAction.getAssociationSyncId("Pig", false, null, "pigs");
        // Only the picklist id decides the branch. A missing picklist id throws
        // IllegalStateException below, while a missing pig id makes requireNonNull throw
        // NullPointerException before the URL is built.
        if (associationSyncId != null) {
            HttpUrl.Builder build = BaseApiRequest.buildUrl("/api/v2", "picklists");
            build.addPathSegment(associationSyncId);
            // The single segment "pigs" sits between the picklist id and the pig id.
            build.addPathSegments("pigs");
            Objects.requireNonNull(pigSyncId);
            build.addPathSegment(pigSyncId);
            return build.build();
        }
        throw new IllegalStateException("Trying to communicate picklist without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Pig and Picklist dependencies stop here; only other entity types reach the superclass
        // handler.
        if (syncedEntity instanceof Pig || syncedEntity instanceof Picklist) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
