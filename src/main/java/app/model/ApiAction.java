/*
 * A queued API call stored in apiActions, with its type, token, uuid, status, timestamps and JSON
 * payload. Entities the call refers to are linked through ApiActionRelation rows in
 * apiActionRelations. When an entity has no sync id yet, its relation points through
 * dependentActionId at the pending action that will create it, and getDependentActions finds such
 * waiting actions again. Every linking method needs this action to be saved first, and most of the
 * short methods here only forward to linkEntity, queueForEntity or queueForDependent.
 * beforeValidate fills the defaults of a new row, and validate restricts its status.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.e0_2;
import app.api.action.LocalIdException;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

public final class ApiAction extends Model {

    public final ApiToken getApiToken() {
        return (ApiToken) DatabaseTables.API_TOKENS.findById((Long) this.getValue("apiTokenId"));
    }

    /**
     * Only the token's id is stored, so an unsaved token, which has no id yet, is rejected along
     * with null.
     */
    public final void setApiToken(ApiToken apiToken) {
        if (apiToken == null) {
            throw new IllegalArgumentException("Token must be present");
        } else if (apiToken.isNew()) {
            throw new IllegalArgumentException("Token must saved first");
        } else {
            this.setValue(apiToken.getId(), "apiTokenId");
        }
    }

    /**
     * Parses the stored text on every call, so changes to the returned object are not written
     * back. Returns null when no data is set and throws JSONException when the text is not a JSON
     * object.
     */
    public final JSONObject getData() throws JSONException {
        String value = (String) this.getValue("data");
        if (value != null) {
            return new JSONObject(value);
        }
        return null;
    }

    /**
     * The relation row refers to this action's id, so the action must already be saved. A pig with
     * a sync id is linked directly. Otherwise the pig's own creating action is looked up, and the
     * new relation waits on it through dependentActionId. As a last step the sync id is reloaded
     * from the database in case it has been assigned since the pig was loaded; if it is still
     * missing, LocalIdException is thrown.
     */
    public final void queueForEntity(Pig pig, String str) {
        if (this.isNew()) {
            throw new IllegalArgumentException("You must save this ApiAction before calling this method.");
        } else if (pig == null) {
            throw new IllegalArgumentException("Entity must not be null");
        } else if (pig.getSyncId() != null) {
            this.linkEntity(pig, str);
        } else {
            EntityQuery modelFinder = DatabaseTables.API_ACTIONS;
            // A registerBirth action is searched among unconfirmed or pending actions, and only
            // when there is none is a createPig action searched, among pending actions only.
            ApiAction actionsOfTypeForAssociation = modelFinder.unconfirmedOrPendingActions().actionsOfTypeForAssociation(pig, "leeo/v2/registerBirth");
            if (actionsOfTypeForAssociation == null) {
                actionsOfTypeForAssociation = modelFinder.pendingActions().actionsOfTypeForAssociation(pig, "leeo/v2/createPig");
            }
            if (actionsOfTypeForAssociation != null) {
                // When the action this one waits on is still unconfirmed, this one is saved as
                // unconfirmed too, straight away through saveAttribute.
                if (actionsOfTypeForAssociation.isUnconfirmed()) {
                    this.saveAttribute("unconfirmed", "status");
                }
                ApiActionRelation apiActionRelation = new ApiActionRelation();
                apiActionRelation.setApiAction(this);
                apiActionRelation.setAssociation(pig);
                apiActionRelation.setValue(actionsOfTypeForAssociation.getId(), "dependentActionId");
                apiActionRelation.setValue(str, "type");
                apiActionRelation.saveOrThrow();
                return;
            }
            pig.refreshOrThrow("syncId");
            if (pig.getSyncId() != null) {
                this.linkEntity(pig, str);
                return;
            }
            throw new LocalIdException(pig);
        }
    }

    /**
     * Follows the same path as queueForEntity, but the caller names the action type to wait for in
     * str and the relation type in str2. It searches unconfirmed or pending actions only and never
     * copies an unconfirmed status.
     */
    public final void queueForDependent(String str, SyncedEntity syncedEntity, String str2) {
        if (this.isNew()) {
            throw new IllegalArgumentException("You must save this ApiAction before calling this method.");
        } else if (syncedEntity == null) {
            throw new IllegalArgumentException("Entity must not be null");
        } else if (syncedEntity.getSyncId() != null) {
            this.linkEntity(syncedEntity, str2);
        } else {
            ApiAction actionsOfTypeForAssociation = DatabaseTables.API_ACTIONS.unconfirmedOrPendingActions().actionsOfTypeForAssociation(syncedEntity, str);
            if (actionsOfTypeForAssociation != null) {
                ApiActionRelation apiActionRelation = new ApiActionRelation();
                apiActionRelation.setApiAction(this);
                apiActionRelation.setAssociation(syncedEntity);
                apiActionRelation.setValue(actionsOfTypeForAssociation.getId(), "dependentActionId");
                apiActionRelation.setValue(str2, "type");
                apiActionRelation.saveOrThrow();
                return;
            }
            syncedEntity.refreshOrThrow("syncId");
            if (syncedEntity.getSyncId() != null) {
                this.linkEntity(syncedEntity, str2);
                return;
            }
            throw new LocalIdException(syncedEntity);
        }
    }

    /**
     * Left-joins apiActionRelations on apiActionId = apiActions._id and keeps the rows whose
     * dependentActionId equals this action's id. The result is the actions queued to wait for this
     * one.
     */
    public final EntityQuery getDependentActions() {
        EntityQuery entityQuery = DatabaseTables.API_ACTIONS;
        FieldRules leftJoinEq = entityQuery.addLeftJoinEq("apiActionRelations", "apiActionId", "apiActions", "_id");
        SqlFilter sqlFilter = new SqlFilter("apiActionRelations", "dependentActionId");
        sqlFilter.equalToValue(this.getId());
        SqlFilter[] sqlFilters = {sqlFilter};
        QueryBuilder queryBuilder = (QueryBuilder) leftJoinEq;
        ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, sqlFilters, true);
        return new EntityQuery(ModelFinder.ensureTable(queryBuilder, "apiActions"), 3);
    }

    public final Long getAssociationId(String str) {
        QueryBuilder from = e0_2.l("apiActionRelations");
        from.addWhere("apiActionId=? AND associationType=?", this.getId(), str);
        return from.scalarLong("associationId");
    }

    /**
     * Takes the first relation matched by a query built on getRelations; when z is true, an extra
     * filter on str2 is appended to it. A relation's stored associationSyncId wins. Otherwise the
     * syncId of the row with its associationId is read from table str3. The result is null when no
     * relation matches or when neither value is set.
     */
    public final String getAssociationSyncId(String str, boolean z, String str2, String str3) {
        QueryBuilder having = this.getRelations().having(new SqlFilter[]{e0_2.h("associationType", str)});
        if (z) {
            SqlFilter[] typeFilters = {e0_2.h("type", str2)};
            ArrayList whereArgs = (ArrayList) having.whereArgs;
            QueryBuilder.appendFilters(having.whereClause, whereArgs, typeFilters, true);
        }
        ApiActionRelation apiActionRelation = (ApiActionRelation) new EntityQuery(4).firstOf(having);
        if (apiActionRelation == null) {
            return null;
        }
        if (apiActionRelation.getValue("associationSyncId") != null) {
            return (String) apiActionRelation.getValue("associationSyncId");
        }
        if (apiActionRelation.getValue("associationId") != null) {
            QueryBuilder from = e0_2.l(str3);
            from.addWhere("_id=" + ((Long) apiActionRelation.getValue("associationId")));
            return from.scalarString("syncId");
        }
        return null;
    }

    /**
     * Returns null when undo_api_action_id is unset; otherwise it returns the apiActions row with
     * that id.
     */
    public final ApiAction getUndoAction() {
        Long l = (Long) this.getValue("undo_api_action_id");
        if (l == null) {
            return null;
        }
        return (ApiAction) DatabaseTables.API_ACTIONS.findById(l);
    }

    public final boolean isCanceled() {
        return Objects.equals(this.getStatus(), "canceled");
    }

    public final boolean isUnconfirmed() {
        return Objects.equals(this.getStatus(), "unconfirmed");
    }

    public final String getLastErrorMessage() {
        return (String) this.getValue("lastErrorMessage");
    }

    public final Integer getLastErrorStatus() {
        return (Integer) this.getValue("lastErrorStatus");
    }

    @Override
    public final String getEntityName() {
        return "APIAction";
    }

    /**
     * Writes one relation row right away with saveOrThrow, so a failed save throws instead of
     * leaving the link out. It never checks the entity's sync id, unlike queueForEntity.
     */
    public final void linkEntity(SyncedEntity syncedEntity, String str) {
        if (this.isNew()) {
            throw new IllegalArgumentException("You must save this ApiAction before calling this method.");
        } else if (syncedEntity == null) {
            throw new IllegalArgumentException("Entity must not be null");
        } else {
            ApiActionRelation apiActionRelation = new ApiActionRelation();
            apiActionRelation.setApiAction(this);
            apiActionRelation.setAssociation(syncedEntity);
            apiActionRelation.setValue(str, "type");
            apiActionRelation.saveOrThrow();
        }
    }

    /** linkEntity under the name the EULA acceptance calls: the accepted EULA record the action is about. */
    public final void submit(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    /** The names the action builders call: queueForEntity for a pig. */
    public final void addPig(Pig pig, String type) {
        queueForEntity(pig, type);
    }

    /** addPig under the name the postpone screen calls: the pig the action is about. */
    public final void addSubject(Pig pig, String type) {
        addPig(pig, type);
    }

    /** addPig under the name the sample screen calls. */
    public final void linkPig(Pig pig, String type) {
        addPig(pig, type);
    }

    /** A plain link to the sample (linkEntity). */
    public final void linkSample(PigSample sample, String type) {
        linkEntity(sample, type);
    }

    /**
     * Same path as addPig: a pig without a sync id waits on its registerBirth or createPig action.
     */
    public final void dependOnPig(Pig pig, String type) {
        queueForEntity(pig, type);
    }

    /** queueForDependent: waits for the entity's action of the given type when it has no sync id. */
    public final void dependOn(String actionType, SyncedEntity syncedEntity, String type) {
        queueForDependent(actionType, syncedEntity, type);
    }

    /** linkEntity: a plain link to the entity. */
    public final void dependOn(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    public final void addAssociation(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    /**
     * An unsaved action has no id to filter on, so the query gets a condition that matches nothing
     * and returns no relations.
     */
    public final EntityQuery getRelations() {
        QueryBuilder queryBuilder;
        if (this.isPersisted()) {
            queryBuilder = new QueryBuilder();
            queryBuilder.addWhere("apiActionId=?", this.getId());
        } else {
            queryBuilder = new QueryBuilder();
            queryBuilder.addFalseCondition();
        }
        queryBuilder.setTable("apiActionRelations");
        return new EntityQuery(queryBuilder, 4);
    }

    public final String getStatus() {
        return (String) this.getValue("status");
    }

    /**
     * statusAt always holds the time of the latest setStatus call, taken from the shared
     * JsonHelpers clock.
     */
    public final void setStatus(String str) {
        this.setValue(str, "status");
        this.setValue(JsonHelpers.clock.now(), "statusAt");
    }

    @Override
    public final String getTableName() {
        return "apiActions";
    }

    public final String getType() {
        return (String) this.getValue("type");
    }

    public final String getUuid() {
        return (String) this.getValue("uuid");
    }

    /**
     * Fills defaults for new rows only, and only for keys not yet in values, so values set
     * explicitly are kept. The status goes through setStatus so statusAt is also filled before the
     * required checks of validate run.
     */
    @Override
    public final void beforeValidate() {
        if (this.isNew()) {
            HashMap hashMap = this.values;
            if (!hashMap.containsKey("queuedAt")) {
                this.setValue(JsonHelpers.clock.now(), "queuedAt");
            }
        }
        if (this.isNew()) {
            HashMap hashMap2 = this.values;
            if (!hashMap2.containsKey("status")) {
                this.setStatus("pending");
            }
        }
        if (this.isNew()) {
            HashMap hashMap3 = this.values;
            if (!hashMap3.containsKey("uuid")) {
                this.setValue(UUID.randomUUID().toString(), "uuid");
            }
        }
    }

    /**
     * There is no super call, because the inherited Model columns are not extended here. Each
     * putAttribute result is configured and then stored under the next key. Under this chain uuid,
     * status and statusAt are required, queuedAt and status are indexed, corrected defaults to
     * false, and undo_api_action_id refers to another apiActions row.
     */
    @Override
    public final void defineAttributes(HashMap hashMap) {
        ColumnType columnType = ColumnType.String;
        Attribute attribute = new Attribute(columnType);
        attribute.required = true;
        hashMap.put("type", attribute);
        ColumnType columnType2 = ColumnType.Long;
        Attribute attribute2 = new Attribute(columnType2);
        attribute2.required = true;
        new ApiToken();
        attribute2.setRelation(0, "apiTokens");
        Attribute putAttribute = ViewUtils.putAttribute(hashMap, "apiTokenId", attribute2, 40);
        ColumnType columnType3 = ColumnType.DateTime;
        putAttribute.required = true;
        hashMap.put("uuid", putAttribute);
        Attribute attribute3 = new Attribute(columnType3);
        attribute3.required = true;
        attribute3.indexed = true;
        Attribute putAttribute2 = ViewUtils.putAttribute(hashMap, "queuedAt", attribute3, 16);
        putAttribute2.required = true;
        putAttribute2.indexed = true;
        Attribute putAttribute3 = ViewUtils.putAttribute(hashMap, "status", putAttribute2, columnType3);
        putAttribute3.required = true;
        hashMap.put("statusAt", putAttribute3);
        hashMap.put("lastErrorStatus", new Attribute(ColumnType.Integer));
        hashMap.put("lastErrorMessage", new Attribute(columnType));
        hashMap.put("data", new Attribute(columnType));
        Attribute attribute4 = new Attribute(ColumnType.Boolean);
        attribute4.required = true;
        attribute4.defaultValue = Boolean.FALSE;
        Attribute attribute5 = ViewUtils.putAttribute(hashMap, "corrected", attribute4, columnType2);
        attribute5.setRelation(2, "apiActions");
        hashMap.put("undo_api_action_id", attribute5);
    }

    /**
     * The status check runs only when a status key is present. Any value other than unconfirmed,
     * pending, sent or canceled adds an inclusion error on status to the errors from the parent.
     */
    @Override
    public final ErrorMap validate() {
        ErrorMap validate = super.validate();
        HashMap hashMap = this.values;
        if (hashMap.containsKey("status") && !JsonHelpers.containsValue(this.getStatus(), new String[]{"unconfirmed", "pending", "sent", "canceled"})) {
            validate.addError("status", "inclusion");
        }
        return validate;
    }

    /** The actions waiting for this one (getDependentActions). */
    public final EntityQuery dependentActions() {
        return getDependentActions();
    }

    /** linkEntity under the names the pen and weight actions use. */
    public final void addRelation(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    /**
     * Plain link through linkEntity; the sync id of the pen is not checked.
     */
    public final void queueForPen(SyncedEntity pen, String type) {
        linkEntity(pen, type);
    }

    public final void setEntity(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    /** queueForDependent under the name the note and pregnancy check actions use. */
    public final void dependOnAction(String actionType, SyncedEntity syncedEntity, String type) {
        queueForDependent(actionType, syncedEntity, type);
    }

    /**
     * Same rules as setApiToken: the token must be present and saved.
     */
    public final void setToken(ApiToken apiToken) {
        setApiToken(apiToken);
    }

    /** linkEntity under the names the transport, weight, distribution, fat thickness and feeder screens use. */
    public final void attachTo(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    public final void setRecord(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    public final void setLocation(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    public final void attachEntity(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    public final void enqueue(SyncedEntity syncedEntity, String type) {
        linkEntity(syncedEntity, type);
    }

    /** queueForDependent under the name the distribution and pig group screens use. */
    public final void addDependency(String actionType, SyncedEntity syncedEntity, String type) {
        queueForDependent(actionType, syncedEntity, type);
    }

}
