/*
 * Sends a PATCH to /api/v2/picklists/{syncId} for the linked picklist and describes pending work
 * with a Picklist template and the count. A Picklist dependency needs no change, because the sync
 * id is read when the request is built; other entities go to the parent.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.SyncedEntity;

public final class PicklistUpdateAction extends app.sync.action.ParentContext {

    public PicklistUpdateAction() {
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        CharSequence createEntityActionDescription = createEntityActionDescription(context, 2131886202, new Picklist(), count);
        return createEntityActionDescription;
    }

    @Override
    public String getHttpMethod() {
        return "PATCH";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        // The association is looked up under the lower-case name picklist, unlike the capitalised
        // names used by the other actions. A null sync id stops the request with
        // IllegalStateException.
        String picklistSyncId = action.getAssociationSyncId("picklist", false, null, "picklists");
        if (picklistSyncId == null) {
            throw new IllegalStateException("Trying to communicate picklist without sync id!");
        }
        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "picklists");
        url.addPathSegment(picklistSyncId);
        return url.build();
    }

    @Override
    public void handleDependency(final ApiAction action, final ApiActionRelation relation, final SyncedEntity entity) {
        if (entity instanceof Picklist) {
            // nothing needed here
        } else {
            super.handleDependency(action, relation, entity);
        }
    }

}
