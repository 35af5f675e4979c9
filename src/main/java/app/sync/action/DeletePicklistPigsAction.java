package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.Pig;
import app.model.SyncedEntity;
import app.net.DeviceSet;
import app.parsing.ResponseParser;

import P6.n_2;
import P6.o_2;

import io.sentry.android.core.H_2;

import java.util.Objects;

/**
 * Removes one pig from a picklist on the server. There is no prerequisite check, so missing sync
 * ids only surface when the request is built.
 */
public final class DeletePicklistPigsAction extends SyncAction {
    @Override
    public final void execute(Context context, ApiAction apiAction, DeviceSet deviceSet) throws ApiException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            // A 404 means the pig is already off the picklist and counts as success. Other
            // statuses are rethrown.
            if (exception.statusCode != 404) {
                throw exception;
            }
            H_2.q("ApiAction", "PicklistPig not found. Already deleted?", exception);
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
    public final o_2 buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("picklist", false, null, "picklists");
        String pigSyncId = apiAction.getAssociationSyncId("Pig", false, null, "pigs");
        if (associationSyncId != null) {
            n_2 build = BaseApiRequest.buildUrl("/api/v2", "picklists");
            build.a(associationSyncId);
            build.b("pigs");
            Objects.requireNonNull(pigSyncId);
            build.a(pigSyncId);
            return build.e();
        }
        throw new IllegalStateException("Trying to communicate picklist without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof Pig || syncedEntity instanceof Picklist) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
