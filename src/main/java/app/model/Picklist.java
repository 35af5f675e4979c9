/*
 * Maps one row of the "picklists" table to typed accessors: a name, a description, a target
 * quantity and an optional pickable that resolves only to a pig group. It also builds queries for
 * the pigs linked to the picklist through the picklistPigs table. Every accessor reads or writes
 * through the inherited getValue and setValue by column key, and defineAttributes declares those
 * same keys, so a renamed key must change in both places. getPickable and setPickable share the
 * pickableType, pickableId and pickableSyncId columns.
 */
package app.model;

import java.util.HashMap;

import androidx.lifecycle.e0_2;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.farm.util.StringUtils;
import app.ui4.ClientUtils;

public final class Picklist extends SyncedEntity {
  @Override public final String getTableName() {
    return "picklists";
  }

  public final String getDescription() {
    return (String) this.getValue("description");
  }

  public final String getName() {
    return (String) this.getValue("name");
  }

  public final SyncedEntity getPickable() {
    // Only the type string "pigGroup" leads to a lookup, and any other or missing type returns
    // null. The stored pickableId is unboxed, so a pig-group picklist with no pickableId fails
    // here with a NullPointerException.
    if (StringUtils.equals((String) this.getValue("pickableType"), "pigGroup", false)) {
      ModelFinder pigGroups = DatabaseTables.PIG_GROUPS;
      Long pickableId = (Long) this.getValue("pickableId");
      return (SyncedEntity) pigGroups.findById(pickableId.longValue());
    }
    return null;
  }

  public final Integer getTargetQuantity() {
    return (Integer) this.getValue("targetQuantity");
  }

  /** The number of pigs the picklist asks for (getTargetQuantity). */
  public final Integer getQuantity() {
    return getTargetQuantity();
  }

  public final PigQuery getPigList() {
    // A picklist with an id is queried by that id; one without an id falls back to a query built
    // from the picklistPigs table name.
    Long id = this.getId();
    return id != null ? new PigQuery(id.longValue()) :
            new PigQuery(ClientUtils.createQuery("picklistPigs"), 3);
  }

  public final PigQuery2 getPigs() {
    // A new picklist gets a query that ClientUtils builds from the pigs table name, instead of the
    // join below, which filters on this id.
    if (isNew()) {
      return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
    }

    QueryBuilder query = DatabaseTables.PIGS.newQuery();
    // The join pairs picklistPigs.pigId with pigs._id and keeps only link rows whose picklistId
    // equals this picklist's id. whereNotRemoved is then applied to the result.
    SqlFilter joinFilter = e0_2.j("picklistPigs", "pigId", "pigs", "_id");
    SqlFilter picklistFilter = new SqlFilter("picklistPigs", "picklistId");
    picklistFilter.equalToValue(this.getId());
    FieldRules pigs = ModelFinder.fromTable(
            query.innerJoinWhere("picklistPigs", joinFilter, picklistFilter), "pigs");

    return new PigQuery2(pigs, 0).whereNotRemoved();
  }

  public final void setPickable(PigGroup pickable) {
    // The type is written first, as "pigGroup" for any group or null to clear it. A persisted
    // group is stored by its id and an unpersisted one by its sync id. Passing null writes null to
    // pickableType and pickableSyncId and leaves pickableId as it was.
    this.setValue(pickable != null ? "pigGroup" : null, "pickableType");
    if (pickable != null && pickable.isPersisted()) {
      this.setValue(pickable.getId(), "pickableId");
    } else {
      this.setValue(pickable != null ? pickable.getSyncId() : null, "pickableSyncId");
    }
  }

  @Override public final String getEntityName() {
    return "picklist";
  }

  @Override public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    Attribute pickableType = new Attribute(60);
    pickableType.indexed = true;
    columns.put("pickableType", pickableType);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pickableId = new Attribute(ColumnType.Long);
    pickableId.indexed = true;
    // Each defineReference call stores the attribute built just before it. So pickableId and
    // pickableSyncId are stored by the calls that follow them, and moving a call changes which
    // attribute a key receives.
    Attribute pickableSyncId = ViewUtils.defineReference(columns, "pickableId", pickableId,
            ColumnType.String);
    pickableSyncId.indexed = true;
    Attribute customerLocationId = ViewUtils.defineReference(columns, "pickableSyncId",
            pickableSyncId, ColumnType.Long);
    customerLocationId.required = true;
    new CustomerLocation();
    // customerLocationId is required and related to the customerLocations table, and it is stored
    // with a plain put.
    customerLocationId.setRelation(1, "customerLocations");
    columns.put("customerLocationId", customerLocationId);
    columns.put("name", new Attribute(ColumnType.String));
    columns.put("description", new Attribute(ColumnType.String));
    columns.put("targetQuantity", new Attribute(ColumnType.Integer));
    columns.put("startedAt", new Attribute(ColumnType.DateTime));
    columns.put("finishedAt", new Attribute(ColumnType.DateTime));
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    createdAt.indexed = true;
    // This call stores createdAt, which is required and indexed, and returns the updatedAt
    // attribute, which gets the same two flags.
    Attribute updatedAt = ViewUtils.defineReference(columns, "createdAt", createdAt,
            ColumnType.DateTime);
    updatedAt.required = true;
    updatedAt.indexed = true;
    columns.put("updatedAt", updatedAt);
  }
}
