package app.farm.sync;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.Catalog;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.SyncedEntity;
import app.remote.FeederRef;

/**
 * An error correction of earlier registrations, queued as a leeo/v2/correctError API action:
 * "undo" removes the registrations the query finds, "update" sends new values for them
 * ({@link FieldChanges}). type is the correction's resource type ("pig", "weight", "culling" ...);
 * the subclasses decide how each found record is named in the correction's resources.
 */
public abstract class ActionBase {
    public final String type;
    public final ModelFinder query;
    public final int kind;
    /** What the correction is about, as the screen names it. */
    public String label;
    /** The user's comment; comment is used when notes is not set. */
    public String notes;
    public String comment;
    /** The correction's action when it is not the plain "undo" or "update". */
    public String action;

    protected ActionBase(String type, ModelFinder query, int kind) {
        this.type = type;
        this.query = query;
        this.kind = kind;
    }

    /** How one found record is named in the resources: by default a reference to it. */
    protected JSONObject resourceOf(SyncedEntity entity) {
        return new FeederRef(entity).toJson();
    }

    /** A resource that names the record under a field, e.g. {"pig": {"id": ...}}. */
    protected static JSONObject resourceField(String field, SyncedEntity entity) {
        JSONObject resource = new JSONObject();
        JsonHelpers.putValue(resource, field, new FeederRef(entity).toJson());
        return resource;
    }

    /** The resources of every record the query finds, in query order. */
    public final JSONArray resources() {
        Model prototype = query.newModel();
        FieldRules rules = query;
        if (StringUtils.isEmpty(rules.getKey())) {
            QueryBuilder builder = new QueryBuilder(rules, 1);
            builder.setTable(prototype.getTableName());
            rules = builder;
        }
        if (JsonHelpers.isEmptyArray(rules.getRequirements())) {
            QueryBuilder builder = new QueryBuilder(rules, 1);
            builder.appendTableColumns(prototype.getTableName(), false, "*");
            rules = builder;
        }
        JSONArray resources = new JSONArray();
        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = null;
        try {
            cursor = ((QueryBuilder) rules).queryAll(session);
            while (cursor.moveToNext()) {
                Model model = query.newModel();
                model.loadFromCursor(cursor);
                resources.put(resourceOf((SyncedEntity) model));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            session.release(false);
        }
        return resources;
    }

    /** Queues the correction and returns its saved API action. */
    protected final ApiAction queue(ApiToken token, String defaultAction, FieldChanges changes) {
        Catalog correction = new Catalog();
        correction.name = this.action != null ? this.action : defaultAction;
        correction.code = this.type;
        correction.items = resources();
        if (changes != null && changes.hasChanges()) {
            correction.meta = changes.toJson();
        }
        correction.description = this.notes != null ? this.notes : this.comment;
        return app.sync.action.ErrorCorrectionAction.createAction(token, correction);
    }

    /** Undoes the found registrations. */
    public final ApiAction toApiAction(ApiToken token, FieldChanges changes) {
        return queue(token, "undo", changes);
    }

    public final ApiAction execute(ApiToken token, FieldChanges changes) {
        return queue(token, "undo", changes);
    }

    public final ApiAction delete(ApiToken token, FieldChanges changes) {
        return queue(token, "undo", changes);
    }

    /** Undoes the found registrations so that they can be registered anew. */
    public final ApiAction create(ApiToken token, FieldChanges changes) {
        return queue(token, "undo", changes);
    }

    /** Sends new values for the found registrations. */
    public final ApiAction sendUpdate(ApiToken token, FieldChanges changes) {
        return queue(token, "update", changes);
    }

    public final ApiAction update(ApiToken token, FieldChanges changes) {
        return queue(token, "update", changes);
    }

    public final ApiAction perform(ApiToken token, FieldChanges changes) {
        return queue(token, "update", changes);
    }

    public final ApiAction withChanges(ApiToken token, FieldChanges changes) {
        return queue(token, "update", changes);
    }
}
