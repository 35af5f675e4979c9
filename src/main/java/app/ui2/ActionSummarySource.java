/*
 * Builds the action list's summary query and handles taps on its rows. buildActionQuery nests
 * queries: a correlated EXISTS marks each action that ends a burst, and a correlated sum numbers
 * the bursts. An outer GROUP BY on type and burst number then gives one row per burst.
 * createAdapter shows these rows, and onItemClick opens the matching fragment of
 * ErrorCorrectionActivity.
 */
package app.ui2;

import android.os.Bundle;
import android.widget.CursorAdapter;

import adapter.DateRangeHolder;
import adapter.QueueCursorAdapter;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import eu.renrinex.android.ErrorCorrectionActivity;

import java.util.ArrayList;

/**
 * The action list's source: queued actions of the listed types summed per type and burst (actions
 * of one type queued less than ten minutes apart), in a QueueCursorAdapter; a click opens the
 * error fragment of a single action or the correction fragment of a burst.
 */
public final class ActionSummarySource implements ActionSource {
    public final ActionListFragment actionListFragment;

    public ActionSummarySource(ActionListFragment actionListFragment) {
        this.actionListFragment = actionListFragment;
    }

    @Override
    public FieldRules buildActionQuery(EntityQuery entityQuery) {
        SqlFilter typeFilter = new SqlFilter("apiActions", "type");
        typeFilter.inArray(ActionListFragment.ACTION_TYPES);
        // The outer rows keep entityQuery's filters, narrowed to the listed types, under the table
        // name apiActions that the correlated subqueries below compare against.
        FieldRules actionRules = ModelFinder.ensureTable(entityQuery.having(new SqlFilter[]{typeFilter}), "apiActions");
        QueryBuilder actionQuery = new EntityQuery(actionRules, 3);
        int adapterFlags = QueueCursorAdapter.flags;
        String[] firstEntryColumns = new String[1];
        QueryBuilder apiActions = DatabaseTables.API_ACTIONS;
        QueryBuilder laterQuery = apiActions.addTableColumns(null, false, new String[]{"1"});
        laterQuery.setTable("apiActions a");
        SqlFilter laterTypeFilter = new SqlFilter("a", "type");
        laterTypeFilter.equalToColumn("apiActions", "type");
        SqlFilter[] laterFilters = {laterTypeFilter};
        ArrayList laterArgs = (ArrayList) laterQuery.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) laterQuery.whereClause, laterArgs, laterFilters, true);
        // 600000 ms is ten minutes: a follower must be queued less than that after this action.
        laterQuery.addWhere("a.queuedAt<apiActions.queuedAt+600000");
        // Ties on queuedAt are broken by _id, so of two actions queued at the same instant only
        // the higher _id can end a burst.
        laterQuery.addWhere("a.queuedAt>apiActions.queuedAt OR (a.queuedAt=apiActions.queuedAt AND a._id>apiActions._id)");
        String[] sumColumns = {"SUM(isFirstEntry)"};
        QueryBuilder groupQuery = new QueryBuilder(sumColumns);
        FieldRules sequenceSource = apiActions.addTableColumns("apiActions", false, new String[]{"type", "queuedAt"});
        // isFirstEntry is 1 for an action with no such follower, that is, the last action of its
        // burst.
        firstEntryColumns[0] = "CASE WHEN EXISTS (" + laterQuery.toSql(false)
                + " LIMIT 1) THEN CAST(0 AS BOOLEAN) ELSE CAST(1 AS BOOLEAN) END isFirstEntry";
        groupQuery.fromSubquery(sequenceSource.addTableColumns(null, false, firstEntryColumns), "sequenceBuilder");
        SqlFilter sequenceTypeFilter = new SqlFilter("sequenceBuilder", "type");
        sequenceTypeFilter.equalToColumn("apiActions", "type");
        SqlFilter[] sequenceFilters = {sequenceTypeFilter};
        ArrayList sequenceArgs = (ArrayList) groupQuery.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) groupQuery.whereClause, sequenceArgs, sequenceFilters, true);
        // Summing the burst ends of the same type at or after this action numbers the bursts from
        // the newest. For example, type X queued at 0, 5 and 20 minutes gets flags 0, 1, 1 and so
        // groups 2, 2, 1.
        groupQuery.addWhere("sequenceBuilder.queuedAt>=apiActions.queuedAt");
        QueryBuilder addTableColumns = actionQuery.setTableColumns("apiActions", false, new String[]{"_id", "type", "queuedAt", "corrected"})
                .addTableColumns(null, false, "(" + groupQuery.toSql(false) + ") as [group]");
        // MIN(_id) supplies the _id column a CursorAdapter needs. The quantity counts the burst's
        // actions, and the min and max times bound it.
        String[] summaryColumns = {"MIN(_id) _id", "type", "COUNT(*) quantity", "SUM(corrected) AS correctedQuantity",
                "MIN(queuedAt) minQueuedAt", "MAX(queuedAt) maxQueuedAt"};
        QueryBuilder summaryQuery = new QueryBuilder(summaryColumns);
        summaryQuery.fromSubquery(addTableColumns, "actionsWithGroup");
        summaryQuery.addGroupBy(null, "type");
        summaryQuery.addGroupBy(null, "[group]");
        return summaryQuery.orderBy(null, "queuedAt", 2, false);
    }

    @Override
    public CursorAdapter createAdapter() {
        // There is no cursor yet, so the list stays empty until the adapter is given one.
        return new QueueCursorAdapter(actionListFragment.getContext(), android.R.layout.simple_list_item_2, null, 0);
    }

    @Override
    public void onItemClick(Marker5 marker5, int i2, long j2) {
        Object item = actionListFragment.adapter.getItem(i2);
        // Items that are not a DateRangeHolder are ignored.
        if (item instanceof DateRangeHolder) {
            DateRangeHolder dateRangeHolder = (DateRangeHolder) item;
            // A sequence of 1 opens the error fragment for the row id, which is its group's
            // MIN(_id).
            if (dateRangeHolder.sequence == 1) {
                String code = dateRangeHolder.code;
                long itemId = actionListFragment.adapter.getItemId(i2);
                ((ErrorCorrectionActivity) marker5).showErrorFragment(code, itemId, null);
                return;
            }
            // Other rows pass their type and time bounds so the correction fragment can select
            // that burst's actions.
            Bundle bundle = new Bundle();
            bundle.putString("Type", dateRangeHolder.code);
            bundle.putLong("MinQueuedAt", dateRangeHolder.startDate.getTime());
            bundle.putLong("MaxQueuedAt", dateRangeHolder.endDate.getTime());
            ((ErrorCorrectionActivity) marker5).showCorrectionFragment(bundle);
        }
    }
}
