package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.SyncedEntity;

import P6.n_2;
import P6.o_2;

/**
 * Moves one pig within a pig distribution on the server.
 */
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
    public final o_2 buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("pigDistribution", false, null, "PigDistributions");
        String pigSyncId = apiAction.getAssociationSyncId("Pig", false, null, "pigs");
        n_2 build = BaseApiRequest.buildUrl("/api/v2", "pig_distributions");
        build.a(associationSyncId);
        build.a("pigs");
        build.a(pigSyncId);
        build.a("move");
        return build.e();
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof Pig || syncedEntity instanceof PigDistribution) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
