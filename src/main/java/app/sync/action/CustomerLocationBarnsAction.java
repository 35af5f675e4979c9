/*
 * Describes a queued POST that sends barns for one customer location. The URL is
 * /api/v2/locations/{syncId}/barns, built from the location's server sync id, and the status
 * message comes from a Barn template and the pending count.
 */
package app.sync.action;

import android.content.Context;

import app.model.ApiAction;
import app.model.Barn;
import app.ui4.ClientUtils;

public final class CustomerLocationBarnsAction extends app.sync.action.ParentContext {

    public CustomerLocationBarnsAction() {
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return createEntityActionDescription(context, 2131886184, new Barn(), count);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        // A null sync id means the location cannot be addressed on the server, so the request
        // fails here.
        String customerLocationSyncId = action.getAssociationSyncId("CustomerLocation", false, null, "customerLocations");
        if (customerLocationSyncId == null) {
            throw new IllegalStateException("Trying to communicate customer location without sync id!");
        }
        return ClientUtils.createRequest("/api/v2", "locations", customerLocationSyncId, "barns");
    }

}
