/*
 * Builds the cursor query behind a room list that flags rooms needing pen balancing. A subquery
 * over pens, grouped by roomId, yields a constant 1 for each room with a pen whose balanceAt is
 * null or older than a cutoff. It is left-joined onto the parent's query on rooms._id. onCreate
 * installs the adapter only if none is set yet.
 */
package app.ui2;

import android.os.Bundle;

import adapter.NeedsBalancingCursorAdapter;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;

import java.util.ArrayList;

public final class PenBalanceFragment extends RfidPenSelectionFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        if (adapter == null) {
            setAdapter(new NeedsBalancingCursorAdapter(requireActivity(), null, 10));
        }
        super.onCreate(bundle);
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        String[] columns = {
            "roomId",
            "1 needsBalancing"
        };
        // Grouping by roomId gives one subquery row per room, so the join cannot duplicate room
        // rows.
        QueryBuilder subquery = DatabaseTables.PENS.addTableColumns(null, false, columns).groupBy(null, "roomId");
        // Pens that were never balanced or whose last balance is older than the cutoff
        SqlFilter balanceFilter = new SqlFilter("balanceAt");
        balanceFilter.lessThanTimestamp(JsonHelpers.pastDate(3, 6));
        SqlFilter isNullFilter = new SqlFilter("balanceAt");
        isNullFilter.isNull();
        // The null check is OR-ed in because a SQL less-than comparison never matches a null
        // balanceAt.
        balanceFilter.or(isNullFilter);
        SqlFilter[] filters = { balanceFilter };
        ArrayList whereArgs = (ArrayList) subquery.whereArgs;
        QueryBuilder.appendFilters(subquery.whereClause, whereArgs, filters, true);

        QueryBuilder main = (QueryBuilder) super.createDataSource(bundle);
        // A left join keeps rooms without stale pens; their pensToBalance.needsBalancing comes
        // back null.
        FieldRules joined = main.addLeftJoinSubqueryEq(subquery, "pensToBalance", "roomId", "rooms", "_id");

        // COALESCE turns that null into 0. A room with one stale pen out of three gets 1; a room
        // whose pens are all recent gets 0.
        String[] projections = {
            "COALESCE(pensToBalance.needsBalancing, 0) needsBalancing"
        };
        return ((QueryBuilder) joined).addTableColumns(null, false, projections);
    }

}
