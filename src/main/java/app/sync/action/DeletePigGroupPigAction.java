/*
 * Removes pigs from a pig group on the server with a DELETE on
 * /api/v2/pig_groups/{groupSyncId}/pigs/batch. handleDependency adds each related pig's sync id
 * under pig_group / pig_ids in the request data, so one action can carry many pigs. If the action
 * is cancelled, cancel re-adds to the local group each related pig that has no PigGroupPigs link
 * to it. A 404 response is accepted as an earlier deletion.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

public final class DeletePigGroupPigAction extends SyncAction {
    /** The action type constant the pig group screen reads, as CreatePigGroupPigAction.ACTION_TYPE. */
    public static final int ACTION_TYPE = 0;
    /** The same constant under the name the group member screen reads. */
    public static final int CODE = ACTION_TYPE;

    @Override
    public final void cancel(ApiAction apiAction) {
        super.cancel(apiAction);
        // Without a local group id there is no group to put pigs back into, so cancel does nothing
        // more.
        Long groupId = apiAction.getAssociationId("pigGroup");
        if (groupId != null) {
            QueryBuilder relations = apiAction.getRelations();
            // Only relations whose associationType is "Pig" are candidates for re-adding.
            SqlFilter pigRelations = androidx.lifecycle.e0_2.h("associationType", "Pig");
            QueryBuilder groupPigs = androidx.lifecycle.e0_2.l("PigGroupPigs");
            SqlFilter[] groupPigFilters = {androidx.lifecycle.e0_2.g(groupId, "PigGroupPigs", "groupId"),
                    androidx.lifecycle.e0_2.j("PigGroupPigs", "pigId", "apiActionRelations", "associationId")};
            // The filters go straight into groupPigs' whereClause and whereArgs, so the notExists
            // subquery built from groupPigs below carries them.
            ArrayList whereArgs = (ArrayList) groupPigs.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) groupPigs.whereClause, whereArgs, groupPigFilters, true);
            // Put the action's pigs back into the group where they are no longer in it
            for (Long pigId : relations.having(pigRelations, SqlFilter.notExists(groupPigs)).pluckLongs("associationId")) {
                // A null associationId is skipped rather than passed to addPigToGroup.
                if (pigId != null) {
                    AppHelper.addPigToGroup(groupId, pigId);
                }
            }
        }
    }

    @Override
    public final void handleResponse(Context context, ApiAction apiAction, DeviceSet deviceSet) throws java.io.IOException, org.json.JSONException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            // Any status but 404 is rethrown; a 404 means the pigs are already out of the group on
            // the server.
            if (exception.statusCode != 404) {
                throw exception;
            }
            SentryLogcatAdapter.w("ApiAction", "PigGroupPig not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755030, n, new Object[]{n});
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
            // addPathSegments splits on the slash, so "pigs/batch" adds two segments:
            // /api/v2/pig_groups/{syncId}/pigs/batch.
            build.addPathSegments("pigs/batch");
            return build.build();
        }
        // There is no checkPrerequisites override here, so a missing group sync id surfaces only
        // at request time.
        throw new IllegalStateException("Trying to communicate pig group without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof Pig) {
            // Each pig dependency passes its sync id to appendDataValue under pig_group / pig_ids,
            // which builds the batch list sent in the body.
            appendDataValue(apiAction, syncedEntity.getSyncId(), "pig_group", "pig_ids");
        } else if (syncedEntity instanceof PigGroup) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
