/*
 * Sends a PATCH for one feeder to /api/v2/feeders/{syncId}, taking the sync id from the action's
 * Feeder association. The status text comes from a FeederRecord template and the pending count.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.FeederRecord;

public final class FeederUpdateAction extends app.sync.action.ParentContext {
    /** The action type constant the feeder balance screen reads, as DeletePigGroupPigAction.ACTION_TYPE. */
    public static final int ID = 0;

    public FeederUpdateAction() {
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return createEntityActionDescription(context, 2131886202, new FeederRecord(), count);
    }

    @Override
    public String getHttpMethod() {
        return "PATCH";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        // A feeder without a sync id cannot be addressed, so the call throws IllegalStateException
        // instead of patching the collection URL.
        String feederSyncId = action.getAssociationSyncId("Feeder", false, null, "feeders");
        if (feederSyncId == null) {
            throw new IllegalStateException("Trying to communicate feeder without sync id!");
        }
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "feeders");
        url.addPathSegment(feederSyncId);
        return url.build();
    }

}
