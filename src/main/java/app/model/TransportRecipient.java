package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

/**
 * A place pigs can be transported to, in table transportRecipients: a customer location
 * ("Customer") or a slaughterhouse location ("Slaughterhouse"). name and governmentCode are the
 * company's, the location* columns its location's. fromLocationId is the customer location the
 * row was synced for; recentsPosition is set for recipients the server lists as recent.
 */
public final class TransportRecipient extends Model {

    @Override
    public final String getTableName() {
        return "transportRecipients";
    }

    @Override
    public final String getEntityName() {
        return "TransportRecipient";
    }

    @Override
    public final void defineAttributes(HashMap columns) {
        Attribute type = new Attribute(ColumnType.String);
        type.required = true;
        columns.put("type", type);
        columns.put("syncId", new Attribute(ColumnType.String));
        columns.put("name", new Attribute(ColumnType.String));
        columns.put("governmentCode", new Attribute(ColumnType.String));
        Attribute locationSyncId = new Attribute(ColumnType.String);
        locationSyncId.indexed = true;
        columns.put("locationSyncId", locationSyncId);
        columns.put("locationName", new Attribute(ColumnType.String));
        columns.put("locationAddress", new Attribute(ColumnType.String));
        columns.put("locationGovernmentCode", new Attribute(ColumnType.String));
        // Rows of a customer location go when that location is deleted.
        Attribute fromLocationId = new Attribute(ColumnType.Long);
        fromLocationId.setRelation(1, "customerLocations");
        columns.put("fromLocationId", fromLocationId);
        columns.put("recentsPosition", new Attribute(ColumnType.Integer));
    }

    public final String getLocationGovernmentCode() {
        return (String) getValue("locationGovernmentCode");
    }
}
