/*
 * Sync action for pig samples that sends a POST to /api/v2/pig_samples. The id in pig_sample.id of
 * the JSON reply goes to completeSync with a PigSample model. Cancelling cancels the queued
 * actions of the local sample row and then deletes that row. A pig dependency fills
 * pig_sample.pig_id with the pig's server id.
 */
package app.sync.action;

import app.http.DeviceSet;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.api.action.ApiActions;

import app.pig2.DatabaseTables;

import app.db.Model;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.Pig;

import app.model.PigSample;

import app.model.SyncedEntity;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

public final class PigSampleSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fails with JSONException when the reply has no pig_sample object or no id inside it.
        ParentContext.completeSync(apiAction, new PigSample(), ResponseParser.parseJson(response).getJSONObject("pig_sample").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "pig_samples").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. Local cleanup happens only when a PigSample association
        // id exists.
        super.cancel(apiAction);
        Model model = new PigSample();
        Long associationId = apiAction.getAssociationId("PigSample");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the sample are cancelled before its row is deleted.
            ApiActions.cancelAll(DatabaseTables.API_ACTIONS.forEntity(model));
            model.delete();
        }
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        // Description built from a string resource, a PigSample model and the count.
        CharSequence description = ParentContext.createEntityActionDescription(context, 2131886182, new PigSample(), count);
        Intrinsics.checkNotNullExpressionValue(description, "createEntityActionDescription(...)");
        return description;
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Pig goes to the parent handler.
        if (!(syncedEntity instanceof Pig)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "pig_sample", "pig_id");
    }
}
