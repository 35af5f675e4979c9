package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.http.DeviceSet;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;

import eu.renrinex.android.R;

import okhttp3.HttpUrl;

import org.json.JSONException;

/**
 * POSTs a new pig group (ApiActions.createPigGroup: name, created_at, pig_ids) and stores the sync
 * id the server gives it. Pigs that were not synced when the group was queued are appended to
 * pig_ids once their own create actions have run.
 */
public final class CreatePigGroupAction extends ParentContext {

    @Override
    public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
        String syncId = ResponseParser.parse(response).getJSONObject("pig_group").getString("id");
        completeSync(action, new PigGroup(), syncId);
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return createEntityActionDescription(context, R.string.s_synchronize_create, new PigGroup(), count);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction action) {
        return BaseApiRequest.buildUrl("/api/v2", "pig_groups").build();
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        if (dependency instanceof Pig) {
            appendDataValue(action, dependency.getSyncId(), "pig_group", "pig_ids");
        } else {
            super.handleDependency(action, relation, dependency);
        }
    }
}
