/*
 * Finishes a pig disease on the server with a POST to a URL that ClientUtils.createRequest builds
 * from /api/v2, pig_diseases, the disease's sync id and finish. The sync id comes from the
 * action's PigDisease association. With none, buildRequest throws IllegalStateException.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.PigDisease;
import app.model.SyncedEntity;

import okhttp3.HttpUrl;

public final class PostPigDiseaseAction extends SyncAction {
    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886187, new PigDisease(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("PigDisease", false, null, "pigDiseases");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "pig_diseases", associationSyncId, "finish");
        }
        throw new IllegalStateException("Trying to communicate pig disease without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // PigDisease dependencies stop here; every other entity type is passed to the superclass.
        if (syncedEntity instanceof PigDisease) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
