/*
 * Sync action for work-list postponements that sends a POST to /api/v2/worklist_postponements. An
 * EntityKind(5) model stands for the entity in completing the sync, in cancelling and in the
 * message. Cancelling deletes the local row found through the WorkListPostponement association. A
 * Pig dependency fills worklist_postponement.pig_id with the pig's server id.
 */
package app.sync.action;

import app.http.DeviceSet;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.db.Model;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.EntityKind;

import app.model.Pig;

import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class WorkListPostponementSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing worklist_postponement.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new EntityKind(5), ResponseParser.parseJson(response).getJSONObject("worklist_postponement").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "worklist_postponements").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. The row is deleted only when a WorkListPostponement
        // association id exists.
        super.cancel(apiAction);
        Model model = new EntityKind(5);
        Long associationId = apiAction.getAssociationId("WorkListPostponement");
        if (associationId != null) {
            // Only the local row is deleted here, and no queued actions of the entity are
            // cancelled.
            model.setValue(associationId, "_id");
            model.delete();
        }
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        // Description built from a string resource, an EntityKind(5) model and the count.
        return ParentContext.createEntityActionDescription(context, 2131886182, new EntityKind(5), count);
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Pig goes to the parent handler.
        if (!(syncedEntity instanceof Pig)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "worklist_postponement", "pig_id");
    }
}
