/*
 * Maps a pigDiseases row that links a pig to a disease, with a creation time, an optional finish
 * time and remark, and a ReplacementPigObservationId column.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class PigDisease extends SyncedEntity {

  @Override
  public final String getTableName() {
    return "pigDiseases";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigId = new Attribute(ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    // Both pigId and diseaseId are required, and each is related to its table.
    Attribute diseaseId = ViewUtils.defineReference(columns, "pigId", pigId, ColumnType.Long);
    diseaseId.required = true;
    new Disease();
    diseaseId.setRelation(1, "diseases");
    columns.put("diseaseId", diseaseId);
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
    columns.put("finishedAt", new Attribute(ColumnType.DateTime));
    columns.put("finishRemark", new Attribute(ColumnType.String));
    // This column is declared without a relation, and its key begins with a capital letter, so
    // reads must use exactly "ReplacementPigObservationId".
    columns.put("ReplacementPigObservationId", new Attribute(ColumnType.Long));
  }

  @Override
  public final String getEntityName() {
    return "PigDisease";
  }
}
