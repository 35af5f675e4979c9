/*
 * Builds the SQL for a work list of pigs due a planned treatment, and rolls that list up per pen
 * and per room. baseQuery joins pigs to every treatment with a reminder interval whose planned
 * date (anchor event date plus interval) falls in a recent window, then filters by production
 * stage and parity. penQuery and roomQuery each call baseQuery once and inner-join pens or rooms
 * to two grouped subqueries: one from selectPigs and one from buildTreatmentInfo. plannedEventSql
 * returns the same planned-date expression that baseQuery embeds three times, so a change to one
 * copy must be made to all of them.
 */
package app.livestock;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.databinding.text.PigTreatmentSync;

import app.model.CustomerLocation;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.RoomQuery;

import app.farm.util.JsonHelpers;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;

public final class PrecautionaryTreatment extends WorkItem {
    /**
     * When non-null, baseQuery restricts pigs to the customer location with this id, and
     * isAvailable passes the matching location to PigTreatmentSync.
     */
    public final Long filterId;

    public PrecautionaryTreatment(Long filterId) {
        super();
        this.filterId = filterId;
    }

    /**
     * Freezes the base query and keeps only pigs._id from it. Pigs is then inner-joined to that
     * result as "pigFilter", so only pigs matched by the base query remain. Group info columns and
     * table.column are added, and the result is grouped on that column, giving one row per group.
     * penQuery calls this with ("pigs", "penId") and roomQuery with ("pens", "roomId").
     */
    public static QueryBuilder selectPigs(FieldRules baseQuery, String table, String column) {
        QueryBuilder pigInfo = PigQueries.addGroupInfoColumns(new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.innerJoinSubqueryEq(((QueryBuilder) baseQuery).freeze().addTableColumns("pigs", false, "_id"), "pigFilter", "_id", "pigs",
                "_id"), "pigs"), 0), new String[0], null).addTableColumns(table, false, new String[]{column});
        pigInfo.addGroupBy(table, column);
        return pigInfo;
    }

    @Override
    public final ActionType worklistType() {
        return ActionType.PrecautionaryTreatments;
    }

    @Override
    public final boolean acceptsParity(Integer parity) {
        return true;
    }

    @Override
    public final CharSequence label(Context context) {
        return context.getText(0x7F120738);
    }

    @Override
    public final PlannedInfo parseRow(Cursor row) {
        return WorkItem.readPlanned(row, false);
    }

    @Override
    public final String plannedEventSql() {
        return "(SELECT CASE treatments.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + treatments.plannableReminderInterval * 1000)";
    }

    @Override
    public final PigQuery2 baseQuery() {
        // sowInfo has one row per pigId from sowCardCycles, with the latest farrowing, weaning and
        // insemination dates. It is left-joined, so pigs without cycles keep NULLs and any event
        // based on sowInfo yields no planned date.
        QueryBuilder qb2 = DatabaseTables.SOW_CARD_CYCLES.addTableColumns(null, false,
                new String[]{"pigId", "MAX(bornOn) lastFarrowedOn", "MAX(weanedOn) lastWeanedOn",
                "MAX(lastInseminatedOn) lastInseminatedOn"}).groupBy(null, "pigId");
        FieldRules pigBaseQueryBuilder = DatabaseTables.PIGS.whereDied().whereNotRemoved().leftJoinSubqueryEq(qb2, "sowInfo", "pigId", "pigs", "_id");
        // Negated null check: only treatments that have a reminder interval are joined.
        SqlFilter sqlFilter = new SqlFilter("treatments", "plannableReminderInterval");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        SqlFilter sqlFilter2 = new SqlFilter("(SELECT CASE treatments.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + treatments.plannableReminderInterval * 1000)");
        // The planned date must lie between the pastDate bound and now. A NULL planned date fails
        // BETWEEN, so pigs whose anchor event is missing drop out.
        sqlFilter2.betweenTimestamps(JsonHelpers.pastDate(14, 6), JsonHelpers.now());
        SqlFilter[] treatmentFilters = {sqlFilter, sqlFilter2};
        // Inner join, so a pig appears once for each treatment that matches it.
        FieldRules withTreatments = ((QueryBuilder) pigBaseQueryBuilder).innerJoinWhere("treatments", treatmentFilters);
        SqlFilter sqlFilter7 = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id");
        SqlFilter sqlFilter8 = e0_2.j("pigTreatments", "pigId", "pigs", "_id");
        SqlFilter sqlFilter9 = new SqlFilter("pigTreatments", "createdAt");
        // pigTreatments rows count only if created after the planned date minus 432000000 ms (five
        // days). A planned date on day 10 therefore matches records from day 5 on.
        sqlFilter9.greaterThan("(SELECT CASE treatments.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + treatments.plannableReminderInterval * 1000) - 432000000");
        SqlFilter[] sqlFilterArr = new SqlFilter[]{sqlFilter7, sqlFilter8, sqlFilter9};
        // Pens are left-joined, so pigs without a pen are kept; roomQuery checks for this join
        // before adding its own.
        FieldRules query = ((QueryBuilder) ((QueryBuilder) withTreatments).addLeftJoinWhere("pigTreatments", sqlFilterArr)).addLeftJoinEq("pens", "_id", "pigs", "penId");
        // Each of the four OR branches pairs a treatment stage flag with the pig's stage from the
        // CASE. The CASE order matters: an unweaned pig is "farrowing" even if it is a breeding
        // pig, and "nursery" needs no nursery end and a birth within the last 85 days. Example: a
        // weaned, non-breeding pig born 100 days ago is "finisher" and matches only treatments
        // with finisher true.
        SqlFilter sqlFilter10 = new SqlFilter("treatments", "farrowing");
        Boolean yes = Boolean.TRUE;
        sqlFilter10.equalToValue(yes);
        SqlFilter sqlFilter11 = new SqlFilter("CASE WHEN pigs.isWeaned=0 THEN 'farrowing' WHEN pigs.breedingPig=1 THEN 'breeding' WHEN pigs.nurseryEndAt IS NULL AND pigs.bornOn > CAST(strftime('%s', 'now', '-85 days') AS INT) * 1000 THEN 'nursery' ELSE 'finisher' END");
        sqlFilter11.equalToValue("farrowing");
        sqlFilter10.and(sqlFilter11);
        SqlFilter sqlFilter14 = new SqlFilter("treatments", "nursery");
        sqlFilter14.equalToValue(yes);
        SqlFilter sqlFilter15 = new SqlFilter("CASE WHEN pigs.isWeaned=0 THEN 'farrowing' WHEN pigs.breedingPig=1 THEN 'breeding' WHEN pigs.nurseryEndAt IS NULL AND pigs.bornOn > CAST(strftime('%s', 'now', '-85 days') AS INT) * 1000 THEN 'nursery' ELSE 'finisher' END");
        sqlFilter15.equalToValue("nursery");
        sqlFilter14.and(sqlFilter15);
        SqlFilter sqlFilter18 = new SqlFilter("treatments", "finisher");
        sqlFilter18.equalToValue(yes);
        SqlFilter sqlFilter19 = new SqlFilter("CASE WHEN pigs.isWeaned=0 THEN 'farrowing' WHEN pigs.breedingPig=1 THEN 'breeding' WHEN pigs.nurseryEndAt IS NULL AND pigs.bornOn > CAST(strftime('%s', 'now', '-85 days') AS INT) * 1000 THEN 'nursery' ELSE 'finisher' END");
        sqlFilter19.equalToValue("finisher");
        sqlFilter18.and(sqlFilter19);
        SqlFilter sqlFilter22 = new SqlFilter("treatments", "breeding");
        sqlFilter22.equalToValue(yes);
        SqlFilter sqlFilter23 = new SqlFilter("CASE WHEN pigs.isWeaned=0 THEN 'farrowing' WHEN pigs.breedingPig=1 THEN 'breeding' WHEN pigs.nurseryEndAt IS NULL AND pigs.bornOn > CAST(strftime('%s', 'now', '-85 days') AS INT) * 1000 THEN 'nursery' ELSE 'finisher' END");
        sqlFilter23.equalToValue("breeding");
        sqlFilter22.and(sqlFilter23);
        SqlFilter[] sqlFilterArr2 = new SqlFilter[]{sqlFilter10, sqlFilter14, sqlFilter18, sqlFilter22};
        QueryBuilder queryBuilder = (QueryBuilder) query;
        queryBuilder.orConditions(sqlFilterArr2);
        // Four OR'd parity cases: no bounds; only a max, with COALESCE(sowParity,0) < max so a
        // null parity counts as 0; only a min, with sowParity > min so a null parity fails; both
        // bounds, strictly between. Example: min 1 and max 4 accept parities 2 and 3.
        SqlFilter sqlFilter26 = new SqlFilter("treatments", "plannableMinParity");
        sqlFilter26.isNull();
        SqlFilter sqlFilter27 = new SqlFilter("treatments", "plannableMaxParity");
        sqlFilter27.isNull();
        sqlFilter26.and(sqlFilter27);
        SqlFilter sqlFilter29 = new SqlFilter("treatments", "plannableMinParity");
        sqlFilter29.isNull();
        sqlFilter29.and(SqlFilter.raw("COALESCE(pigs.sowParity,0) < treatments.plannableMaxParity"));
        SqlFilter sqlFilter32 = new SqlFilter("treatments", "plannableMaxParity");
        sqlFilter32.isNull();
        sqlFilter32.and(SqlFilter.raw("pigs.sowParity > treatments.plannableMinParity"));
        SqlFilter sqlFilter35 = SqlFilter.raw("pigs.sowParity > treatments.plannableMinParity");
        sqlFilter35.and(SqlFilter.raw("COALESCE(pigs.sowParity,0) < treatments.plannableMaxParity"));
        queryBuilder.orConditions(sqlFilter26, sqlFilter29, sqlFilter32, sqlFilter35);
        SqlFilter[] sqlFilterArr4 = new SqlFilter[]{e0_2.z("pigTreatments", "_id")};
        ArrayList selectionArgs = (ArrayList) queryBuilder.whereArgs;
        // Writes a filter on pigTreatments._id straight into the builder's where clause and
        // argument list.
        QueryBuilder.appendFilters(queryBuilder.whereClause, selectionArgs, sqlFilterArr4, true);
        // Postponements are applied after all filters and before the optional location filter.
        FieldRules query2 = this.applyPostponements(queryBuilder);
        Long filterId = this.filterId;
        FieldRules query3 = filterId != null ? new PigQuery2(ModelFinder.ensureTable(query2, "pigs"), 0).whereCustomerLocation(filterId.longValue()) : query2;
        return new PigQuery2(ModelFinder.ensureTable(query3, "pigs"), 0);
    }

    @Override
    public final PenQuery penQuery() {
        // baseQuery is built once here and shared by both subqueries, so the pig rows and the
        // treatment summary come from the same filters. The inner joins leave out pens that have
        // no matching pigs.
        PigQuery2 pigQuery2 = this.baseQuery();
        FieldRules pens_innerJoinSubqueryEq = DatabaseTables.PENS.innerJoinSubqueryEq(selectPigs(pigQuery2, "pigs", "penId"), "pigs_info", "penId", "pens", "_id");
        QueryBuilder treatment_info = this.buildTreatmentInfo(pigQuery2, "pigs", "penId");
        FieldRules query = ((QueryBuilder) pens_innerJoinSubqueryEq).innerJoinSubqueryEq(treatment_info, "treatmentInfo", "penId", "pens", "_id");
        String[] columns = {"*"};
        QueryBuilder query2 = (QueryBuilder) query;
        query2.appendTableColumns("treatmentInfo", false, columns);
        FieldRules pensTable = ModelFinder.ensureTable(query2, "pens");
        return new PenQuery(pensTable, 0);
    }

    @Override
    public final RoomQuery roomQuery() {
        PigQuery2 qb2 = this.baseQuery();
        FieldRules pen = qb2;
        // Pens is joined only if it is not joined already, so the pens alias is never added twice.
        if (!qb2.hasJoin("pens")) {
            pen = qb2.innerJoinEq("pens", "_id", "pigs", "penId");
        }
        FieldRules rooms_innerJoinSubqueryEq = DatabaseTables.ROOMS.innerJoinSubqueryEq(selectPigs(pen, "pens", "roomId"), "pigs_info", "roomId", "rooms", "_id");
        QueryBuilder treatment_info = this.buildTreatmentInfo(pen, "pens", "roomId");
        FieldRules query = ((QueryBuilder) rooms_innerJoinSubqueryEq).innerJoinSubqueryEq(treatment_info, "treatmentInfo", "roomId", "rooms", "_id");
        String[] columns = {"*"};
        QueryBuilder query2 = (QueryBuilder) query;
        query2.appendTableColumns("treatmentInfo", false, columns);
        FieldRules roomsTable = ModelFinder.ensureTable(query2, "rooms");
        return new RoomQuery(roomsTable, 0);
    }

    /**
     * The inner query left-joins the first step (position 1) of each treatment, its drugs, and
     * drug names. It selects table.column, the drug name (read in the outer query as drugs_name)
     * and the minimum plannedAtExpr per group and drug. The outer query collapses this to one row
     * per group. Example: pen 7 with drug X planned day 3 and drug Y planned day 5 becomes 7,
     * "X␞Y" (order not fixed), 3. A missing drug gives a NULL name, which GROUP_CONCAT skips.
     */
    public final QueryBuilder buildTreatmentInfo(FieldRules baseQuery, String table, String column) {
        QueryBuilder query = ((QueryBuilder) baseQuery).freeze();
        SqlFilter sqlFilter = e0_2.j("treatmentSteps", "treatmentId", "treatments", "_id");
        SqlFilter sqlFilter2 = new SqlFilter("treatmentSteps", "position");
        sqlFilter2.equalToValue(1);
        FieldRules query3 = ((QueryBuilder) ((QueryBuilder) query.addLeftJoinWhere("treatmentSteps", sqlFilter, sqlFilter2))
                .addLeftJoinEq("treatmentDrugs", "treatmentStepId", "treatmentSteps", "_id"))
                .addLeftJoinEq("drugs", "_id", "treatmentDrugs", "drugId");
        String[] str2 = {column};
        QueryBuilder query4 = (QueryBuilder) query3;
        query4.replaceTableColumns(table, false, str2);
        query4.appendTableColumns("drugs", true, "name");
        QueryBuilder query6 = query4.addTableColumns(null, false, "MIN(" + this.plannedAtExpr() + ") AS PlannedAt");
        query6.addGroupBy(table, column);
        query6.addGroupBy("drugs", "name");
        query6.addGroupBy("drugs", "name");
        QueryBuilder results = new QueryBuilder();
        results.fromSubquery(query6, "treatmentInfo");
        results.addGroupBy("treatmentInfo", column);
        results.appendTableColumns("treatmentInfo", false, column);
        results.appendTableColumns(null, false, "GROUP_CONCAT(drugs_name, '␞') drugNames", "MIN(PlannedAt) AS PlannedAt");
        return results;
    }

    @Override
    public final boolean isAvailable(Context context) {
        Long filterId = this.filterId;
        if (PigTreatmentSync.createIfEligible(context, filterId == null ? null : (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(filterId.longValue()), null) != null) {
            ActionType activeTreatments = ActionType.ActiveTreatments;
            return false;
        }
        return DatabaseTables.TREATMENTS.where("plannableReminderInterval IS NOT NULL", new Object[0]).exists();
    }
}
