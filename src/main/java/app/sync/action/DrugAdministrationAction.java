/*
 * Sends a locally recorded drug administration to the server as a POST to the drug_administrations
 * collection, then stores the server's id on the local record through completeSync. Before
 * sending, handleDependency copies the server id of each related record into the request body. The
 * field is chosen by that record's entity name. Cancelling the queued action runs the actions tied
 * to the local record and then deletes that record.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.db.Model;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.DrugAdministration;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public final class DrugAdministrationAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    super.cancel(action);

    // The superclass cancel runs first. Without an association id nothing local is touched, so a
    // cancelled action that never got a row leaves the database unchanged.
    Model entity = new DrugAdministration();
    Long entityId = action.getAssociationId("DrugAdministration");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      // Actions queued against this drug administration are run while its row still exists; the
      // row is deleted only afterwards.
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // The response must contain a drug_administration object with an id field; if either is
    // missing, getJSONObject or getString throws JSONException and no id is stored.
    JSONObject data = ResponseParser.parse(response).getJSONObject("drug_administration");

    // Server assigned id
    String syncId = data.getString("id");
    SyncAction.completeSync(action, new DrugAdministration(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return context.getResources().getQuantityString(R.plurals.r_synchronize_medications, count, count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "drug_administrations")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    final String assocType;

    // For example, a dependency whose entity name is "Pig" writes that pig's sync id into
    // drug_administration.pig_id. Any name not listed falls through to the superclass instead.
    switch (entity.getEntityName()) {
      case "PigDisease":
        assocType = "pig_disease_id";
        break;
      case "VaccinationSession":
        assocType = "vaccination_session_id";
        break;
      case "PigObservation":
        assocType = "pig_observation_id";
        break;
      case "PigTreatment":
        assocType = "pig_treatment_id";
        break;
      case "Pig":
        assocType = "pig_id";
        break;
      default:
        super.handleDependency(action, relation, entity);
        return;
    }

    SyncAction.putDataValue(action, entity.getSyncId(), "drug_administration", assocType);
  }
}
