/*
 * Builds filtered and joined queries over the feeders table, which is linked to pens through the
 * feedersPens table. Each method returns a new FeederQuery over the changed builder, and
 * ensureTable keeps feeders as its table.
 */
package app.pig2;

import app.db.ModelFinder;
import app.db.Model;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.FeederRecord;

import androidx.lifecycle.e0_2;

public final class FeederQuery extends app.db.ModelFinder {
    public FeederQuery(FieldRules query, int kind) {
        super(query, kind);
    }

    @Override
    public Model newModel() {
        return new FeederRecord();
    }

    public FeederQuery wherePen( long penId) {
        SqlFilter joinFilter = e0_2.j("feedersPens", "feederId", "feeders", "_id");
        SqlFilter penFilter = new SqlFilter("feedersPens", "penId");
        penFilter.equalToValue(penId);
        // Inner-joins feedersPens with the link condition and the pen filter, so only feeders
        // linked to penId remain.
        return new FeederQuery(ModelFinder.ensureTable(innerJoinWhere("feedersPens", joinFilter, penFilter), "feeders"), 0);
    }

    /** wherePen under the names the feed registration and feeder balance listeners call. */
    public FeederQuery inPen(long penId) {
        return wherePen(penId);
    }

    public FeederQuery forPen(long penId) {
        return wherePen(penId);
    }

    public FeederQuery withPens() {
        // Returns this unchanged when pens is already joined, so calling withPens twice does not
        // add a second pens join.
        if (hasJoin("pens")) {
            return this;
        }

        // feedersPens is joined before pens because the pens condition reads feedersPens.penId.
        return new FeederQuery(ModelFinder.ensureTable(((QueryBuilder) innerJoinEq("feedersPens", "feederId", "feeders", "_id"))
                .innerJoinEq("pens", "_id", "feedersPens", "penId"), "feeders"), 0);
    }

    public FeederQuery withPenNames() {
        final QueryBuilder subquery = (QueryBuilder) DatabaseTables.PENS.innerJoinEq(
                "feedersPens", "penId", "pens", "_id");
        // Grouping by feederId with MIN(pens.name) gives one row per feeder, so the left join
        // below cannot repeat a feeder.
        subquery.addGroupBy("feedersPens", "feederId");
        final QueryBuilder columns = subquery.addTableColumns(null, false, "feedersPens.feederId",
                "MIN(pens.name) penName");

        // The left join keeps feeders with no pen, whose penName is null. Sorting uses the
        // smallest linked pen name, so a feeder in pens "B2" and "A1" sorts by "A1".
        return new FeederQuery(ModelFinder.ensureTable(((QueryBuilder) addLeftJoinSubqueryEq(columns,
                "FeederModel_penNamesForOrder", "feederId", "feeders", "_id")).orderBy(
                "FeederModel_penNamesForOrder", "penName", 1, false),
                "feeders"), 0);
    }
}
