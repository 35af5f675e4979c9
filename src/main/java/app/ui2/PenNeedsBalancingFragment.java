package app.ui2;

import android.os.Bundle;

import adapter.NeedsBalancingCursorAdapter;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;

import java.util.ArrayList;

/**
 * Pen list of the stock count (balance): each pen row shows the balance icon when the pen was
 * never balanced or its last balance is older than the cutoff. The pen-level counterpart of
 * {@link PenBalanceFragment}, which marks the rooms.
 */
public final class PenNeedsBalancingFragment extends PenListFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        // The adapter is set before super.onCreate runs, so the base class keeps it instead of
        // building its selection adapter.
        if (getAdapter() == null) {
            setAdapter2(new NeedsBalancingCursorAdapter(requireActivity(), null, 10));
        }
        super.onCreate(bundle);
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        String[] columns = {
            "_id penId",
            "1 needsBalancing"
        };
        QueryBuilder subquery = DatabaseTables.PENS.addTableColumns(null, false, columns);
        // Pens that were never balanced or whose last balance is older than the cutoff, as in the
        // room list.
        SqlFilter balanceFilter = new SqlFilter("balanceAt");
        balanceFilter.lessThanTimestamp(JsonHelpers.pastDate(3, 6));
        SqlFilter isNullFilter = new SqlFilter("balanceAt");
        isNullFilter.isNull();
        balanceFilter.or(isNullFilter);
        SqlFilter[] filters = { balanceFilter };
        ArrayList whereArgs = (ArrayList) subquery.whereArgs;
        QueryBuilder.appendFilters(subquery.whereClause, whereArgs, filters, true);

        QueryBuilder main = (QueryBuilder) super.createDataSource(bundle);
        // The left join keeps every pen; pens without a match get NULL, which COALESCE turns to 0.
        FieldRules joined = main.addLeftJoinSubqueryEq(subquery, "pensToBalance", "penId", "pens", "_id");
        String[] projections = {
            "COALESCE(pensToBalance.needsBalancing, 0) needsBalancing"
        };
        return ((QueryBuilder) joined).addTableColumns(null, false, projections);
    }
}
