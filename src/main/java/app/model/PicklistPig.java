/*
 * Maps one row of picklistPigs, the link between a picklist and a pig, which carries a status, a
 * priority, a remark and a last scan time. validate keeps the inherited checks and adds a rule
 * that a status, when present, belongs to a fixed set of values.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.Model;
import app.farm.util.JsonHelpers;

public final class PicklistPig extends Model {
  @Override public final String getTableName() {
    return "picklistPigs";
  }

  public final long getPigId() {
    // pigId is declared required, but if it is unset, the unboxing here throws a
    // NullPointerException.
    Long pigId = (Long) this.getValue("pigId");
    return pigId;
  }

  public final String getStatus() {
    return (String) this.getValue("status");
  }

  @Override public final ErrorMap validate() {
    ErrorMap errors = super.validate();
    // The check runs only when "status" is a key in the values map. Null is in the allowed set, so
    // an explicit null passes, while a value such as "pending" adds an "inclusion" error under
    // "status".
    if (this.values.containsKey("status")
            && !JsonHelpers.containsValue(this.getStatus(), "selected", "forced", "rejected",
            null)) {
      errors.addError("status", "inclusion");
    }
    return errors;
  }

  public final void setStatus(String status) {
    this.setValue(status, "status");
  }

  @Override public final String getEntityName() {
    return "picklistPig";
  }

  @Override public final void defineAttributes(HashMap columns) {
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute picklistId = new Attribute(ColumnType.Long);
    // picklistId and pigId are both required and each is related to its own table. createdAt is
    // stored by the later call that returns the indexed syncVersion attribute.
    picklistId.required = true;
    new Picklist();
    picklistId.setRelation(1, "picklists");
    Attribute pigId = ViewUtils.defineReference(columns, "picklistId", picklistId,
            ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    columns.put("pigId", pigId);
    Attribute status = new Attribute(16);
    status.indexed = true;
    columns.put("status", status);
    Attribute priority = new Attribute(ColumnType.Integer);
    priority.required = true;
    // Because priority is required, rows that never set it take the default of 3.
    priority.defaultValue = 3;
    columns.put("priority", priority);
    columns.put("remark", new Attribute(ColumnType.String));
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    createdAt.indexed = true;
    Attribute syncVersion = ViewUtils.defineReference(columns, "createdAt", createdAt,
            ColumnType.DateTime);
    syncVersion.indexed = true;
    columns.put("syncVersion", syncVersion);
    columns.put("lastScannedAt", new Attribute(ColumnType.DateTime));
  }
}
