/*
 * A worklist entry whose every method branches on kind: kind 0 is the survey-forms worklist, and
 * any other kind falls back to a plain pigs query, null label and planned data, and the type held
 * in payload. For kind 0, baseQuery pairs each pig with every survey form that has a reminder
 * interval and whose planned date, an event date plus that interval, lies in a recent window.
 * Pairs are kept only when the form's breed, sex and parity conditions hold, and are passed
 * through the postponement filter. penQuery and roomQuery build on baseQuery: they group its pigs
 * by pen or room and join each group's earliest planned date from plannedSubquery, with joinInfo
 * supplying the group columns.
 */
package app.livestock;

import eu.renrinex.android.R;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.RoomQuery;

import app.farm.util.JsonHelpers;

import app.ui4.ClientUtils;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;

public final class SurveyWorkItem extends WorkItem {
    /**
     * Picks the branch in every override; only 0 has its own behaviour, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: for kind 0 it is cast to Long and passed to whereCustomerLocation,
     * with null meaning no such filter; for other kinds it is cast to the ActionType returned by
     * worklistType.
     */
    public final Object payload;

    public SurveyWorkItem(int k, Object p) {
        kind = k;
        payload = p;
    }

    @Override
    public final CharSequence label(Context ctx) {
        switch (kind) {
            case 0:
                return ctx.getText(R.string.surveyFormsTitle);
            default:
                return null;
        }
    }

    @Override
    public final ActionType worklistType() {
        switch (kind) {
            case 0:
                return ActionType.SurveyForms;
            default:
                // The cast fails if a non-zero kind was built with a payload that is not an
                // ActionType.
                return (ActionType) payload;
        }
    }

    @Override
    public final boolean isAvailable(Context ctx) {
        switch (kind) {
            case 0:
                // Available only when at least one survey form has a reminder interval, because
                // forms without one never produce a planned date in baseQuery.
                return DatabaseTables.SURVEY_FORMS.where("plannableReminderInterval IS NOT NULL", new Object[0]).exists();
            default:
                return false;
        }
    }

    @Override
    public final PigQuery2 baseQuery() {
        switch (kind) {
            case 0:
                // One row per pig with its latest farrowing, weaning and insemination dates across
                // sow card cycles, joined below as sowInfo so the planned-date CASE expression can
                // read them.
                QueryBuilder sowCardCycles = DatabaseTables.SOW_CARD_CYCLES.addTableColumns((String) null, false, "pigId", "MAX(bornOn) lastFarrowedOn", "MAX(weanedOn) lastWeanedOn", "MAX(lastInseminatedOn) lastInseminatedOn").groupBy((String) null, "pigId");
                FieldRules pigs = DatabaseTables.PIGS.whereDied().whereNotRemoved().joinOnSubquery(sowCardCycles, "sowInfo", "pigId", "pigs", "_id");
                SqlFilter reminderInterval = new SqlFilter("SurveyForms", "plannableReminderInterval");
                // Negating the null test leaves only forms that do have a reminder interval.
                reminderInterval.negated = true;
                reminderInterval.isNull();
                // The planned date is the event column chosen by plannableEvent plus the interval
                // times 1000, so the interval is in seconds while dates are in milliseconds; for
                // example, an interval of 86400 adds 86 400 000 ms, which is one day. An unknown
                // event gives NULL, and the pair fails the window below.
                SqlFilter reminderDate = new SqlFilter("(SELECT CASE SurveyForms.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + SurveyForms.plannableReminderInterval * 1000)");
                // The window runs from pastDate(14, 6) to the current date, so forms whose planned
                // date is still ahead are not listed yet.
                reminderDate.betweenTimestamps(JsonHelpers.pastDate(14, 6), JsonHelpers.currentDate());
                // A pig appears once for each form that passes both filters, so one pig can yield
                // several rows.
                FieldRules where = ((QueryBuilder) pigs).innerJoinWhere("SurveyForms", reminderInterval, reminderDate);
                SqlFilter surveyForm = e0_2.j("SurveyResults", "surveyFormId", "SurveyForms", "_id");
                SqlFilter surveyableType = e0_2.i("SurveyResults", "surveyableType", "Pig");
                SqlFilter surveyable = e0_2.j("SurveyResults", "surveyableId", "pigs", "_id");
                // only results created at most five days before the planned date count
                SqlFilter createdAt = new SqlFilter("SurveyResults", "createdAt");
                // 432000000 ms is 5 × 86 400 000. The expression repeats the planned-date formula
                // word for word and must stay in step with the reminderDate filter and
                // plannedEventSql.
                createdAt.greaterThan("(SELECT CASE SurveyForms.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + SurveyForms.plannableReminderInterval * 1000) - 432000000");
                // The left join keeps pigs that have no matching result. pens is joined here so
                // that roomQuery finds it through hasJoin and does not join it a second time.
                FieldRules leftJoinEq = ((QueryBuilder) ((QueryBuilder) where).addLeftJoinWhere("SurveyResults", surveyForm, surveyableType, surveyable, createdAt)).addLeftJoinEq("pens", "_id", "pigs", "penId");
                QueryBuilder queryBuilder = (QueryBuilder) leftJoinEq;
                queryBuilder.orConditions(e0_2.z("SurveyForms", "plannableBreedId"), e0_2.j("SurveyForms", "plannableBreedId", "pigs", "breedId"));
                // A form with no plannableSex applies to every pig; otherwise the second
                // alternative, built from plannableSex and pigs.sex, must hold.
                SqlFilter sex = new SqlFilter("SurveyForms", "plannableSex");
                sex.isNull();
                queryBuilder.orConditions(sex, e0_2.j("SurveyForms", "plannableSex", "pigs", "sex"));
                // Both parity bounds are exclusive. With no bounds every pig passes; with only a
                // max, a NULL parity counts as 0; with only a min, a NULL parity fails because the
                // comparison is NULL. For example, min 1 and max 4 accept parities 2 and 3 only.
                SqlFilter noParityRange = new SqlFilter("SurveyForms", "plannableMinParity");
                noParityRange.isNull();
                SqlFilter noMaxParity = new SqlFilter("SurveyForms", "plannableMaxParity");
                noMaxParity.isNull();
                noParityRange.and(noMaxParity);
                SqlFilter onlyMaxParity = new SqlFilter("SurveyForms", "plannableMinParity");
                onlyMaxParity.isNull();
                onlyMaxParity.and(SqlFilter.create("COALESCE(pigs.sowParity,0) < SurveyForms.plannableMaxParity"));
                SqlFilter onlyMinParity = new SqlFilter("SurveyForms", "plannableMaxParity");
                onlyMinParity.isNull();
                onlyMinParity.and(SqlFilter.create("pigs.sowParity > SurveyForms.plannableMinParity"));
                SqlFilter bothParities = SqlFilter.create("pigs.sowParity > SurveyForms.plannableMinParity");
                bothParities.and(SqlFilter.create("COALESCE(pigs.sowParity,0) < SurveyForms.plannableMaxParity"));
                queryBuilder.orConditions(noParityRange, onlyMaxParity, onlyMinParity, bothParities);
                SqlFilter[] noResult = {e0_2.z("SurveyResults", "_id")};
                ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
                QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, noResult, true);
                // Postponements are applied last, after the pigs, sowInfo and SurveyForms joins
                // that plannedEventSql refers to already exist.
                FieldRules queryBuilderApplyPostponements = applyPostponements(queryBuilder);
                Long l = (Long) payload;
                if (l != null) {
                    // The location filter is applied on a wrapped copy of the finished query, so
                    // it narrows the rows after the postponement filter.
                    queryBuilderApplyPostponements = new PigQuery2(ModelFinder.ensureTable(queryBuilderApplyPostponements, "pigs"), 0).whereCustomerLocation(l.longValue());
                }
                return new PigQuery2(ModelFinder.ensureTable(queryBuilderApplyPostponements, "pigs"), 0);
            default:
                // Other kinds get a bare pigs query without any of the survey conditions.
                return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
        }
    }

    @Override
    public final PlannedInfo parseRow(Cursor c) {
        switch (kind) {
            case 0:
                // Survey dates are read as non-UTC: readPlanned shifts them with fromUtcMidnight
                // and treats anything before the start of today as overdue.
                return WorkItem.readPlanned(c, false);
            default:
                return null;
        }
    }

    @Override
    public final String plannedEventSql() {
        switch (kind) {
            case 0:
                // Same expression as the window and createdAt filters in baseQuery; plannedAtExpr
                // wraps it so that a postponement's delayUntil takes precedence.
                return "(SELECT CASE SurveyForms.plannableEvent WHEN 'birth' THEN pigs.bornOn WHEN 'weaning' THEN pigs.weanedAt WHEN 'nursery_end' THEN pigs.nurseryEndAt WHEN 'insemination' THEN sowInfo.lastInseminatedOn WHEN 'farrowing' THEN sowInfo.lastFarrowedOn WHEN 'sow_weaning' THEN sowInfo.lastWeanedOn ELSE NULL END + SurveyForms.plannableReminderInterval * 1000)";
            default:
                return null;
        }
    }

    @Override
    public final boolean acceptsParity(Integer parity) {
        switch (kind) {
            case 0:
                // Every parity is accepted here, including null, because the parity limits are
                // applied per form inside the SQL of baseQuery.
                return true;
            default:
                return false;
        }
    }

    @Override
    public PenQuery penQuery() {
        switch (kind) {
            case 0:
                PigQuery2 baseQuery = baseQuery();
                QueryBuilder pens = DatabaseTables.PENS;
                // Pens are inner-joined twice, to the per-pen group info as pigs_info and to the
                // earliest planned date as surveyFormInfo, so pens with no listed pig drop out.
                FieldRules fieldRulesInnerJoinSubqueryEq = pens.innerJoinSubqueryEq(joinInfo(baseQuery, "pigs", "penId"), "pigs_info", "penId", "pens", "_id");
                QueryBuilder plannedSubquery = plannedSubquery(baseQuery, "pigs", "penId");
                QueryBuilder queryBuilder = (QueryBuilder) ((QueryBuilder) fieldRulesInnerJoinSubqueryEq).innerJoinSubqueryEq(plannedSubquery, "surveyFormInfo", "penId", "pens", "_id");
                // Adds the surveyFormInfo columns, penId and PlannedAt, to the pen row.
                queryBuilder.appendTableColumns("surveyFormInfo", false, "*");
                return new PenQuery(ModelFinder.ensureTable(queryBuilder, "pens"), 0);
            default:
                return super.penQuery();
        }
    }

    /**
     * Limits all pigs to the ids selected by base, through a copy of base that selects only
     * pigs._id and is joined as pigFilter. It then adds group info columns and one group per
     * joinTable.groupColumn value. Because only ids are taken from base, base's own columns stay
     * out of the grouped query.
     */
    public static QueryBuilder joinInfo(FieldRules base, String joinTable, String groupColumn) {
        QueryBuilder queryBuilderAddTableColumns = PigQueries.addGroupInfoColumns(new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.innerJoinSubqueryEq(((QueryBuilder) base).freeze().addTableColumns("pigs", false, "_id"), "pigFilter", "_id", "pigs", "_id"), "pigs"), 0), new String[0], null).addTableColumns(joinTable, false, groupColumn);
        queryBuilderAddTableColumns.addGroupBy(joinTable, groupColumn);
        return queryBuilderAddTableColumns;
    }

    @Override
    public final RoomQuery roomQuery() {
        switch (kind) {
            case 0:
                PigQuery2 baseQuery = baseQuery();
                // For kind 0, baseQuery already joins pens, so it is normally reused as it is;
                // otherwise pens is inner-joined to reach roomId.
                FieldRules rules = baseQuery.hasJoin("pens") ? baseQuery : baseQuery.innerJoinEq("pens", "_id", "pigs", "penId");
                QueryBuilder rooms = DatabaseTables.ROOMS;
                // As in penQuery: rooms without a listed pig drop out through the two inner joins.
                FieldRules fieldRulesInnerJoinSubqueryEq = rooms.innerJoinSubqueryEq(joinInfo(rules, "pens", "roomId"), "pigs_info", "roomId", "rooms", "_id");
                QueryBuilder plannedSubquery = plannedSubquery(rules, "pens", "roomId");
                QueryBuilder queryBuilder = (QueryBuilder) ((QueryBuilder) fieldRulesInnerJoinSubqueryEq).innerJoinSubqueryEq(plannedSubquery, "surveyFormInfo", "roomId", "rooms", "_id");
                queryBuilder.appendTableColumns("surveyFormInfo", false, "*");
                return new RoomQuery(ModelFinder.ensureTable(queryBuilder, "rooms"), 0);
            default:
                return super.roomQuery();
        }
    }

    public QueryBuilder plannedSubquery(FieldRules pigsQuery, String entityTable, String groupColumn) {
        // The inner level works on a copy of the pig query with its columns reset to the group
        // column and the MIN of plannedAtExpr, grouped by that column. For example, pen 7 with
        // pigs planned on days 3 and 5 gives the row (7, day 3).
        QueryBuilder stockId = ((QueryBuilder) pigsQuery).freeze().setTableColumns(entityTable, false, groupColumn).addTableColumns((String) null, false, "MIN(" + plannedAtExpr() + ") AS PlannedAt");
        stockId.addGroupBy(entityTable, groupColumn);
        // The outer level groups the subquery's rows by the group column again and keeps the
        // earliest PlannedAt, so each pen or room yields one row.
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.fromSubquery(stockId, "surveyFormInfo");
        queryBuilder.addGroupBy("surveyFormInfo", groupColumn);
        queryBuilder.appendTableColumns("surveyFormInfo", false, groupColumn);
        queryBuilder.appendTableColumns((String) null, false, "MIN(PlannedAt) AS PlannedAt");
        return queryBuilder;
    }
}
