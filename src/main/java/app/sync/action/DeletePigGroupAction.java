package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.net.DeviceSet;
import app.parsing.ResponseParser;

import P6.n_2;
import P6.o_2;

import io.sentry.android.core.H_2;

/**
 * Deletes one pig group on the server, addressed by its sync id.
 */
public final class DeletePigGroupAction extends SyncAction {
    @Override
    public final void checkPrerequisites(ApiAction apiAction) {
        if (apiAction.getAssociationSyncId("pigGroup", false, null, "PigGroups") == null) {
            apiAction.setValue("Trying to delete pigGroup without sync id!", "lastErrorMessage");
            cancel(apiAction);
            H_2.p("ApiAction", apiAction.getLastErrorMessage());
        } else {
            super.checkPrerequisites(apiAction);
        }
    }

    @Override
    public final void execute(Context context, ApiAction apiAction, DeviceSet deviceSet) throws ApiException {
        try {
            ResponseParser.parse(deviceSet);
        } catch (ApiException exception) {
            if (exception.statusCode != 404) {
                // Only a 404 is tolerated as already deleted. Other statuses propagate.
                throw exception;
            }
            H_2.q("ApiAction", "Pig group not found. Already deleted?", exception);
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
    public final o_2 buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("pigGroup", false, null, "PigGroups");
        if (associationSyncId != null) {
            n_2 build = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
            build.a(associationSyncId);
            return build.e();
        }
        throw new IllegalStateException("Trying to delete pigGroup without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof PigGroup) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
