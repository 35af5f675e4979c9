/*
 * Sends a feeder balance as a POST to the feeder's balance endpoint, addressed by the feeder's
 * sync id, and keeps the base class's prerequisite checks and response handling.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.model.ApiAction;
import app.ui4.ClientUtils;

public final class FeederBalanceAction extends SyncAction {

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.feeder_balance_upload_message, taskCount, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        // A feeder without a sync id cannot be addressed on the server, so building the URL fails
        // with IllegalStateException.
        if ((syncId = action.getAssociationSyncId("Feeder", false, null, "feeders")) == null) {
            throw new IllegalStateException("Trying to communicate feeder without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "feeders", syncId, "balance");
    }
}
