/*
 * Creates notes on the server with a POST to notes and saves the returned id on the local note. A
 * dependency whose relation type is notable_id supplies the server id of whatever record the note
 * is attached to. Cancelling runs the actions queued against the local note and then deletes it.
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
import app.model.ApiActionRelation;
import app.model.Note;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import okhttp3.HttpUrl;

public final class NoteAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    // The superclass cancel runs before any local cleanup. The note row is deleted only when the
    // action has a Note association id.
    super.cancel(action);

    Model entity = new Note();
    Long entityId = action.getAssociationId("Note");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      // Actions tied to the note run first; the row is deleted after them.
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // Retrieve generated note id from JSON response
    JSONObject data = ResponseParser.parse(response).getJSONObject("note");

    // getString throws JSONException when the reply has no id, so completeSync is skipped.
    String syncId = data.getString("id");

    // Set generated id for the note
    SyncAction.completeSync(action, new Note(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.create, new Note(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "notes")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // This branch is matched on the relation type, so the note may point at any kind of entity;
    // its server id lands in note.notable_id.
    if ("notable_id".equals(relation.getType())) {
      SyncAction.putDataValue(action, entity.getSyncId(), "note", "notable_id");
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
