/*
 * Uploads the acceptance of a locally stored EULA as a POST to that EULA's accept endpoint,
 * addressed by its sync id. checkPrerequisites runs before sending and cancels the action when no
 * sync id exists, so the request is never built for an unsynced EULA. Once the response passes the
 * check, handleResponse deletes the local EULA row.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.json.ResponseParser;
import app.db.SqlFilter;
import app.http.DeviceSet;
import app.model.ApiAction;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import io.sentry.android.core.SentryLogcatAdapter;

public final class EulaAcceptAction extends SyncAction {

    @Override
    public final void checkPrerequisites(ApiAction action) {
        super.checkPrerequisites(action);

        // After the base checks, a missing EULA sync id marks the action canceled and saves it
        // instead of throwing.
        if (action.getAssociationSyncId("Eula", false, null, "eulas") == null) {
            SentryLogcatAdapter.wtf("EULA", "Trying to accept eula without sync id!");
            action.setStatus("canceled");
            action.saveOrThrow();
        }
    }

    @Override
    public final void handleResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException {
        // The local row is deleted only after the response passes the check; with no associated
        // EULA id nothing is removed.
        ResponseParser.check(response);
        Long id = action.getAssociationId("Eula");

        if (id != null) {
            DatabaseTables.EULAS
                    .having(new SqlFilter[]{androidx.lifecycle.e0_2.g(id, "eulas", "_id")})
                    .delete2();
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.eula_accept_upload_message, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        // Throws when the sync id is still null, which checkPrerequisites normally heads off by
        // canceling the action earlier.
        if ((syncId = action.getAssociationSyncId("Eula", false, null, "eulas")) == null) {
            throw new IllegalStateException("Trying to eula without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "eula", syncId, "accept");
    }
}
