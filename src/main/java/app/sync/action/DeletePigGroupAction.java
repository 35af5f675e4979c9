/*
 * Deletes one pig group on the server with a DELETE on /api/v2/pig_groups/{syncId}.
 * checkPrerequisites cancels the action and stores an error message when the group has no sync id.
 * handleResponse treats a 404 as proof that the group is already gone. buildRequest uses the same
 * "pigGroup" / "PigGroups" lookup as the check, so it throws only when that check was skipped.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

import io.sentry.android.core.SentryLogcatAdapter;

public final class DeletePigGroupAction extends SyncAction {
    @Override
    public final void checkPrerequisites(ApiAction apiAction) {
        // Without a sync id the group was never stored on the server, so the action is cancelled
        // instead of sent.
        if (apiAction.getAssociationSyncId("pigGroup", false, null, "PigGroups") == null) {
            // Stored first because the warning below reads it back through getLastErrorMessage.
            apiAction.setValue("Trying to delete pigGroup without sync id!", "lastErrorMessage");
            cancel(apiAction);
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
            // Only a 404 is swallowed; every other API error is rethrown.
            if (exception.statusCode != 404) {
                throw exception;
            }
            SentryLogcatAdapter.w("ApiAction", "Pig group not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886186, new PigGroup(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "DELETE";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("pigGroup", false, null, "PigGroups");
        if (associationSyncId != null) {
            HttpUrl.Builder build = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
            build.addPathSegment(associationSyncId);
            return build.build();
        }
        // Throws only when no sync id exists, which checkPrerequisites already turns into a
        // cancel.
        throw new IllegalStateException("Trying to delete pigGroup without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // PigGroup dependencies stop here; every other entity type is passed to the superclass.
        if (syncedEntity instanceof PigGroup) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
