/*
 * Maps a PigDistributionGroups row, which is one group in a distribution, optionally placed in a
 * pen and tied to a pig group. The two BelongsTo fields resolve the parent distribution and the
 * pen from their id columns. getGroupLabel builds a letters-then-number label from testGroup and
 * sequence, and getDisplayName prefers the stored name over that label. getPigs lists the
 * PigDistributionPigs rows whose groupId is this group.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.relation.BelongsTo;

public final class PigDistributionGroup extends SyncedEntity {

  public final BelongsTo distribution =
          new BelongsTo(this, "pigDistributionId", DatabaseTables.PIG_DISTRIBUTIONS);

  public final BelongsTo pen = new BelongsTo(this, "penId", DatabaseTables.PENS);

  @Override public final String getTableName() {
    return "PigDistributionGroups";
  }

  public final String getGroupLabel() {
    StringBuilder builder = new StringBuilder();

    // testGroup is written in base 26 with A as 0 and Z as 25, so 0 gives "A", 1 gives "B" and 27
    // gives "BB". The digit arithmetic runs on the negated value, where with truncating division
    // 26 * (i / 26) - i is the digit; for example i = -27 gives 26 * -1 + 27 = 1. Eight slots hold
    // any non-negative int, which needs at most seven letters.
    if ((Integer) this.getValue("testGroup") != null) {
      // test group number written in base 26 with the letters A-Z
      char[] digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
      char[] buf = new char[8];
      int charPos = 8;
      int radix = digits.length;
      Integer testGroup = (Integer) this.getValue("testGroup");
      int i = -testGroup;

      do {
        buf[--charPos] = digits[radix * (i / radix) - i];
        i /= radix;
      } while (i != 0);

      builder.append(buf, charPos, 8 - charPos);
    }

    if ((Integer) this.getValue("sequence") != null) {
      // sequence is shown one-based, so testGroup 1 with sequence 0 gives "B1". Either part is
      // left out when its column is null.
      builder.append((Integer) this.getValue("sequence") + 1);
    }

    return builder.toString();
  }

  public final String getDisplayName() {
    String name = (String) this.getValue("name");
    // A blank name falls back to the generated label.
    return StringUtils.isBlank(name) ? this.getGroupLabel() : name;
  }

  public final Pen getPen() {
    // The pen is resolved through the pen BelongsTo on penId.
    return (Pen) this.pen.resolve();
  }

  public final Long getPenId() {
    return (Long) this.getValue("penId");
  }

  public final PigQuery getPigs() {
    // This follows the same steps as PigDistribution.getGroups, but filters PigDistributionPigs on
    // groupId.
    QueryBuilder query = new QueryBuilder();
    SqlFilter filter = new SqlFilter("groupId");
    filter.equalToValue(this.getId());
    SqlFilter[] filters = {filter};
    ArrayList arguments = (ArrayList) query.whereArgs;
    QueryBuilder.appendFilters(query.whereClause, arguments, filters, true);
    FieldRules pigs = ModelFinder.fromTable(query, "PigDistributionPigs");

    return new PigQuery(pigs, 10);
  }

  @Override
  public final String getEntityName() {
    return "pigDistributionGroup";
  }

  @Override
  public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);

    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigDistributionId = new Attribute(ColumnType.Long);
    pigDistributionId.required = true;
    new PigDistribution();
    pigDistributionId.setRelation(1, "PigDistributions");
    // pigDistributionId is required. penId and pigGroupId, returned by this call and the next,
    // stay optional.
    Attribute penId = ViewUtils.defineReference(columns, "pigDistributionId",
            pigDistributionId, ColumnType.Long);
    new Pen();
    penId.setRelation(1, "pens");
    Attribute pigGroupId = ViewUtils.defineReference(columns, "penId", penId, ColumnType.Long);
    new PigGroup();
    pigGroupId.setRelation(2, "PigGroups");
    columns.put("pigGroupId", pigGroupId);

    columns.put("name", new Attribute(ColumnType.String));
    columns.put("sequence", new Attribute(ColumnType.Integer));
    columns.put("testGroup", new Attribute(ColumnType.Integer));
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
  }
}
