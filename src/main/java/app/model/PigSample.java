/*
 * Maps a pigSamples row: a typed sample from a pig, identified by a barcode, with the creator's
 * sync id, a creation time and a remark.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class PigSample extends SyncedEntity {
  @Override public final String getTableName() {
    return "pigSamples";
  }

  public final String getBarcode() {
    String barcode = (String) this.getValue("barcode");
    return barcode;
  }

  public final long getPigId() {
    // pigId is required, but if it is unset, the unboxing here throws a NullPointerException.
    Long pigId = (Long) this.getValue("pigId");
    return pigId;
  }

  public final String getType() {
    String type = (String) this.getValue("type");
    return type;
  }

  @Override public final String getEntityName() {
    return "PigSample";
  }

  @Override public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    // createdAt and createdBySyncId are both put directly and indexed, and only createdAt is
    // required.
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    createdAt.indexed = true;
    columns.put("createdAt", createdAt);
    Attribute createdBySyncId = new Attribute(ColumnType.String);
    createdBySyncId.indexed = true;
    columns.put("createdBySyncId", createdBySyncId);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigId = new Attribute(ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    // The chain runs pigId, then type, then barcode, and all three are required.
    Attribute type = ViewUtils.defineReference(columns, "pigId", pigId, ColumnType.String);
    type.required = true;
    Attribute barcode = ViewUtils.defineReference(columns, "type", type, ColumnType.String);
    barcode.required = true;
    columns.put("barcode", barcode);
    columns.put("remark", new Attribute(ColumnType.String));
  }
}
