/*
 * Neuters a pig on the server with a POST to a URL that ClientUtils.createRequest builds from
 * /api/v2, pigs, the pig's sync id and neuter. The sync id comes from the action's Pig
 * association. When it is null, buildRequest throws IllegalStateException.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;

import okhttp3.HttpUrl;

public final class PostNeuterPigAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755035, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("Pig", false, null, "pigs");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "pigs", associationSyncId, "neuter");
        }
        throw new IllegalStateException("Trying to communicate pig without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Pig dependencies stop here; other entity types go to the superclass handler.
        if (syncedEntity instanceof Pig) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
