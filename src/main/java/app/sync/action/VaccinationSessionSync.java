/*
 * Sync action for vaccination sessions that sends a POST to /api/v2/vaccination_sessions. The id
 * in vaccination_session.id of the reply completes the sync for a VaccinationSessionRecord.
 * Cancelling cancels the queued actions of the local session row and then deletes that row. It
 * does not override handleDependency, so dependencies go to the parent class.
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

import app.model.VaccinationSessionRecord;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

public final class VaccinationSessionSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing vaccination_session.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new VaccinationSessionRecord(), ResponseParser.parseJson(response).getJSONObject("vaccination_session").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "vaccination_sessions").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. Cleanup happens only when a VaccinationSession
        // association id exists.
        super.cancel(apiAction);
        Model model = new VaccinationSessionRecord();
        Long associationId = apiAction.getAssociationId("VaccinationSession");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the session are cancelled before its row is deleted.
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
        Intrinsics.checkNotNullParameter(context, "context");
        // The count selects the plural form and is also its format argument.
        String quantityString = context.getResources().getQuantityString(2131755027, count, Integer.valueOf(count));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return quantityString;
    }
}
