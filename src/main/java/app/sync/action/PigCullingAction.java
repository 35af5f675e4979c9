/*
 * Culls a pig on the server by POSTing to that pig's cull endpoint, and stores the returned
 * culling id on the local culling record. The pig's server id goes in the URL, so a Pig dependency
 * adds nothing to the body. Cancelling runs the actions queued against the local culling and then
 * deletes it.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.action.ApiActions;
import app.db.Model;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigCulling;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import okhttp3.HttpUrl;

public final class PigCullingAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    // Local cleanup runs after the superclass cancel, and only when a PigCulling association id is
    // present.
    super.cancel(action);

    Model entity = new PigCulling();
    Long entityId = action.getAssociationId("PigCulling");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      // Actions tied to the culling run before the row is deleted.
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // The culling id is read from the pig_culling object; if the key is missing, JSONException
    // stops processing.
    JSONObject data = ResponseParser.parse(response).getJSONObject("pig_culling");

    // Server assigned id
    String syncId = data.getString("id");
    SyncAction.completeSync(action, new PigCulling(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return context.getResources().getQuantityString(R.plurals.d_synchronize_cull, count, count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    // This returns null while the pig has not been synced. The request cannot be built then,
    // because the id forms part of the path.
    String syncId = action.getAssociationSyncId("Pig", false, null, "pigs");

    if (syncId == null) {
      throw new IllegalStateException("Trying to communicate pig without sync id!");
    }

    // For a pig with server id 42, the path segments are pigs, 42, cull under the api/v2 base.
    return ClientUtils.createRequest("/api/v2", "pigs", syncId, "cull");
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // The Pig branch is left empty, so the pig dependency is resolved without touching the body
    // and without calling the superclass.
    if (entity instanceof Pig) {
      // no id
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
