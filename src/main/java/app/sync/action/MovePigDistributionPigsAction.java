/*
 * Moves one pig within a pig distribution by POSTing to
 * /api/v2/pig_distributions/{distributionSyncId}/pigs/{pigSyncId}/move. Both sync ids are read
 * from the action's associations when the request is built. There are no checkPrerequisites or
 * handleResponse overrides here.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.SyncedEntity;

import okhttp3.HttpUrl;

public final class MovePigDistributionPigsAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755033, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("pigDistribution", false, null, "PigDistributions");
        String pigSyncId = apiAction.getAssociationSyncId("Pig", false, null, "pigs");
        HttpUrl.Builder build = BaseApiRequest.buildUrl("/api/v2", "pig_distributions");
        // Each addPathSegment adds one segment, in the order distribution id, "pigs", pig id,
        // "move".
        build.addPathSegment(associationSyncId);
        build.addPathSegment("pigs");
        build.addPathSegment(pigSyncId);
        build.addPathSegment("move");
        return build.build();
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Pig and PigDistribution dependencies stop here; every other entity type reaches the
        // superclass.
        if (syncedEntity instanceof Pig || syncedEntity instanceof PigDistribution) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
