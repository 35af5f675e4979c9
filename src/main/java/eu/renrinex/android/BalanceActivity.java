/*
 * Lets the user pick a barn and decides where navigation goes next. onItemPicked counts the barn's
 * rooms and pens in the local database. It then either opens the barn's only room directly or goes
 * to the barn screen. The other methods only give the base class its toolbar, menu and container
 * settings and set the layout whose main_content view hosts navigation.
 */
package eu.renrinex.android;

import app.ui2.BarnListItemListener;
import app.ui2.BarnSelectedDirections;
import app.ui2.OnRoomSelectedArgs;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;

import android.os.Bundle;

import eu.renrinex.android.fragment.BarnListFragment;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import java.util.ArrayList;

import app.ui4.BaseToolbarActivity;

public final class BalanceActivity extends BaseToolbarActivity implements BarnListItemListener {
    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getFragmentContainerId() {
        return R.id.main_content;
    }

    @Override
    public final int getMenuResource() {
        return R.menu.menu_balance_changeglobalroom;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.balance_select_barnname);

        initToolbar();

        initNavigation();

        setContentView(R.layout.activity_simpleplate);
    }

    @Override
    public final void onItemPicked(BarnListFragment sender, long barnId) {
        NavController navController = Navigation.findNavController(this, R.id.main_content);
        QueryBuilder rooms = DatabaseTables.ROOMS;
        SqlFilter barnFilter = new SqlFilter("barnId");
        barnFilter.equalToValue(barnId);
        // A barn with a single room holding several pens opens that room directly.
        if (rooms.having(new SqlFilter[]{barnFilter}).count(null) == 1) {
            // The join links each pen to its room, so pens can be filtered by the barnId of that
            // room.
            FieldRules pensQuery = DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId");
            SqlFilter pensBarnFilter = new SqlFilter("barnId");
            pensBarnFilter.equalToValue(barnId);
            SqlFilter[] pensFilters = {pensBarnFilter};
            QueryBuilder pens = (QueryBuilder) pensQuery;
            ArrayList arguments = (ArrayList) pens.whereArgs;
            // The barn filter is appended directly to the joined query's where clause and argument
            // list before counting.
            QueryBuilder.appendFilters((StringBuilder) pens.whereClause, arguments, pensFilters, true);
            // For example, one room with 3 pens opens that room; one room with 1 pen, or a barn
            // with 2 rooms, falls through to the barn screen.
            if (pens.count(null) > 1) {
                SqlFilter roomBarnFilter = new SqlFilter("barnId");
                roomBarnFilter.equalToValue(barnId);
                Long roomId = rooms.having(new SqlFilter[]{roomBarnFilter}).scalarLongOf("rooms", "_id");
                try {
                    long roomIdValue = roomId;
                    navController.navigate(new OnRoomSelectedArgs(roomIdValue));
                } catch (IllegalArgumentException e) {
                    // The navigation request is ignored when it cannot be handled.
                }
                return;
            }
        }
        try {
            // An IllegalArgumentException from navigate, raised when the current destination
            // cannot handle this action, is swallowed, so the tap has no effect.
            navController.navigate(new BarnSelectedDirections(barnId));
        } catch (IllegalArgumentException e) {
            // The navigation request is ignored when it cannot be handled.
        }
    }
}
