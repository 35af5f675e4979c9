/*
 * Declares the events table. Each row records one event of an owner, which is identified by a type
 * name plus a local id or a sync id. A row also holds the event's kind, a message, the day it
 * occurred, when it was registered, and female and male pig counts. Only belongsToType, type and
 * createdAt are required.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;

/**
 * An event in the history of a pig, pen or pig group, downloaded from its /events endpoint. The
 * owner is identified by its entity name plus either a local id or a sync id.
 */
public final class Event extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "events";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute belongsToType = new Attribute(60);
        // belongsToType must be present because the id columns alone do not say which kind of
        // owner they refer to.
        belongsToType.required = true;
        belongsToType.indexed = true;
        attributes.put("belongsToType", belongsToType);
        // Neither owner id is required, so a row can name its owner by local id, by sync id, or by
        // both.
        Attribute belongsToId = new Attribute(ColumnType.Long);
        belongsToId.indexed = true;
        attributes.put("belongsToId", belongsToId);
        Attribute belongsToSyncId = new Attribute(ColumnType.String);
        belongsToSyncId.indexed = true;
        attributes.put("belongsToSyncId", belongsToSyncId);
        Attribute type = new Attribute(ColumnType.String);
        type.required = true;
        type.indexed = true;
        attributes.put("type", type);
        attributes.put("message", new Attribute(ColumnType.String));
        // occurredOn holds only a day, while registeredAt and createdAt hold full date-times.
        attributes.put("occurredOn", new Attribute(ColumnType.Date));
        Attribute registeredAt = new Attribute(ColumnType.DateTime);
        registeredAt.indexed = true;
        attributes.put("registeredAt", registeredAt);
        attributes.put("pigsFemaleCount", new Attribute(ColumnType.Integer));
        attributes.put("pigsMaleCount", new Attribute(ColumnType.Integer));
        Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        createdAt.indexed = true;
        attributes.put("createdAt", createdAt);
    }

    @Override
    public final String getEntityName() {
        return "Event";
    }
}
