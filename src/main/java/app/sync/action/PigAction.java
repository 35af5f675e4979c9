/*
 * Creates pigs on the server with a POST and reconciles the reply with the local pig. The server
 * id is recorded on the pig and passed on to any undo action. Duplicate and conflict reports are
 * handled through PigSync inside one database session. The pig is saved and its sync id
 * propagated. Dependent actions are then replayed. Cancelling runs the actions queued against the
 * local pig and then deletes it.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.EntityNotFoundException;
import app.db.Model;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.Pig;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import app.sync.PigSync;
import okhttp3.HttpUrl;

public final class PigAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    super.cancel(action);

    Model entity = new Pig();
    Long entityId = action.getAssociationId("Pig");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    JSONObject data = ResponseParser.parse(response).getJSONObject("pig");

    // Set generated id for the pig
    String syncId = data.getString("id");
    Pig pig = new Pig();
    // The sync id is set before the local id is known, so it is also present on the pig passed to
    // the undo and replay steps.
    pig.setSyncId(syncId);

    // Pass the server assigned id on to the undo action
    Long undoActionId = (Long) action.getValue("undo_api_action_id");
    // Only actions that have an undo_api_action_id give the undo action the new server id.
    if (undoActionId != null) {
      ErrorCorrectionAction.appendResourceId(action.getUndoAction(), syncId);
    }

    Long localId = action.getAssociationId("Pig");
    // All local reconciliation, replay included, happens only when the action has a local pig.
    // Without one, the reply only feeds the undo action.
    if (localId != null) {
      pig.setValue(localId, "_id");

      DatabaseSession pigSession = DatabaseManager.openSession();

      try {
        // A duplicate_of key holding JSON null is skipped, the same as a missing key.
        if (data.has("duplicate_of") && !data.isNull("duplicate_of")) {
          JSONObject duplicateOwner = data.getJSONObject("duplicate_of");
          String duplicateId = duplicateOwner.getString("id");
          PigSync.handleDuplicate(pigSession, pig, duplicateId, action.getApiToken());
        }

        try {
          // Conflicting update
          if (data.has("conflicts") && !data.isNull("conflicts")) {
            // The pig is saved with its conflict flag before the conflicts are stored, and saved
            // again afterwards.
            pig.setHasConflicts(true);
            pig.saveOrThrow();

            JSONArray conflicts = data.getJSONArray("conflicts");
            PigSync.saveConflicts(pigSession, pig, conflicts, action.getApiToken());
            pig.saveOrThrow();
          } else {
            pig.saveOrThrow();
          }

          // propagateSyncId runs only after a successful save; a failed save skips it.
          pig.propagateSyncId();
        }
        catch (EntityNotFoundException e) {
          // If the local pig row no longer exists, its _id is cleared, so the replay below gets a
          // pig with only the server id.
          pig.clearAttributes("_id");
        }
      } finally {
        // The session is released whether or not handling throws.
        pigSession.release(false);
      }

      // Replay runs only when other actions depend on this one.
      if (action.getDependentActions().exists()) {
        ApiActions.replayActions(action, pig);
      }
    }
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.s_synchronize_create, new Pig(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "pigs")
        .build();
  }
}
