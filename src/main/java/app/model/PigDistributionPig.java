/*
 * Maps a PigDistributionPigs row that places one pig in a distribution group, with a move time and
 * a sync version.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

public final class PigDistributionPig extends Model {
  @Override public final String getTableName() {
    return "PigDistributionPigs";
  }

  @Override public final String getEntityName() {
    return "pigDistributionPig";
  }

  @Override public final void defineAttributes(HashMap columns) {
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute groupId = new Attribute(ColumnType.Long);
    groupId.required = true;
    new PigDistributionGroup();
    groupId.setRelation(1, "PigDistributionGroups");
    // groupId and pigId are both required and related to their tables.
    Attribute pigId = ViewUtils.defineReference(columns, "groupId", groupId, ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    columns.put("pigId", pigId);
    // This call stores movedAt without flags and returns the syncVersion attribute, which is then
    // indexed and put directly.
    Attribute syncVersion = ViewUtils.defineReference(columns, "movedAt",
            new Attribute(ColumnType.DateTime), ColumnType.DateTime);
    syncVersion.indexed = true;
    columns.put("syncVersion", syncVersion);
  }
}
