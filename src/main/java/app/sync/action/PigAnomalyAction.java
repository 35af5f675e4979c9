/*
 * Creates pig anomalies on the server with a POST to pig_anomalies and stores the id the server
 * returns. Before sending, a Pig dependency supplies its server id as pig_anomaly.pig_id.
 * Cancelling runs the actions queued against the local anomaly row and then deletes that row.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.db.Model;
import app.json.ResponseParser;
import app.model.Anomaly;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigObservation;
import app.model.EntityKind;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import okhttp3.HttpUrl;

public final class PigAnomalyAction extends ParentContext {

  @Override
  public final void cancel(ApiAction action) {
    // The superclass cancel runs first. The local row is touched only when a PigAnomaly
    // association id exists.
    super.cancel(action);

    Model entity = new EntityKind(2);
    Long entityId = action.getAssociationId("PigAnomaly");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      // Queued actions for this row run before it is deleted.
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // Retrieve generated anomaly id from JSON response
    JSONObject data = ResponseParser.parse(response).getJSONObject("pig_anomaly");
    // A reply without a pig_anomaly object or an id throws JSONException, so completeSync is not
    // reached.
    String syncId = data.getString("id");

    SyncAction.completeSync(action, new PigObservation(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, 2131886192, new Anomaly(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "pig_anomalies")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // Matching is by class, so any Pig dependency fills pig_anomaly.pig_id; other entities go to
    // the superclass.
    if (entity instanceof Pig) {
      SyncAction.putDataValue(action, entity.getSyncId(), "pig_anomaly", "pig_id");
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
