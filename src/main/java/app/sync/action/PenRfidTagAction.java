/*
 * Sends a POST to /api/v2/pens/{syncId}/change_rfid_tag for the pen linked to the action and
 * throws IllegalStateException when that pen has no sync id. The status message is a plural string
 * chosen by the pending count.
 */
package app.sync.action;

import android.content.Context;

import app.model.ApiAction;
import app.ui4.ClientUtils;

public final class PenRfidTagAction extends app.sync.action.ParentContext {

    public PenRfidTagAction() {
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return context.getResources().getQuantityString(2131755018, count, count);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        String penSyncId = action.getAssociationSyncId("Pen", false, null, "pens");
        if (penSyncId == null) {
            throw new IllegalStateException("Trying to communicate pen without sync id!");
        }
        return ClientUtils.createRequest("/api/v2", "pens", penSyncId, "change_rfid_tag");
    }

}
