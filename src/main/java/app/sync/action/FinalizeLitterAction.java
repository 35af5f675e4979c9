/*
 * Sends a POST to /api/v2/inseminations/{syncId}/finalize_litter for the insemination linked to
 * the action. When a dependency is handled, an Insemination needs no change to the stored data,
 * because buildRequest reads the sync id when the URL is built; any other entity goes to the
 * parent's handling.
 */
package app.sync.action;

import android.content.Context;

import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Insemination;
import app.model.SyncedEntity;
import app.ui4.ClientUtils;

public final class FinalizeLitterAction extends app.sync.action.ParentContext {

    public FinalizeLitterAction() {
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        return context.getResources().getQuantityString(2131755038, count, count);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        // Throws when the insemination has no sync id, because the path cannot be built without
        // it.
        String inseminationSyncId = action.getAssociationSyncId("Insemination", false, null, "inseminations");
        if (inseminationSyncId == null) {
            throw new IllegalStateException("Trying to communicate insemination without sync id!");
        }
        return ClientUtils.createRequest("/api/v2", "inseminations", inseminationSyncId, "finalize_litter");
    }

    @Override
    public void handleDependency(final ApiAction action, final ApiActionRelation relation, final SyncedEntity entity) {
        if (entity instanceof Insemination) {
            // nothing needed here
        } else {
            super.handleDependency(action, relation, entity);
        }
    }

}
