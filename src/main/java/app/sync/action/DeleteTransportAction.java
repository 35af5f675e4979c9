package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.model.Transport;
import app.net.DeviceSet;
import app.parsing.ResponseParser;

import P6.n_2;
import P6.o_2;

import io.sentry.android.core.H_2;

/**
 * Deletes one transport on the server, addressed by its sync id.
 */
public final class DeleteTransportAction extends SyncAction {
    @Override
    public final void checkPrerequisites(ApiAction apiAction) {
        if (apiAction.getAssociationSyncId("Transport", false, null, "transports") == null) {
            apiAction.setValue("Trying to delete transport without sync id!", "lastErrorMessage");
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
                // Statuses other than 404 fail the action. A 404 counts as already deleted.
                throw exception;
            }
            H_2.q("ApiAction", "Transport not found. Already deleted?", exception);
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return SyncAction.formatQuantityMessage(context, 2131886186, new Transport(), n);
    }

    @Override
    public final String getHttpMethod() {
        return "DELETE";
    }

    @Override
    public final o_2 buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("Transport", false, null, "transports");
        if (associationSyncId != null) {
            n_2 build = BaseApiRequest.buildUrl("/api/v2", "transports");
            build.a(associationSyncId);
            return build.e();
        }
        throw new IllegalStateException("Trying to delete transport without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof Transport) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
