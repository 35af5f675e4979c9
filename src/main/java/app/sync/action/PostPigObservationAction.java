/*
 * Finishes a pig observation on the server with a POST to a URL that ClientUtils.createRequest
 * builds from /api/v2, pig_observations, the observation's sync id and finish. The sync id comes
 * from the action's PigObservation association. When it is missing, buildRequest throws
 * IllegalStateException.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.PigObservation;
import app.model.SyncedEntity;

import okhttp3.HttpUrl;

public final class PostPigObservationAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886187, new PigObservation(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("PigObservation", false, null, "pigObservations");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "pig_observations", associationSyncId, "finish");
        }
        throw new IllegalStateException("Trying to communicate pig observation without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // PigObservation dependencies stop here; every other entity type is passed to the
        // superclass.
        if (syncedEntity instanceof PigObservation) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
