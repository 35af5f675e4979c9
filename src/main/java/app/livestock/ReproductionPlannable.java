/*
 * Builds the pig work list for heat registration (kind 0) or insemination (any other kind), with
 * the matching label, type, postpone reasons and planned-date SQL. baseQuery reads the
 * add-pig-after setting; when that gives null, it returns a plain pigs query from ClientUtils.
 * Otherwise it joins the latest heat, or the latest weaning and insemination, leaves out pigs with
 * a qualifying culling row, applies a due window, and then adds postponements and the optional
 * location filter. plannedEventSql refers to the aliases pigs, lastHeats, lastInsemination and
 * lastWeanedOnDates that baseQuery creates. For non-zero kinds, context is cast to
 * AddGiltAfterTask, so it must be that type.
 */
package app.livestock;

import app.databinding.adapters.ViewUtils;

import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import app.ui4.WorkListSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui4.AddGiltAfterTask;
import app.ui4.CustomerConfigCache;
import app.ui4.ClientUtils;

import app.farm.util.JsonHelpers;

import app.util.ColorMath;

import app.cache.holder.NotificationConfig;

public final class ReproductionPlannable extends ConfigurableWorkList {
    // 0 = heat registration, anything else = insemination
    public final int kind;
    /**
     * Supplies the notification setting that sizes the due windows. For insemination it also
     * supplies keyPrefix and worklist to look up add_gilt_after.
     */
    public final WorkListSettings context;
    /**
     * When non-null, both branches of baseQuery add whereCustomerLocation with this id.
     */
    public final Long filterId;

    public ReproductionPlannable(WorkListSettings context, Long filterId, int kind) {
        super(context);
        this.kind = kind;
        this.context = context;
        this.filterId = filterId;
    }

    @Override
    public final PlannedInfo parseRow(Cursor row) {
        if (this.kind != 0) {
            int plannedAt = row.getColumnIndexOrThrow("PlannedAt");
            Date date = JsonHelpers.getDateFromCursor(row, plannedAt);
            if (date == null) return null;
            return new PlannedInfo(JsonHelpers.startOfDay(date), false, false);
        }
        int plannedAt2 = row.getColumnIndexOrThrow("PlannedAt");
        Date date2 = JsonHelpers.getDateFromCursor(row, plannedAt2);
        if (date2 == null) return null;
        return new PlannedInfo(JsonHelpers.startOfDay(date2), false, false);
    }

    @Override
    public final CharSequence label(Context context) {
        if (this.kind == 0) {
            return context.getText(2131888880);
        }
        return context.getText(2131887176);
    }

    @Override
    public final ActionType worklistType() {
        if (this.kind == 0) {
            return ActionType.HeatRegistration;
        }
        return ActionType.Insemination;
    }

    @Override
    public final PigQuery2 baseQuery() {
        WorkListSettings source = this.context;
        PigQuery2 pigQuery2;
        // For heat registration, 140 is passed as the fallback argument to getAddPigAfterDays; the
        // insemination branch passes null.
        if (this.kind == 0) {
            Integer addPigAfterDays = this.getAddPigAfterDays(140);
            if (addPigAfterDays != null) {
                // The culling subquery left-joins the reason observation and its cullPigs process.
                // It keeps rows where either the condition on observations._id holds or the
                // process has breeding true, and exposes pigId and culledOn as culledPigs.
                FieldRules cullings = DatabaseTables.PIG_CULLINGS.addLeftJoinEq("observations", "_id", "pigCullings", "reasonId");
                SqlFilter[] processJoin = {e0_2.j("observationProcesses", "observationId", "observations", "_id"),
                        e0_2.i("observationProcesses", "type", "cullPigs")};
                QueryBuilder culledPigsQueryBuilder = ((QueryBuilder) ((QueryBuilder) cullings).addLeftJoinWhere("observationProcesses", processJoin)).copy();
                culledPigsQueryBuilder.appendTableColumns("pigCullings", false, "pigId", "culledOn");
                SqlFilter noObservation = e0_2.z("observations", "_id");
                SqlFilter breedingProcess = new SqlFilter("observationProcesses", "breeding");
                breedingProcess.equalToValue(Boolean.TRUE);
                culledPigsQueryBuilder.orConditions(noObservation, breedingProcess);
                QueryBuilder pigBaseQueryBuilder = DatabaseTables.PIGS.whereDied().whereFemale().whereNotRemoved();
                QueryBuilder heatsTable = DatabaseTables.PIG_HEATS;
                // Finds one heat per pig: the MAX of createdAt as text followed by _id zero-padded
                // to 20 characters. Ties on createdAt go to the larger _id. For example, createdAt
                // 1000 with ids 5 and 12 gives "1000…05" and "1000…12", and the second wins. The
                // inner join on finder then keeps exactly that heat row.
                QueryBuilder heatsQueryBuilder = heatsTable.groupBy(null, "pigId")
                        .addTableColumns(null, false, "pigId",
                        "MAX(cast(pigHeats.createdAt as text) || SUBSTR('00000000000000000000' || cast(pigHeats._id as text), -20, 20)) AS finder");
                SqlFilter samePig = e0_2.j("lastHeats", "pigId", "pigHeats", "pigId");
                SqlFilter latestHeat = new SqlFilter("lastHeats", "finder");
                latestHeat.equalToExpr("cast(pigHeats.createdAt as text) || SUBSTR('00000000000000000000' || cast(pigHeats._id as text), -20, 20)");
                FieldRules lastHeatsQuery = ModelFinder.ensureTable(heatsTable.innerJoinSubqueryWhere(heatsQueryBuilder, "lastHeats", samePig, latestHeat), "pigHeats");
                FieldRules pigsQuery = ((QueryBuilder) ((QueryBuilder) pigBaseQueryBuilder.leftJoinSubqueryWhere(new PigQuery(lastHeatsQuery, 11), "lastHeats",
                        e0_2.j("lastHeats", "pigId", "pigs", "_id"))).addLeftJoinEq("pens", "_id", "pigs", "penId"))
                        .addLeftJoinSubqueryEq(culledPigsQueryBuilder, "culledPigs", "pigId", "pigs", "_id");
                // Keeps only pigs with breedingPig false and no culledPigs row.
                SqlFilter notBreeding = new SqlFilter("pigs", "breedingPig");
                notBreeding.equalToValue(Boolean.FALSE);
                SqlFilter notCulled = new SqlFilter("culledPigs", "pigId");
                notCulled.isNull();
                SqlFilter[] pigFilters = {notBreeding, notCulled};
                QueryBuilder pigsQueryBuilder = (QueryBuilder) pigsQuery;
                ArrayList selectionArgs = (ArrayList) pigsQueryBuilder.whereArgs;
                StringBuilder selection = pigsQueryBuilder.whereClause;
                QueryBuilder.appendFilters(selection, selectionArgs, pigFilters, true);
                // The window for the last heat is 105 long when a working-cycle day is configured,
                // and 14 long otherwise.
                int heatWindowDays = source.notification.getShowOnWorkingCycleDay() != null ? 105 : 14;
                // The filters are chained in this order: birth between
                // pastDate(addPigAfterDays+42) and pastDate(addPigAfterDays), and no heat; or a
                // last heat 21 to 21+window before today; or a postponement with a delayUntil
                // value. With the fallback 140, the birth bounds are pastDate(182) and
                // pastDate(140).
                SqlFilter dueByAge = new SqlFilter("pigs", "bornOn");
                dueByAge.between(JsonHelpers.pastDate(addPigAfterDays.intValue() + 42, 6), JsonHelpers.pastDate(addPigAfterDays, 6));
                SqlFilter noHeatYet = new SqlFilter("lastHeats", "_id");
                noHeatYet.isNull();
                dueByAge.and(noHeatYet);
                SqlFilter heatDue = new SqlFilter("lastHeats", "createdAt");
                heatDue.betweenTimestamps(JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -21 - heatWindowDays), JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -21));
                dueByAge.or(heatDue);
                SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
                postponed.negated = true;
                postponed.isNull();
                dueByAge.or(postponed);
                QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{dueByAge}, true);
                FieldRules query = this.applyPostponements(pigsQueryBuilder);
                Long filterId = this.filterId;
                // The query is wrapped as a pigs query before whereCustomerLocation is applied.
                if (filterId != null) {
                    FieldRules filtered = ModelFinder.ensureTable(query, "pigs");
                    query = new PigQuery2(filtered, 0).whereCustomerLocation(filterId);
                }
                FieldRules pigsTable = ModelFinder.ensureTable(query, "pigs");
                pigQuery2 = new PigQuery2(pigsTable, 0);
            } else {
                // Without an add-pig-after value, the list is an unfiltered pigs query.
                FieldRules rules = ClientUtils.createQuery("pigs");
                pigQuery2 = new PigQuery2(rules, 0);
            }
        } else {
            Integer addPigAfterDays = this.getAddPigAfterDays(null);
            if (addPigAfterDays != null) {
                // This culling subquery is the same as in the heat branch.
                FieldRules cullings = DatabaseTables.PIG_CULLINGS.addLeftJoinEq("observations", "_id", "pigCullings", "reasonId");
                SqlFilter[] processJoin = {e0_2.j("observationProcesses", "observationId", "observations", "_id"),
                        e0_2.i("observationProcesses", "type", "cullPigs")};
                QueryBuilder culledPigsQueryBuilder = ((QueryBuilder) ((QueryBuilder) cullings).addLeftJoinWhere("observationProcesses", processJoin)).copy();
                culledPigsQueryBuilder.appendTableColumns("pigCullings", false, "pigId", "culledOn");
                SqlFilter noObservation = e0_2.z("observations", "_id");
                SqlFilter breedingProcess = new SqlFilter("observationProcesses", "breeding");
                Boolean yes = Boolean.TRUE;
                breedingProcess.equalToValue(yes);
                culledPigsQueryBuilder.orConditions(noObservation, breedingProcess);
                // Lists pens holding at least one unweaned pig, each with present = 1. Because it
                // is left-joined on pens._id, a NULL present means the pen has no unweaned pigs.
                String[] unweanedColumns = {"pigs.penId", "CAST(1 AS BOOLEAN) AS present"};
                QueryBuilder unweanedPigsTable = new QueryBuilder(unweanedColumns);
                unweanedPigsTable.distinct = true;
                unweanedPigsTable.setTable("pigs");
                SqlFilter notWeaned = new SqlFilter("pigs", "isWeaned");
                Boolean no = Boolean.FALSE;
                notWeaned.equalToValue(no);
                SqlFilter[] unweanedFilters = {notWeaned};
                ArrayList unweanedArgs = (ArrayList) unweanedPigsTable.whereArgs;
                QueryBuilder.appendFilters(unweanedPigsTable.whereClause, unweanedArgs, unweanedFilters, true);
                // Gives the latest weaning date per pig from sowCardCycles.
                String[] weanedColumns = {"pigId", "MAX(weanedOn) AS lastWeanedOn"};
                QueryBuilder lastWeanedOnTable = new QueryBuilder(weanedColumns);
                lastWeanedOnTable.addGroupBy(null, "pigId");
                lastWeanedOnTable.setTable("sowCardCycles");
                // This cast throws ClassCastException if the settings are not an AddGiltAfterTask.
                AddGiltAfterTask config = (AddGiltAfterTask) source;
                // The weaning window is 63 long when a working-cycle day is configured, and 9 long
                // otherwise.
                int weaningWindowDays = config.notification.getShowOnWorkingCycleDay() != null ? 63 : 9;
                FieldRules pigsWithWeaning = DatabaseTables.PIGS.whereDied().whereNotRemoved().leftJoinSubqueryEq(lastWeanedOnTable, "lastWeanedOnDates", "pigId", "pigs", "_id");
                // The latest insemination is joined only when the OR of the lastWeanedOn condition
                // and "inseminated after the last weaning" holds. Otherwise the lastInsemination
                // columns stay NULL.
                EntityQuery latestInseminations = DatabaseTables.INSEMINATIONS.lastInseminations();
                SqlFilter sameSow = e0_2.j("lastInsemination", "sowId", "pigs", "_id");
                SqlFilter neverWeaned = e0_2.z("lastWeanedOnDates", "lastWeanedOn");
                SqlFilter inseminatedAfterWeaning = new SqlFilter("lastInsemination", "inseminatedOn");
                inseminatedAfterWeaning.greaterThan("lastWeanedOnDates.lastWeanedOn");
                neverWeaned.or(inseminatedAfterWeaning);
                SqlFilter[] inseminationJoin = {sameSow, neverWeaned};
                FieldRules pigsQuery = ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) pigsWithWeaning).leftJoinSubqueryWhere(latestInseminations, "lastInsemination", inseminationJoin))
                        .addLeftJoinEq("pens", "_id", "pigs", "penId")).addLeftJoinSubqueryEq(culledPigsQueryBuilder, "culledPigs", "pigId", "pigs", "_id"))
                        .addLeftJoinSubqueryEq(unweanedPigsTable, "unweanedPigs", "penId", "pens", "_id");
                // The first OR chain covers no usable insemination: the condition on
                // lastInsemination._id, unsuccessful, aborted, or inseminated before
                // pastDate(129). For example, a sow inseminated successfully 30 days ago and not
                // aborted fails every branch and is left out.
                SqlFilter notPregnant = e0_2.z("lastInsemination", "_id");
                SqlFilter unsuccessful = new SqlFilter("lastInsemination", "successful");
                unsuccessful.equalToValue(no);
                notPregnant.or(unsuccessful);
                SqlFilter aborted = new SqlFilter("lastInsemination", "abortedAt");
                aborted.negated = true;
                aborted.isNull();
                notPregnant.or(aborted);
                SqlFilter inseminatedLongAgo = new SqlFilter("lastInsemination", "inseminatedOn");
                inseminatedLongAgo.lessThanTimestamp(JsonHelpers.pastDate(129, 6));
                notPregnant.or(inseminatedLongAgo);
                // A pig without a pen has a NULL pens.type, so the negated comparison is NULL.
                // Such a pig passes only through noPiglets, and noPiglets is true for it because
                // the unweaned join on a NULL pen id finds nothing.
                SqlFilter outsideFarrowing = new SqlFilter("pens", "type");
                outsideFarrowing.negated = true;
                outsideFarrowing.equalToValue("farrowing");
                SqlFilter noPiglets = new SqlFilter("unweanedPigs", "present");
                noPiglets.isNull();
                outsideFarrowing.or(noPiglets);
                SqlFilter[] sowFilters = {notPregnant, outsideFarrowing, e0_2.z("culledPigs", "pigId")};
                QueryBuilder pigsQueryBuilder = (QueryBuilder) pigsQuery;
                ArrayList selectionArgs = (ArrayList) pigsQueryBuilder.whereArgs;
                StringBuilder selection = pigsQueryBuilder.whereClause;
                QueryBuilder.appendFilters(selection, selectionArgs, sowFilters, true);
                // Due when the last weaning lies between the start of
                // pastDate(addPigAfterDays+window) and pastDate(addPigAfterDays). For example,
                // addPigAfterDays 5 with window 9 covers 14 back to 5 back. It is also due when
                // inseminated after pastDate(6, 2), when postponed, or when the gilt branch below
                // matches.
                SqlFilter weanedInWindow = new SqlFilter("lastWeanedOnDates", "lastWeanedOn");
                weanedInWindow.betweenTimestamps(JsonHelpers.startOfDay(JsonHelpers.pastDate(addPigAfterDays.intValue() + weaningWindowDays, 6)), JsonHelpers.startOfDay(JsonHelpers.pastDate(addPigAfterDays, 6)));
                SqlFilter inseminatedLately = new SqlFilter("lastInsemination", "inseminatedOn");
                inseminatedLately.greaterThan(JsonHelpers.pastDate(6, 2));
                weanedInWindow.or(inseminatedLately);
                SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
                postponed.negated = true;
                postponed.isNull();
                weanedInWindow.or(postponed);
                String addGiltAfterKey = config.keyPrefix.concat("add_gilt_after");
                ColumnType integerType = ColumnType.Integer;
                // add_gilt_after is read under the settings' keyPrefix. When it is null, gilts are
                // not added and plannedEventSql omits its gilt case.
                Integer addGiltAfterDays = (Integer) CustomerConfigCache.getConfigValue(config.worklist, addGiltAfterKey, integerType);
                // A gilt matches if born before pastDate(addGiltAfterDays), never weaned or
                // inseminated, a breeding female, and in a pen whose type is not finisher. A pen
                // with a NULL type fails that last test.
                if (addGiltAfterDays != null) {
                    SqlFilter giltOldEnough = new SqlFilter("pigs", "bornOn");
                    giltOldEnough.lessThanTimestamp(JsonHelpers.pastDate(addGiltAfterDays, 6));
                    SqlFilter noWeaning = new SqlFilter("lastWeanedOnDates", "lastWeanedOn");
                    noWeaning.isNull();
                    giltOldEnough.and(noWeaning);
                    SqlFilter noInsemination = new SqlFilter("lastInsemination", "inseminatedOn");
                    noInsemination.isNull();
                    giltOldEnough.and(noInsemination);
                    SqlFilter breedingPig = new SqlFilter("pigs", "breedingPig");
                    breedingPig.equalToValue(yes);
                    giltOldEnough.and(breedingPig);
                    SqlFilter female = new SqlFilter("pigs", "sex");
                    female.equalToValue("female");
                    giltOldEnough.and(female);
                    SqlFilter notInFinisher = new SqlFilter("pens", "type");
                    notInFinisher.negated = true;
                    notInFinisher.equalToValue("finisher");
                    giltOldEnough.and(notInFinisher);
                    weanedInWindow.or(giltOldEnough);
                }
                // The whole due OR chain is added as one filter, after the sow filters.
                QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{weanedInWindow}, true);
                FieldRules query = this.applyPostponements(pigsQueryBuilder);
                Long filterId = this.filterId;
                if (filterId != null) {
                    FieldRules filtered = ModelFinder.ensureTable(query, "pigs");
                    query = new PigQuery2(filtered, 0).whereCustomerLocation(filterId);
                }
                FieldRules pigsTable = ModelFinder.ensureTable(query, "pigs");
                pigQuery2 = new PigQuery2(pigsTable, 0);
            } else {
                FieldRules rules = ClientUtils.createQuery("pigs");
                pigQuery2 = new PigQuery2(rules, 0);
            }
        }
        return pigQuery2;
    }

    @Override
    public final List extraItems() {
        // Insemination offers noRoom in addition to the two reasons shared with heat registration.
        ArrayList<PostponeReason> res = new ArrayList<PostponeReason>();
        if (this.kind == 0) {
            res.add(PostponeReason.notInHeat);
            res.add(PostponeReason.sick);
        } else {
            res.add(PostponeReason.notInHeat);
            res.add(PostponeReason.sick);
            res.add(PostponeReason.noRoom);
        }
        return res;
    }

    @Override
    public final String plannedEventSql() {
        if (this.kind != 0) {
            // A pig with an insemination plans at the earlier of inseminatedOn + 7430400000 ms (86
            // days) and the start of today. MIN with two arguments is SQLite's scalar minimum. The
            // start of today is fixed into the SQL text when it is built, so the string must be
            // rebuilt each day to stay current.
            String insemSql = "CASE WHEN lastInsemination.inseminatedOn IS NOT NULL THEN MIN(lastInsemination.inseminatedOn+7430400000," + JsonHelpers.startOfToday().getTime() + ")";
            AddGiltAfterTask config = (AddGiltAfterTask) this.context;
            String addGiltAfterKey = config.keyPrefix.concat("add_gilt_after");
            ColumnType integerType = ColumnType.Integer;
            Integer addGiltAfterDays = (Integer) CustomerConfigCache.getConfigValue(config.worklist, addGiltAfterKey, integerType);
            // When add_gilt_after is set, a never-weaned pig plans at bornOn + days × 86400000.
            // The long literal keeps this from overflowing: 200 days gives 17280000000, which is
            // beyond int range. Otherwise the pig plans at lastWeanedOn + 432000000 ms (five
            // days).
            return addGiltAfterDays != null
                    ? ColorMath.startBuilder(insemSql, " WHEN lastWeanedOnDates.lastWeanedOn IS NULL THEN pigs.bornOn+")
                    .append(addGiltAfterDays.intValue() * 86400000L)
                    .append(" ELSE lastWeanedOnDates.lastWeanedOn+432000000 END").toString()
                    : ViewUtils.concat(insemSql, " ELSE lastWeanedOnDates.lastWeanedOn+432000000 END");
        }
        // A pig with no heat plans at bornOn + addPigAfterDays × 86400000 (140 gives 12096000000).
        // Otherwise it plans at lastHeats.createdAt + 1814400000 ms (21 days), the same 21-day
        // offset baseQuery uses. The value is unboxed directly, so this path expects
        // getAddPigAfterDays to be non-null.
        String sql = "CASE WHEN lastHeats.createdAt IS NULL THEN pigs.bornOn+" + this.getAddPigAfterDays(140).intValue() * 86400000L + " ELSE lastHeats.createdAt + 1814400000 END";
        return sql;
    }
}
