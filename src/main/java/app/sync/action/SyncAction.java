/*
 * Base for queued server actions: each subclass supplies the HTTP method, the URL and the progress
 * message, while this class holds the shared lifecycle steps. Before sending, checkPrerequisites
 * makes sure each dependency relation carries its entity's sync id; after sending, handleResponse
 * checks the response, and completeSync stores a returned sync id and replays dependent actions.
 * Static helpers edit the JSON kept in the action's "data" column and turn local references into
 * sync ids, raising LocalIdException while an entity is not yet synced. cancel marks the action
 * canceled and runs its dependent actions.
 */
package app.sync.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.BaseApiRequest;
import app.api.action.ApiActions;
import app.api.action.LocalIdException;
import app.errors.ApiException;
import app.remote.FeederRef;
import app.json.ResponseParser;
import app.db.EntityNotFoundException;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.http.DeviceSet;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.util.Strings;

public abstract class SyncAction extends BaseApiRequest {

    /**
     * Sets data[entity][attribute] to the value and saves the action; JSON and runtime errors are
     * reported instead of thrown, so the caller carries on.
     */
    public static void putDataValue(ApiAction action, String value, String entity, String attribute) {
        try {
            JSONObject data = action.getData();
            JSONObject pig = data.getJSONObject(entity);
            pig.put(attribute, value);

            action.setValue(data.toString(), "data");
            action.saveIfChanged();
        } catch (JSONException | RuntimeException e) {
            JsonHelpers.reportException(e, true);
        }
    }

    /**
     * Appends to an array that must already exist; a repeated value is appended again. Only
     * JSONException is caught here, so runtime errors reach the caller.
     */
    public static void appendDataValue(ApiAction action, String value, String entity, String attribute) {
        try {
            JSONObject data = action.getData();
            JSONObject pig = data.getJSONObject(entity);
            pig.getJSONArray(attribute).put(value);

            action.setValue(data.toString(), "data");
            action.saveIfChanged();
        } catch (JSONException e) {
            JsonHelpers.reportException(e, true);
        }
    }

    /**
     * Can be used to combine an action name with a counted entity name.
     *
     * @param resId Text of the action, may contain the ^1 placeholder
     * @param item  Entity whose quantity label is inserted
     * @param count Number of entities
     */
    public static CharSequence formatQuantityMessage(Context context, int resId, SyncedEntity item, int count) {
        CharSequence template = context.getText(resId);
        CharSequence inserted = item.quantityLabel.format(context, count);

        // For a count of 1 only the label is inserted; otherwise the locale-formatted number comes
        // first, e.g. 1200 gives "1,200 " plus the label in an English locale.
        if (count != 1) {
            inserted = TextUtils.concat(NumberFormat.getInstance().format(count), " ", inserted);
        }

        // With a ^1 placeholder the text is expanded into it; otherwise it is appended after a
        // space, e.g. a template "Remove" with 3 gives "Remove 3 " plus the label.
        return template.toString().contains("^1")
                ? TextUtils.expandTemplate(template, inserted)
                : TextUtils.concat(template, " ", inserted);
    }

    /**
     * Set sync id on model and store it on the associated local entity.
     */
    public static void completeSync(ApiAction action, SyncedEntity model, String syncId) {
        model.setSyncId(syncId);

        // Undo
        if (action.getValue("undo_api_action_id") != null) {
            // For an undo the sync id is only passed to the undo action and no local row is
            // written.
            ErrorCorrectionAction.appendResourceId(action.getUndoAction(), syncId);
        } else {
            Long associatedId;

            if ((associatedId = action.getAssociationId(model.getEntityName())) != null) {
                try {
                    // If the synced entity has changes (more than the synced ID), also save them
                    if (model.changes.keySet().size() > 1) {
                        model.setValue(associatedId, "_id");
                        model.saveIfChanged();
                    } else {
                        model.setValue(associatedId, "_id");
                        model.saveAttribute(syncId, "syncId");
                    }
                } catch (EntityNotFoundException e) {
                    // The local row no longer exists, so _id is dropped and the replay below gets
                    // a model carrying only the sync id.
                    model.clearAttributes("_id");
                }
            }
        }

        // Dependent actions are replayed in both branches.
        if (action.getDependentActions().exists()) {
            ApiActions.replayActions(action, model);
        }
    }

    public static SyncedEntity loadEntity(ModelFinder finder, long id) {
        // Only _id and syncId are loaded; the result may be null, which resolveReference handles.
        QueryBuilder query = new QueryBuilder(new String[]{"_id", "syncId"});
        query.where("_id=?", id);
        return (SyncedEntity) finder.findFirst(query);
    }

    /** loadEntity under the name most callers use. */
    public static SyncedEntity readSyncId(ModelFinder finder, long id) {
        return loadEntity(finder, id);
    }

    /** loadEntity under the name the pig distribution dialog calls; the id must be non-null. */
    public static SyncedEntity find(ModelFinder finder, Long id) {
        // The id is unboxed, so a null id throws NullPointerException.
        return loadEntity(finder, id.longValue());
    }

    public static FeederRef resolveReference(FeederRef reference, ModelFinder finder) {
        // A reference needs a local id before it can be looked up.
        if (reference.localId == null) {
            JsonHelpers.log("ApiAction", Log.INFO, "Local ID missing for reference: " + reference.getReference());
            throw new IllegalStateException("Item reference has no local ID to convert to sync ID");
        }

        SyncedEntity entity = loadEntity(finder, reference.localId);

        // A missing row or a row without a sync id raises LocalIdException; for a missing row a
        // new model holding only the local _id is built to carry it.
        if (entity == null || entity.getSyncId() == null) {
            JsonHelpers.log("ApiAction", Log.INFO, "Sync ID missing for entity: " + entity);

            SyncedEntity localEntity;

            if (entity == null) {
                localEntity = (SyncedEntity) finder.newModel();
                localEntity.setValue(reference.localId, "_id");
            } else localEntity = entity;

            throw new LocalIdException(localEntity);
        }

        // The returned reference is built from the loaded entity that has a sync id.
        return new FeederRef(entity);
    }

    public static void resolveReferenceField(JSONObject data, String key, ModelFinder table) throws JSONException {
        if (data.has(key)) {
            FeederRef ref = FeederRef.fromJson(key, data);

            // Only a reference without a sync id is replaced; a reference already carrying one, or
            // a key that gives no reference, stays as it is.
            if (ref != null && ref.syncId == null) {
                data.put(key, resolveReference(ref, table).getReference());
            }
        }
    }

    public void cancel(ApiAction action) {
        // The canceled status is saved before any dependent action is run.
        action.setStatus("canceled");
        action.saveIfChanged();

        if (action.getDependentActions().exists()) {
            ApiActions.runPendingActions(action.getDependentActions());
        }
    }

    public void checkPrerequisites(ApiAction action) {
        QueryBuilder relationsQuery = action.getRelations();
        // A negated null check keeps only relations whose dependentActionId is set.
        SqlFilter dependentFilter = new SqlFilter("apiActionRelations", "dependentActionId");
        dependentFilter.negated = true;
        dependentFilter.isNull();
        QueryBuilder associations = relationsQuery.having(new SqlFilter[]{dependentFilter});
        SqlFilter[] filters = {androidx.lifecycle.e0_2.z("apiActionRelations", "associationSyncId")};
        ArrayList whereArgs = (ArrayList) associations.whereArgs;
        QueryBuilder.appendCriteria((StringBuilder) associations.whereClause, whereArgs, filters, true);
        associations.setTable("apiActionRelations");

        EntityQuery relations = new EntityQuery(associations, 4);

        // The loop ends only when no row matches, so each pass must take its row out of the result
        // by saving associationSyncId at the end; the throws stop the loop on unsynced entities.
        while (relations.exists()) {
            ApiActionRelation relation = (ApiActionRelation) relations.findFirst(relations);
            ModelFinder finder = DatabaseTables.tableForType((String) relation.getValue("associationType"));

            Model association;
            if (finder == null) {
                association = null;
            } else {
                association = finder.findById((Long) relation.getValue("associationId"));
            }

            // An unknown association type, a missing row or a model that is not a SyncedEntity
            // raises LocalIdException with the type name.
            if (!(association instanceof SyncedEntity)) {
                String message = Strings.concat("Entity has no sync id: ", (String) relation.getValue("associationType"));
                throw new LocalIdException(message);
            }

            SyncedEntity entity = (SyncedEntity) association;

            if (entity.getSyncId() == null) {
                throw new LocalIdException(entity);
            }

            // Reaching here means the entity is synced but the dependency did not write its sync
            // id to the relation; this is reported without throwing and repaired by copying the
            // sync id.
            String msg = "Api action dependency '" + ((ApiAction) DatabaseTables.API_ACTIONS
                    .findById((Long) relation.getValue("apiActionId"))).getType()
                    + "' did not update association sync id for "
                    + entity.getEntityName();
            JsonHelpers.reportException(new IllegalStateException(msg).fillInStackTrace(), true);
            relation.saveAttribute(entity.getSyncId(), "associationSyncId");
        }
    }

    public void handleResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
        // The default only checks the response; subclasses that store returned data override this.
        ResponseParser.check(response);
    }

    public void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // The default throws, so each subclass must handle every relation type it creates for
        // dependencies.
        throw new IllegalArgumentException("Dependency not implemented: "
                + action.getType() + " \u2013 " + relation.toString());
    }

    /** Called for each dependent action once the entity it waits for has its sync id (handleDependency). */
    public void onAssociationSynced(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
        handleDependency(action, relation, entity);
    }

    /** The action's text with the counted entity name, e.g. "Register 3 weights". */
    public static CharSequence createEntityActionDescription(Context context, int resId, SyncedEntity item, int count) {
        return formatQuantityMessage(context, resId, item, count);
    }

    /**
     * Hook with no effect by default; subclasses may add fields to the JSON.
     */
    public void extendData(JSONObject json) throws JSONException {
    }

    public abstract CharSequence getMessage(Context context, int taskCount);

    public abstract String getHttpMethod();

    public abstract okhttp3.HttpUrl buildRequest(ApiAction action);
}
