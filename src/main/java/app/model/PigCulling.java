/*
 * Maps a pigCullings row on top of the columns that SyncedEntity defines: the culled pig, an
 * optional reason referring to the observations table, a comment, a required culling date and a
 * required creation time.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class PigCulling extends SyncedEntity {

  @Override
  public final String getTableName() {
    return "pigCullings";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigId = new Attribute(ColumnType.Long);
    new Pig();
    pigId.setRelation(2, "pigs");
    // pigId is not marked required here. reasonId, which this call returns, is related to
    // observations and also stays optional.
    Attribute reasonId = ViewUtils.defineReference(columns, "pigId", pigId, ColumnType.Long);
    new Observation();
    reasonId.setRelation(1, "observations");
    columns.put("reasonId", reasonId);
    columns.put("comment", new Attribute(ColumnType.String));
    Attribute culledOn = new Attribute(ColumnType.Date);
    culledOn.required = true;
    columns.put("culledOn", culledOn);
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
  }

  @Override
  public final String getEntityName() {
    return "PigCulling";
  }
}
