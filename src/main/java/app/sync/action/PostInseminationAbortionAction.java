/*
 * Records an abortion for an insemination with a POST to a URL that ClientUtils.createRequest
 * builds from /api/v2, inseminations, the insemination's sync id and abortion. The sync id comes
 * from the action's Insemination association. With none, buildRequest throws
 * IllegalStateException.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Insemination;
import app.model.SyncedEntity;

import okhttp3.HttpUrl;

public final class PostInseminationAbortionAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755012, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("Insemination", false, null, "inseminations");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "inseminations", associationSyncId, "abortion");
        }
        throw new IllegalStateException("Trying to communicate insemination without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Insemination dependencies stop here; every other entity type is handed to the
        // superclass.
        if (syncedEntity instanceof Insemination) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
