/*
 * Sends a transport as a POST to the transport's send endpoint, addressed by its sync id, with a
 * progress message built from the transport's quantity label.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.model.ApiAction;
import app.model.Transport;
import app.ui4.ClientUtils;

public final class TransportSendAction extends TransportAction {

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        // For 3 tasks the inserted text is the formatted "3" followed by the transport quantity
        // label for that count.
        return formatQuantityMessage(context, R.string.transport_send_upload, new Transport(), taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        // Throws IllegalStateException when the transport has no sync id yet.
        if ((syncId = action.getAssociationSyncId("Transport", false, null, "transports")) == null) {
            throw new IllegalStateException("Trying to communicate transport without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "transports", syncId, "send");
    }
}
