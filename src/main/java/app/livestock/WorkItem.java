/*
 * Base for worklist entries: subclasses supply the pig query, the planned-event SQL, the label and
 * the parity rule, and this class derives grouped pen and room queries from them. Each pig's
 * planned date is its latest later postponement when one exists and otherwise the event date,
 * through plannedAtExpr. Pen and room queries take the earliest of these dates as PlannedAt, and
 * readPlanned turns a PlannedAt column into a PlannedInfo with an overdue flag.
 */
package app.livestock;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import app.pig2.RoomQuery;

import app.farm.util.JsonHelpers;

import app.util.ColorMath;

import androidx.lifecycle.e0_2;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;
import java.util.List;

public abstract class WorkItem {
    public abstract ActionType worklistType();

    public abstract CharSequence label(Context ctx);

    public abstract boolean isAvailable(Context ctx);

    /** worklistType under the name the overview screen uses. */
    public final ActionType getType() {
        return worklistType();
    }

    /** isAvailable under the name the overview screen uses. */
    public final boolean isEnabled(Context ctx) {
        return isAvailable(ctx);
    }

    /**
     * SQL expression for a pig's planned event date; returning null makes plannedAtExpr return
     * null.
     */
    public abstract String plannedEventSql();

    public abstract boolean acceptsParity(Integer num);

    public abstract PigQuery2 baseQuery();

    public abstract PlannedInfo parseRow(Cursor cursor);

    public PenQuery penQuery() {
        QueryBuilder pens = DatabaseTables.PENS;
        // Takes baseQuery's pigs with only penId selected and adds group info and the earliest
        // planned date per pen. The result is inner-joined to pens as pigs_info, so pens with no
        // listed pig drop out.
        FieldRules pigsByPen = ModelFinder.ensureTable(baseQuery().setTableColumns("pigs", false, "penId"), "pigs");
        QueryBuilder plannedByPen = PigQueries.addGroupInfoColumns(new PigQuery2(pigsByPen, 0), new String[0], null).addTableColumns((String) null, false, "MIN(" + plannedAtExpr() + ") PlannedAt");
        plannedByPen.addGroupBy("pigs", "penId");
        return new PenQuery(ModelFinder.ensureTable(pens.innerJoinSubqueryEq(plannedByPen, "pigs_info", "penId", "pens", "_id"), "pens"), 0);
    }

    public static PlannedInfo readPlanned(Cursor c, boolean utc) {
        // For UTC rows the cut-off is pastDate(1, 10); for other rows it is the start of today.
        return readPlannedAt(c, utc, utc ? JsonHelpers.pastDate(1, 10) : JsonHelpers.startOfToday());
    }

    public static PlannedInfo readPlannedAt(Cursor c, boolean utc, Date cutOff) {
        Date dateFromCursor;
        int columnIndexOrThrow = c.getColumnIndexOrThrow("PlannedAt");
        if (utc) {
            dateFromCursor = JsonHelpers.getDateFromCursor(c, columnIndexOrThrow);
        } else {
            // Non-UTC values pass through fromUtcMidnight before the comparison.
            dateFromCursor = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(c, columnIndexOrThrow));
        }
        // A NULL PlannedAt yields no PlannedInfo instead of a date.
        if (dateFromCursor == null) {
            return null;
        }
        // Overdue only when a cut-off is given and the date lies strictly before it, so a date
        // equal to the cut-off is not overdue.
        return new PlannedInfo(dateFromCursor, utc, cutOff != null && dateFromCursor.before(cutOff));
    }

    public final String plannedAtExpr() {
        String strPlannedEventSql = plannedEventSql();
        if (strPlannedEventSql == null) {
            return null;
        }
        // The delayUntil from applyPostponements' join wins when present; when the join found
        // nothing it is NULL, and the event date is used.
        return ColorMath.concat("COALESCE(WorkListPostponements.delayUntil,", strPlannedEventSql, ")");
    }

    /** baseQuery under the name the postpone screen calls: the pigs now on the list. */
    public final PigQuery2 pigs() {
        return baseQuery();
    }

    /**
     * Null by default.
     */
    public List extraItems() {
        return null;
    }

    public RoomQuery roomQuery() {
        PigQuery2 baseQuery = baseQuery();
        // pens is inner-joined only when the base query does not already join it, because its
        // roomId is the grouping key.
        FieldRules rules = !baseQuery.hasJoin("pens") ? baseQuery.innerJoinEq("pens", "_id", "pigs", "penId") : baseQuery;
        QueryBuilder rooms = DatabaseTables.ROOMS;
        FieldRules pigsByRoom = ModelFinder.ensureTable(rules.setTableColumns("pens", false, "roomId"), "pigs");
        QueryBuilder plannedByRoom = PigQueries.addGroupInfoColumns(new PigQuery2(pigsByRoom, 0), new String[0], null).addTableColumns((String) null, false, "MIN(" + plannedAtExpr() + ") PlannedAt");
        plannedByRoom.addGroupBy("pens", "roomId");
        return new RoomQuery(ModelFinder.ensureTable(rooms.innerJoinSubqueryEq(plannedByRoom, "pigs_info", "roomId", "rooms", "_id"), "rooms"), 0);
    }

    // Joins each pig's latest postponement for this worklist type and keeps pigs without one or with a recent one
    public final FieldRules applyPostponements(FieldRules pigsQuery) {
        QueryBuilder postponements = DatabaseTables.WORK_LIST_POSTPONEMENTS;
        ActionType type = worklistType();
        SqlFilter typeFilter = new SqlFilter("worklistType");
        typeFilter.equalToValue(type.key);
        FieldRules matching = ModelFinder.ensureTable(postponements.having(new SqlFilter[]{typeFilter}), "WorkListPostponements");
        // One row per pig, holding its latest delayUntil among postponements whose worklistType
        // equals this type's key.
        QueryBuilder latest = new RecordQuery(matching, 12).addTableColumns((String) null, false, "pigId", "MAX(delayUntil) delayUntil").groupBy((String) null, "pigId");
        SqlFilter pigJoin = e0_2.j("WorkListPostponements", "pigId", "pigs", "_id");
        SqlFilter delayedPastEvent = new SqlFilter("WorkListPostponements", "delayUntil");
        // The join holds only when that latest delay is after the planned event. An older
        // postponement leaves the columns NULL, so the pig counts as not postponed.
        delayedPastEvent.greaterThan(plannedEventSql());
        FieldRules joined = ((QueryBuilder) pigsQuery).leftJoinSubqueryWhere(latest, "WorkListPostponements", pigJoin, delayedPastEvent);
        SqlFilter noDelay = e0_2.z("WorkListPostponements", "delayUntil");
        SqlFilter recentDelay = new SqlFilter("WorkListPostponements", "delayUntil");
        // The window ends at clock.now(), so a pig whose delay is still in the future fails this
        // branch.
        recentDelay.betweenTimestamps(JsonHelpers.pastDate(14, 6), JsonHelpers.clock.now());
        QueryBuilder queryBuilder = (QueryBuilder) joined;
        queryBuilder.orConditions(noDelay, recentDelay);
        return queryBuilder;
    }
}
