/*
 * Builds the queries that load pig groups. One step attaches per-group pig figures as a
 * left-joined subquery, and another keeps only groups that are not hidden. Each step returns a new
 * PigGroupQuery over the PigGroups table.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.PigGroup;

public final class PigGroupQuery extends ModelFinder {
    @Override // app.db.ModelFinder
    public final Model newModel() {
        return new PigGroup();
    }

    public final PigGroupQuery joinPigGroupPigs() {
        // Pigs are left-joined to PigGroupPigs on pigId, and the result is grouped by groupId so
        // the group info columns are computed per group. The left join onto PigGroups keeps groups
        // that have no pigs.
        FieldRules fieldRules = PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.withTreatedAffliction().baseQuery(), new String[0], null).leftJoin("PigGroupPigs", "pigId", "pigs", "_id");
        String[] columns = {"groupId"};
        QueryBuilder queryBuilder = (QueryBuilder) fieldRules;
        queryBuilder.appendTableColumns("PigGroupPigs", false, columns);
        queryBuilder.addGroupBy("PigGroupPigs", "groupId");
        return new PigGroupQuery(ModelFinder.ensureTable(addLeftJoinSubqueryEq(queryBuilder, "pigs_info", "groupId", "PigGroups", "_id"), "PigGroups"), 0);
    }

    public final PigGroupQuery filterVisiblePigGroups() {
        SqlFilter sqlFilter = new SqlFilter("PigGroups", "hidden");
        // The hidden filter compares against Boolean.FALSE, so only rows whose hidden flag equals
        // false are kept.
        sqlFilter.equalToValue(Boolean.FALSE);
        return new PigGroupQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "PigGroups"), 0);
    }

    public PigGroupQuery(FieldRules fieldRules, int modelKind) {
        super(fieldRules, modelKind);
    }
}
