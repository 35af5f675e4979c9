package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pen;

import androidx.lifecycle.e0_2;

/**
 * Finder over pens. Every method returns a new PenQuery with kind 0, so rows are always read as
 * Pen.
 */
public final class PenQuery extends ModelFinder {
    @Override // app.db.ModelFinder
    public final Model newModel() {
        return new Pen();
    }

    public final PenQuery filterByBarnLocation(Long locationId) {
        // Barns is reached through rooms, so rooms must be joined first. Each table is joined only
        // if it is missing. When barns is already present, rooms is assumed present too.
        FieldRules fieldRules = !hasJoinedTable("barns")
                ? ((QueryBuilder) (!hasJoinedTable("rooms") ? innerJoinEq("rooms", "_id", "pens", "roomId") : this))
                .innerJoinEq("barns", "_id", "rooms", "barnId") : this;
        return new PenQuery(ModelFinder.ensureTable(fieldRules.having(e0_2.g(locationId, "barns", "customer_location_id")), "pens"), 0);
    }

    public final PenQuery filterByRoom(long roomId) {
        SqlFilter sqlFilter = new SqlFilter("pens", "roomId");
        sqlFilter.equalToValue(roomId);
        return new PenQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "pens"), 0);
    }

    /**
     * Computes born-on and weight ranges per pen in the pigs_info subquery. The subquery is left
     * joined, so pens without pigs still appear, with NULL ranges.
     */
    public final PenQuery summarizePenPigGroups(boolean excludeBreedingPigs) {
        // These four names are the columns this method selects itself, in either branch below.
        FieldRules fieldRules = PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.withTreatedAffliction().baseQuery(), null,
                new String[]{"pigGroupInfo_earliestBornOn", "pigGroupInfo_latestBornOn", "pigGroupInfo_lowestWeight",
                "pigGroupInfo_highestWeight"}).join("pens", "_id", "pigs", "penId");
        QueryBuilder queryBuilder;
        if (excludeBreedingPigs) {
            // Keep rows that are not breeding pigs in a farrowing pen.
            SqlFilter typeFilter = new SqlFilter("pens", "type");
            typeFilter.negated = true;
            typeFilter.equalToValue("farrowing");
            SqlFilter breedingPigFilter = new SqlFilter("pigs", "breedingPig");
            breedingPigFilter.equalToValue(Boolean.FALSE);
            SqlFilter[] sqlFilterArr = {typeFilter, breedingPigFilter};
            QueryBuilder pigsQuery = (QueryBuilder) fieldRules;
            // Or-ed: a row stays if the pen is not farrowing or the pig is not a breeding pig.
            pigsQuery.orConditions(sqlFilterArr);
            queryBuilder = pigsQuery.selectColumns(null, false, "MIN(pigs.bornOn) AS pigGroupInfo_earliestBornOn",
                    "MAX(pigs.bornOn) AS pigGroupInfo_latestBornOn", "MIN(weights.weight) AS pigGroupInfo_lowestWeight",
                    "MAX(weights.weight) AS pigGroupInfo_highestWeight");
        } else {
            // Same exclusion as the other branch, but applied inside the aggregates. Breeding pigs
            // in farrowing pens still count as rows, yet MIN and MAX skip their NULLs, so they
            // never widen a range.
            String[] columns = {"MIN(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE pigs.bornOn END) AS pigGroupInfo_earliestBornOn",
                    "MAX(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE pigs.bornOn END) AS pigGroupInfo_latestBornOn",
                    "MIN(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE weights.weight END) AS pigGroupInfo_lowestWeight",
                    "MAX(CASE WHEN pens.type='farrowing' AND pigs.breedingPig=1 THEN NULL ELSE weights.weight END) AS pigGroupInfo_highestWeight"};
            queryBuilder = ((QueryBuilder) fieldRules).selectColumns(null, false, columns);
        }
        // penId is selected and grouped on so the subquery can join to pens._id.
        queryBuilder.appendTableColumns("pigs", false, "penId");
        queryBuilder.addGroupBy("pigs", "penId");
        return new PenQuery(ModelFinder.ensureTable(addLeftJoinSubqueryEq(queryBuilder, "pigs_info", "penId", "pens", "_id"), "pens"), 0);
    }

    /** summarizePenPigGroups under the name the pen list screens build their pen query with. */
    public final PenQuery select(boolean excludeBreedingPigs) {
        return summarizePenPigGroups(excludeBreedingPigs);
    }

    public final PenQuery listPensByName() {
        return new PenQuery(ModelFinder.ensureTable(orderBy("pens", "name", 1, true), "pens"), 0);
    }

    public final PenQuery filterPensWithRfid() {
        SqlFilter sqlFilter = new SqlFilter("pens", "rfidTag");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        return new PenQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "pens"), 0);
    }

    /** The pens a tag read can pick (filterPensWithRfid), under the name the registration screen calls. */
    public final PenQuery active() {
        return filterPensWithRfid();
    }

    public final PenQuery filterPensByType(String type) {
        return new PenQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.i("pens", "type", type)}), "pens"), 0);
    }

    public PenQuery(FieldRules fieldRules, int modelKind) {
        super(fieldRules, modelKind);
    }

    /** Whether the table is already part of the query (see hasJoin). */
    public final boolean hasJoinedTable(String table) {
        return hasJoin(table);
    }

    /** The pen whose column holds the value, or null (see findBy). */
    public final Model findOneBy(Object value, String column) {
        return findBy(value, column);
    }

    /** The pen whose column holds the value, or null (see findBy), under the name the V1 weaning-finished screen uses. */
    public final Model findByKey(Object value, String column) {
        return findBy(value, column);
    }

    /** The pens of one type (see filterPensByType). */
    public final PenQuery withPenType(String type) {
        return filterPensByType(type);
    }

    /** Inner join of a subquery under alias on alias.field = otherTable.otherField (see innerJoinSubqueryEq). */
    public final QueryBuilder joinSubqueryEq(FieldRules subquery, String alias, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinSubqueryEq(subquery, alias, field, otherTable, otherField);
    }

    /** Every pen, as a new finder over a copy of the query. */
    public final PenQuery all() {
        return new PenQuery(copy(), 0);
    }

    /** The pens of one type (see filterPensByType). */
    public final PenQuery ofType(String type) {
        return filterPensByType(type);
    }

    /**
     * The pens that hold a female pig: pigs is joined on its penId and filtered on sex, grouped
     * by pen so each pen appears once.
     */
    public final PenQuery whereFemale() {
        FieldRules withPigs = !hasJoinedTable("pigs") ? innerJoinEq("pigs", "penId", "pens", "_id") : this;
        return new PenQuery(ModelFinder.ensureTable(withPigs.having(new SqlFilter[]{e0_2.i("pigs", "sex", "female")}).groupBy("pens", "_id"), "pens"), 0);
    }
    /** The pens of the pen type the pen list is narrowed to (filterPensByType). */
    public final PenQuery matching(String type) {
        return filterPensByType(type);
    }
}
