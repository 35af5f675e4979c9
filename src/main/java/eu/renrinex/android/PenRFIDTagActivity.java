/*
 * Barn picker inside a navigation graph. A barn holding exactly one room with more than one pen
 * opens that room directly, and every other barn opens the barn screen. onStop clears a flag on a
 * ToggleViewModel3 shared across the activity and starts a sync when it was set.
 */
package eu.renrinex.android;

import app.ui2.BarnListItemListener;
import app.ui2.BarnSelectedDirections;
import app.ui2.OnRoomSelectedArgs;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import androidx.navigation.Navigation;

import app.pig2.DatabaseTables;

import android.os.Bundle;

import eu.renrinex.android.fragment.BarnListFragment;

import androidx.navigation.NavController;

import java.util.ArrayList;

import app.ui4.NavigationActivity;

import app.pigs.ToggleViewModel3;

public class PenRFIDTagActivity extends NavigationActivity implements BarnListItemListener {

    @Override
    public final int getNavigationGraph() {
        return R.navigation.pen_rfid_tag_navigation;
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public final void onItemPicked(final BarnListFragment fragment, final long id) {
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        final QueryBuilder rooms = DatabaseTables.ROOMS;
        final SqlFilter barnFilter = new SqlFilter("barnId");
        barnFilter.equalToValue(id);
        // Barn 7 with one room holding 3 pens goes to that room. One room with a single pen, or
        // two rooms, goes to the barn screen.
        if (rooms.having(new SqlFilter[]{barnFilter}).count(null) == 1) {
            // A single room with several pens is opened directly
            final FieldRules penJoin = DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId");
            final SqlFilter penBarnFilter = new SqlFilter("barnId");
            penBarnFilter.equalToValue(id);
            final SqlFilter[] penFilters = {penBarnFilter};
            final QueryBuilder penBuilder = (QueryBuilder) penJoin;
            final ArrayList whereArgs = (ArrayList) penBuilder.whereArgs;
            // The barn filter is written straight into the join builder's where clause and
            // argument list, because innerJoinEq returns FieldRules, which is cast to a
            // QueryBuilder here.
            QueryBuilder.appendFilters((StringBuilder) penBuilder.whereClause, whereArgs, penFilters, true);
            if (penBuilder.count(null) > 1) {
                final SqlFilter roomFilter = new SqlFilter("barnId");
                roomFilter.equalToValue(id);
                // With the room count already checked to be 1, this reads the _id of the barn's
                // only room.
                final long roomId = rooms.having(new SqlFilter[]{roomFilter}).scalarLongOf("rooms", "_id");
                navController.navigate(new OnRoomSelectedArgs(roomId));
                return;
            }
        }
        navController.navigate(new BarnSelectedDirections(id));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // initWindow runs before super.onCreate, while the toolbar and navigation are set up only
        // after the title.
        initWindow();
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pen_scan_rfid_activity);
        initToolbar();
        setupNavigation();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Tags assigned here (the flag is set with each one) are sent with a sync when the screen
        // stops, and the flag is cleared with it.
        final ToggleViewModel3 viewModel = (ToggleViewModel3) getActivityViewModel(ToggleViewModel3.class);
        if (viewModel.isVisible.get()) {
            viewModel.isVisible.set(false);
            startSync(false);
        }
    }
}
