/*
 * Stores a text note attached to another synced record, which is identified by its entity name and
 * by either its local id or its sync id. setNotable fills those reference columns from the owning
 * record, and defineAttributes declares them along with the message, an important flag and
 * timestamps.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class Note extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "notes";
    }

    /**
     * A persisted owner is referenced by id and any other owner by sync id. Each call writes only
     * one of the two columns, and a value set earlier in the other column stays in place. notable
     * must not be null.
     */
    public final void setNotable(SyncedEntity notable) {
        this.setValue((Object)notable.getEntityName(), "notableType");
        if (notable.isPersisted()) {
            this.setValue((Object)notable.getId(), "notableId");
            return;
        }
        this.setValue((Object)notable.getSyncId(), "notableSyncId");
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute notableType = new Attribute(60);
        notableType.required = true;
        notableType.indexed = true;
        attributes.put("notableType", notableType);
        Attribute notableId = new Attribute(ColumnType.Long);
        notableId.indexed = true;
        // notableId receives the indexed Long; the returned String attribute becomes
        // notableSyncId, and the attribute after that becomes the required message.
        Attribute notableSyncId = ViewUtils.putAndCreate(attributes, "notableId", notableId, ColumnType.String);
        notableSyncId.indexed = true;
        Attribute message = ViewUtils.putAndCreate(attributes, "notableSyncId", notableSyncId, ColumnType.String);
        message.required = true;
        attributes.put("message", message);
        Attribute important = new Attribute(ColumnType.Boolean);
        important.required = true;
        important.defaultValue = Boolean.FALSE;
        attributes.put("important", important);
        Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        createdAt.indexed = true;
        Attribute updatedAt = ViewUtils.putAndCreate(attributes, "createdAt", createdAt, ColumnType.DateTime);
        updatedAt.required = true;
        updatedAt.indexed = true;
        attributes.put("updatedAt", updatedAt);
    }

    @Override
    public final String getEntityName() {
        return "Note";
    }
}
