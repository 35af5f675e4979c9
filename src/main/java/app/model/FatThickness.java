/*
 * Declares the fatThicknesses table. Each row is one back fat measurement of a pig, with left and
 * right thickness as integers and a required creation time.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;

/**
 * A back fat measurement of one pig: the left and right thickness, uploaded with
 * leeo/v2/createFatThickness.
 */
public final class FatThickness extends SyncedEntity {

  @Override
  public final String getTableName() {
    return "fatThicknesses";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    // The parent class's columns are added to the same map first.
    super.defineAttributes(columns);
    Attribute pigId = new Attribute(ColumnType.Long);
    // pigId is not marked required, so a measurement row can be stored without a pig link.
    pigId.setRelation(2, "pigs");
    columns.put("pigId", pigId);
    columns.put("leftThickness", new Attribute(ColumnType.Integer));
    columns.put("rightThickness", new Attribute(ColumnType.Integer));
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
  }

  @Override
  public final String getEntityName() {
    return "FatThickness";
  }
}
