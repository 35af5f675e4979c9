/*
 * Sync action for survey results that sends a POST to /api/v2/survey_results. The id in
 * survey_result.id of the reply completes the sync for a SurveyResult model. A dependency is
 * matched by the relation type rather than by the entity's class, so whatever entity is linked as
 * surveyable_id provides its server id.
 */
package app.sync.action;

import app.http.DeviceSet;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.json.ResponseParser;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.SurveyResult;

import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class SurveyResultSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        // A missing survey_result.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new SurveyResult(), ResponseParser.parseJson(response).getJSONObject("survey_result").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "survey_results").build();
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        return ParentContext.createEntityActionDescription(context, 2131886184, new SurveyResult(), count);
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Only relations of type surveyable_id are handled here. Any other relation goes to the
        // parent handler.
        if (!"surveyable_id".equals(apiActionRelation.getType())) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "survey_result", "surveyable_id");
    }
}
