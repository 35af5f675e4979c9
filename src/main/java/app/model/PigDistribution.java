/*
 * Maps a PigDistributions row, which holds settings for splitting pigs into groups at a customer
 * location: group size, test group count and weight limits. getGroups queries the
 * PigDistributionGroups rows whose pigDistributionId points back here. validate adds numeric
 * bounds to the inherited checks. The public useGroupSize flag, which must be set before validate
 * runs, decides whether groupSize is required.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.PigQuery;
import app.validation.NumericValidator;
import app.validation.PresenceValidator;

public final class PigDistribution extends SyncedEntity {

  /**
   * This flag is not a column; it lives only on this object, starts false and is read only by
   * validate.
   */
  public boolean useGroupSize;

  @Override public final String getTableName() {
    return "PigDistributions";
  }

  public final Integer getGroupSize() {
    return (Integer) this.getValue("groupSize");
  }

  public final PigQuery getGroups() {
    // Builds a plain query whose only filter is pigDistributionId equal to this id, then runs it
    // against the PigDistributionGroups table.
    QueryBuilder query = new QueryBuilder();
    SqlFilter filter = new SqlFilter("pigDistributionId");
    filter.equalToValue(this.getId());
    SqlFilter[] filters = {filter};
    ArrayList arguments = (ArrayList) query.whereArgs;
    QueryBuilder.appendFilters(query.whereClause, arguments, filters, true);
    FieldRules groups = ModelFinder.fromTable(query, "PigDistributionGroups");

    return new PigQuery(groups, 8);
  }

  public final Integer getTestGroupCount() {
    return (Integer) this.getValue("testGroupCount");
  }

  @Override
  public final String getEntityName() {
    return "pigDistribution";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    Attribute customerLocationId = new Attribute(ColumnType.Long);
    customerLocationId.required = true;
    new CustomerLocation();
    customerLocationId.setRelation(1, "customerLocations");
    columns.put("customerLocationId", customerLocationId);
    columns.put("name", new Attribute(40));
    columns.put("groupSize", new Attribute(ColumnType.Integer));
    columns.put("testGroupCount", new Attribute(ColumnType.Integer));
    columns.put("minWeight", new Attribute(ColumnType.Integer));
    columns.put("maxWeightVariance", new Attribute(ColumnType.Integer));
    Attribute performingAllotment = new Attribute(ColumnType.Boolean);
    performingAllotment.required = true;
    // performingAllotment is required, so rows that never set it start as FALSE.
    performingAllotment.defaultValue = Boolean.FALSE;
    columns.put("performingAllotment", performingAllotment);
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
  }

  @Override
  public final ErrorMap validate() {
    ErrorMap errors = super.validate();

    if (this.useGroupSize) {
      // With useGroupSize set, a missing groupSize is reported; without it, groupSize faces only
      // the bound below.
      new PresenceValidator(this, "groupSize").validate(errors);
    }

    NumericValidator groupSize = new NumericValidator(this, "groupSize");
    groupSize.configure();
    groupSize.configured = true;
    // groupSize gets an inclusive upper bound of 1000, and the Double and strict forms of that
    // bound are set to null alongside it.
    groupSize.lessOrEqualLong = 1000L;
    groupSize.lessOrEqualDouble = null;
    groupSize.lessThanLong = null;
    groupSize.validate(errors);

    NumericValidator testGroupCount = new NumericValidator(this, "testGroupCount");
    // testGroupCount gets an inclusive range of 2 to 20, so 1 and 21 fall outside it. Unlike
    // groupSize and minWeight, it is not passed through configure() first.
    testGroupCount.configured = true;
    testGroupCount.greaterOrEqualLong = 2L;
    testGroupCount.greaterOrEqualDouble = null;
    testGroupCount.greaterThanLong = null;
    testGroupCount.configured = true;
    testGroupCount.lessOrEqualLong = 20L;
    testGroupCount.lessOrEqualDouble = null;
    testGroupCount.lessThanLong = null;
    testGroupCount.validate(errors);

    NumericValidator minWeight = new NumericValidator(this, "minWeight");
    minWeight.configure();
    // minWeight gets configure() but no bound of its own.
    minWeight.validate(errors);

    NumericValidator maxWeightVariance = new NumericValidator(this, "maxWeightVariance");
    maxWeightVariance.configured = true;
    // maxWeightVariance gets an inclusive lower bound of 200.
    maxWeightVariance.greaterOrEqualLong = 200L;
    maxWeightVariance.greaterOrEqualDouble = null;
    maxWeightVariance.greaterThanLong = null;
    maxWeightVariance.validate(errors);

    return errors;
  }
}
