/*
 * Creates picklists on the server with a POST and stores the returned id on the local picklist.
 * Cancelling runs the actions queued against the local picklist and then deletes it. No
 * handleDependency override exists here, so all dependencies are handled by the superclass.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.db.Model;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.Picklist;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import okhttp3.HttpUrl;

public final class PicklistAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    super.cancel(action);

    // The association is looked up under the key "picklist". With no association id, the cancel
    // does nothing locally beyond the superclass call.
    Model entity = new Picklist();
    Long entityId = action.getAssociationId("picklist");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      // Actions queued against this picklist are run before its row is deleted.
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // Retrieve generated picklist id from JSON response
    JSONObject data = ResponseParser.parse(response).getJSONObject("picklist");
    // A reply without a picklist object or an id throws JSONException before completeSync.
    String syncId = data.getString("id");

    // Store generated id with the picklist
    SyncAction.completeSync(action, new Picklist(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    // The message uses the s_synchronize_create string together with the picklist entity and the
    // count.
    CharSequence description = createEntityActionDescription(context, R.string.s_synchronize_create, new Picklist(), count);
    return description;
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "picklists")
        .build();
  }
}
