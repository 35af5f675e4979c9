/*
 * Sync action for vaccination session devices that sends a POST to
 * /api/v2/vaccination_session_devices. The id in vaccination_session_device.id of the reply
 * completes the sync for a VaccinationSessionDeviceRecord. Cancelling looks up the association
 * under the VaccinationSessionDevice name, cancels that row's queued actions and deletes the row.
 * Its message is a plural string resource filled with the count.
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

import app.model.SyncedEntity;

import app.model.VaccinationSessionDeviceRecord;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

public final class VaccinationSessionDeviceSync extends ParentContext {

    @Override
    public final void applyServerResponse(Context context, ApiAction apiAction, DeviceSet response) throws java.io.IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing vaccination_session_device.id in the reply throws JSONException.
        ParentContext.completeSync(apiAction, new VaccinationSessionDeviceRecord(), ResponseParser.parseJson(response).getJSONObject("vaccination_session_device").getString("id"));
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "vaccination_session_devices").build();
    }

    @Override
    public final void cancel(ApiAction apiAction) {
        // The parent's cancel runs first. Cleanup happens only when a VaccinationSessionDevice
        // association id exists.
        super.cancel(apiAction);
        Model model = new VaccinationSessionDeviceRecord();
        Long associationId = apiAction.getAssociationId("VaccinationSessionDevice");
        if (associationId != null) {
            model.setValue(associationId, "_id");
            // Queued actions for the device row are cancelled before the row is deleted.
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
        String quantityString = context.getResources().getQuantityString(2131755026, count, Integer.valueOf(count));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return quantityString;
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // The dependency is matched by entity name, not by class. Anything other than a
        // VaccinationSession goes to the parent handler.
        if (!syncedEntity.getEntityName().equals("VaccinationSession")) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        // Writes the session's server id as vaccination_session_device.vaccination_session_id.
        ParentContext.putDataValue(apiAction, syncedEntity.getSyncId(), "vaccination_session_device", "vaccination_session_id");
    }
}
