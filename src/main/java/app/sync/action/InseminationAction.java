/*
 * Creates inseminations on the server with a POST and reconciles the reply with local data. The
 * reply's offspring breed is resolved to a local breed id. The server id is then checked against
 * existing local rows. When no row has that id yet, the id is stored through completeSync. When a
 * row already has it, that row takes over this record's offspring and queued actions, and this
 * record is deleted. Dependent actions are then replayed against the surviving row.
 */
package app.sync.action;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Insemination;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.sync.BreedSync;
import app.cache.holder.SyncResultHolder;
import okhttp3.HttpUrl;

public final class InseminationAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void cancel(ApiAction action) {
    super.cancel(action);

    Model entity = new Insemination();
    Long entityId = action.getAssociationId("Insemination");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      ApiActions.runPendingActions(DatabaseTables.API_ACTIONS.actionsForAssociation(entity));
      entity.delete();
    }
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // The reply must contain an insemination object; missing keys throw JSONException before
    // anything is written.
    JSONObject data = ResponseParser.parse(response).getJSONObject("insemination");

    // Create entity with server assigned ids
    final Insemination inseminationEntity = new Insemination();

    // Save breed id
    final JSONObject breedData = data.has("offspring_breed") ? JsonHelpers.getJsonObject("offspring_breed", data) : null;
    if (breedData != null) {
      // resolveBreedId gets its own database session. The finally block releases it even when
      // resolving throws, so the session is not left open.
      DatabaseSession breedSession = DatabaseManager.openSession();
      try {
        Long localBreedId = BreedSync.resolveBreedId(breedSession, action.getApiToken(), new SyncResultHolder(),
            breedData.getString("id")
        );
        inseminationEntity.setValue(localBreedId, "offspringBreedId");
      } finally {
        breedSession.release(false);
      }
    }

    String syncId = data.getString("id");
    // Looks for a local insemination that already carries this server id; the result is null when
    // none does.
    Long localId = DatabaseTables.INSEMINATIONS.having(new SqlFilter[]{androidx.lifecycle.e0_2.i("inseminations", "syncId", syncId)})
        .scalarLongOf("inseminations", "_id");

    // If this insemination does not already exists, persist insemination data as a sync id
    if (localId == null) {
      SyncAction.completeSync(action, inseminationEntity, syncId);
      return;
    }

    // Associate all pending action to the existing duplicate, but delete current one.
    Long oldLocalId = action.getAssociationId("Insemination");
    // If this action has no local row, there is nothing to merge, and only the replay below can
    // still run.
    if (oldLocalId != null) {
      // Reassociate offsprings to existing insemination
      final Insemination oldInsemination = new Insemination();
      oldInsemination.setValue(oldLocalId, "_id");
      // Worked case: the server returns an id already held by local row 7, while this action's row
      // is 12. Offspring of row 12 are re-pointed to 7, row 12 is deleted, and actions associated
      // with 12 are moved to 7.
      final ContentValues inseminationLocal = new ContentValues();
      // First do offsprings...
      inseminationLocal.put("inseminationId", localId);
      // Offspring are moved before the delete so that they are not left pointing at a removed row.
      oldInsemination.getOffspring().updateRows(inseminationLocal);
      // ...then delete
      oldInsemination.delete();

      // Reassociate other pending actions on that insemination
      final ContentValues apiActionLocal = new ContentValues();
      apiActionLocal.put("associationId", localId);
      // The actions are selected through oldInsemination, which still holds the deleted row's _id,
      // so the lookup finds the actions for row 12 even after the delete.
      new EntityQuery(4)
          .apiActionsByAssociation(oldInsemination)
          .updateRows(apiActionLocal);
    }

    // Replay runs only when other actions depend on this one. The entity then carries the
    // surviving local id and the server id.
    if (!action.getDependentActions().isEmpty()) {
      // The replayed entity uses the existing row's id (7 in the example above), not the deleted
      // one.
      inseminationEntity.setValue(localId, "_id");
      inseminationEntity.setSyncId(syncId);

      ApiActions.replayActions(action, inseminationEntity);
    }
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.create, new Insemination(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "inseminations")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // This guard is needed because a switch on a null String throws NullPointerException.
    if (relation.getType() == null) {
      super.handleDependency(action, relation, entity);
      return;
    }

    switch (relation.getType()) {
      case "sow_id":
      case "boar_id":
        // The relation type is used as the field name itself, so a sow_id relation fills
        // insemination.sow_id and a boar_id relation fills insemination.boar_id.
        SyncAction.putDataValue(action, entity.getSyncId(), "insemination", relation.getType());
        break;

      default:
        super.handleDependency(action, relation, entity);
    }
  }
}
