/*
 * Maps a pigConflicts row that pairs two pigs, each held by local id and by sync id, with sync
 * error text for each pig and a reason.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

public final class PigConflict extends Model {
  @Override public final String getTableName() {
    return "pigConflicts";
  }

  public final Long getPig1Id() {
    return (Long) this.getValue("pig1Id");
  }

  public final Long getPig2Id() {
    return (Long) this.getValue("pig2Id");
  }

  @Override public final String getEntityName() {
    return "PigConflict";
  }

  @Override public final void defineAttributes(HashMap columns) {
    // the define helpers store the given attribute under the key and return a new one
    Attribute pig1Id = new Attribute(ColumnType.Long);
    pig1Id.setRelation(2, "pigs");
    // The chain declares pig1Id, then pig2Id, then the two indexed sync ids of length 30 through
    // defineReferenceOfLength. Neither local id is marked required.
    Attribute pig2Id = ViewUtils.defineReference(columns, "pig1Id", pig1Id, ColumnType.Long);
    pig2Id.setRelation(2, "pigs");
    Attribute pig1SyncId = ViewUtils.defineReferenceOfLength(columns, "pig2Id", pig2Id, 30);
    pig1SyncId.indexed = true;
    Attribute pig2SyncId = ViewUtils.defineReferenceOfLength(columns, "pig1SyncId", pig1SyncId,
            30);
    pig2SyncId.indexed = true;
    columns.put("pig2SyncId", pig2SyncId);
    columns.put("pig1SyncErrors", new Attribute(255));
    columns.put("pig2SyncErrors", new Attribute(255));
    columns.put("reason", new Attribute(40));
  }
}
