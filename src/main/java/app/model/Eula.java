package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;

/**
 * An end-user licence agreement still pending for a user, as downloaded from {@code eula?pending_only=true}.
 * The same agreement can be pending for several users on one device, so the sync id is unique per user
 * (see the syncId/userId index in the schema migration), not on its own.
 */
public final class Eula extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "eulas";
    }

    @Override
    public final String getEntityName() {
        return "Eula";
    }

    public final String getVersion() {
        return (String) getValue("version");
    }

    public final String getTitle() {
        return (String) getValue("title");
    }

    public final String getChangeSummary() {
        return (String) getValue("changeSummary");
    }

    public final String getCorporateName() {
        return (String) getValue("corporateName");
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        Attribute syncId = new Attribute(36);
        syncId.required = true;
        attributes.put("syncId", syncId);
        Attribute userId = new Attribute(ColumnType.Long);
        userId.required = true;
        userId.setRelation(2, "users");
        attributes.put("userId", userId);
        attributes.put("version", new Attribute(ColumnType.String));
        attributes.put("title", new Attribute(ColumnType.String));
        attributes.put("fullText", new Attribute(ColumnType.String));
        attributes.put("changeSummary", new Attribute(ColumnType.String));
        attributes.put("corporateName", new Attribute(ColumnType.String));
        attributes.put("createdAt", new Attribute(ColumnType.DateTime));
        // set by the accept button (EulaClickListener) until the queued acceptance is sent
        attributes.put("accepted", new Attribute(ColumnType.Boolean));
    }
}
