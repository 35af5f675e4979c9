package app.sync.action;

import android.content.Context;

import org.json.JSONException;

import app.api.BaseApiRequest;

import app.api.ResponseParser;

import app.api.action.ApiActions;

import app.pig2.DatabaseTables;

import app.db.Model;

import app.model.ApiAction;

import app.model.VaccinationSessionRecord;

/**
 * Sync action that POSTs a vaccination session; handleDependency is inherited from the base.
 */
public final class VaccinationSessionSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, C.h response) throws JSONException {
        S5.i_2.f(context, "context");
        ParentContext.completeSync(apiAction, new VaccinationSessionRecord(), ResponseParser.parseJson(response).getJSONObject("vaccination_session").getString("id"));
    }

    @Override
    public final P6.o_2 buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "vaccination_sessions").e();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        super.cancel(apiAction);
        Model model = new VaccinationSessionRecord();
        // The lookup key is "VaccinationSession", not the record class name.
        Long associationId = apiAction.getAssociationId("VaccinationSession");
        if (associationId != null) {
            // Queued actions of the local session are cancelled before its row is deleted; a null
            // id skips both.
            model.setValue(associationId, "_id");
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
        S5.i_2.f(context, "context");
        // count selects the plural form and is also the format argument.
        String quantityString = context.getResources().getQuantityString(2131755027, count, Integer.valueOf(count));
        S5.i_2.e(quantityString, "getQuantityString(...)");
        return quantityString;
    }
}
