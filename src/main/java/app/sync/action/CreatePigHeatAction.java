package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;
import app.http.DeviceSet;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.EntityKind;
import app.model.Pig;
import app.model.SyncedEntity;

import eu.renrinex.android.R;

import okhttp3.HttpUrl;

import org.json.JSONException;

/**
 * POSTs a pig heat (RegisterHeatAction: pig_id, remark, in_heat, created_at under "pig_heat") and
 * stores the sync id the server gives the local heat row. A pig that was not synced when the heat
 * was queued gets its pig_id filled in once its own create action has run.
 */
public final class CreatePigHeatAction extends ParentContext {

    public static final int TYPE = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
        String syncId = ResponseParser.parse(response).getJSONObject("pig_heat").getString("id");
        SyncAction.completeSync(action, new EntityKind(3), syncId);
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return createEntityActionDescription(context, R.string.create, new EntityKind(3), count);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction action) {
        return BaseApiRequest.buildUrl("/api/v2", "pig_heats").build();
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        if (dependency instanceof Pig) {
            SyncAction.putDataValue(action, dependency.getSyncId(), "pig_heat", "pig_id");
        } else {
            super.handleDependency(action, relation, dependency);
        }
    }
}
