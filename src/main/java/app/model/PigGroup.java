/*
 * Maps a PigGroups row and builds the queries over its PigGroupPigs link rows.
 * getPigGroupPigsQuery makes a frozen base query filtered to this group. getPigGroupPigs extends
 * that query with a having clause and, when sync is enabled, a createdAt cutoff. getPigs joins the
 * pigs table through the same link table. defineAttributes declares the name, flag and count
 * columns, and most of them are required with defaults.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.e0_2;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;

public final class PigGroup extends SyncedEntity {
  @Override public final String getTableName() {
    return "PigGroups";
  }

  public final FieldRules getPigGroupPigs() {
    // The query starts from the groupId-filtered base query that getPigGroupPigsQuery returns.
    QueryBuilder query = this.getPigGroupPigsQuery()
            .having(e0_2.z("PigGroupPigs", "syncVersion"));

    // The createdAt cutoff is added only when the current ApiActions has sync enabled; otherwise
    // no createdAt filter applies.
    if (DatabaseTables.API_ACTIONS.current().isSyncEnabled()) {
      SqlFilter filter = new SqlFilter("PigGroupPigs", "createdAt");
      // Only link rows created strictly before the date returned by JsonHelpers.pastDate for these
      // arguments are kept.
      filter.lessThanTimestamp(JsonHelpers.pastDate(2, 11));
      SqlFilter[] filters = {filter};
      ArrayList arguments = (ArrayList) query.whereArgs;
      QueryBuilder.appendFilters(query.whereClause, arguments, filters, true);
    }

    return query;
  }

  public final boolean getAdHoc() {
    // adHoc is required with a default of FALSE, but a null value would still fail here when
    // unboxed.
    return (Boolean) this.getValue("adHoc");
  }

  public final String getName() {
    return (String) this.getValue("name");
  }

  public final QueryBuilder getPigGroupPigsQuery() {
    QueryBuilder query = e0_2.l("PigGroupPigs");
    SqlFilter filter = new SqlFilter("PigGroupPigs", "groupId");
    filter.equalToValue(this.getId());
    SqlFilter[] filters = {filter};
    ArrayList arguments = (ArrayList) query.whereArgs;
    QueryBuilder.appendFilters(query.whereClause, arguments, filters, true);
    // The query is frozen only after the groupId filter and its argument are appended, so callers
    // receive both.
    return query.freeze();
  }

  public final PigQuery2 getPigs() {
    // A new group gets a query that ClientUtils builds from the pigs table name, instead of the
    // join on this id.
    if (isNew()) {
      return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
    }

    QueryBuilder query = DatabaseTables.PIGS.newQuery();
    SqlFilter joinFilter = e0_2.j("PigGroupPigs", "pigId", "pigs", "_id");
    SqlFilter groupFilter = new SqlFilter("PigGroupPigs", "groupId");
    groupFilter.equalToValue(this.getId());
    // The join keeps pigs whose PigGroupPigs link row has groupId equal to this id, and
    // whereNotRemoved is then applied.
    FieldRules pigs = ModelFinder.fromTable(
            query.innerJoinWhere("PigGroupPigs", joinFilter, groupFilter), "pigs");

    return new PigQuery2(pigs, 0).whereNotRemoved();
  }

  @Override
  public final String getEntityName() {
    return "pigGroup";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    columns.put("name", new Attribute(ColumnType.String));

    Attribute locked = new Attribute(ColumnType.Boolean);
    locked.required = true;
    locked.defaultValue = Boolean.FALSE;
    columns.put("locked", locked);

    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    // createdAt is stored by this call. adHoc, hidden and cleanSyncNecessary follow in the chain,
    // each required with a default of FALSE.
    Attribute adHoc = ViewUtils.defineReference(columns, "createdAt", createdAt,
            ColumnType.Boolean);
    adHoc.required = true;
    adHoc.defaultValue = Boolean.FALSE;

    Attribute hidden = ViewUtils.defineReference(columns, "adHoc", adHoc, ColumnType.Boolean);
    hidden.required = true;
    hidden.defaultValue = Boolean.FALSE;

    Attribute cleanSyncNecessary = ViewUtils.defineReference(columns, "hidden", hidden,
            ColumnType.Boolean);
    cleanSyncNecessary.required = true;
    cleanSyncNecessary.defaultValue = Boolean.FALSE;
    columns.put("cleanSyncNecessary", cleanSyncNecessary);

    Attribute archivedPigsCount = new Attribute(ColumnType.Integer);
    archivedPigsCount.required = true;
    // archivedPigsCount is required and starts at 0.
    archivedPigsCount.defaultValue = 0;
    columns.put("archivedPigsCount", archivedPigsCount);
  }

  /** The group's pigs (getPigs), as ApiActions names it. */
  public final PigQuery2 pigsQuery() {
    return getPigs();
  }
}
