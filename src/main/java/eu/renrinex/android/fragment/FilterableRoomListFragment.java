/*
 * Hosts an RFID-aware room list under a location picker, with the same location handling as the
 * pen-list host but without room arguments or pen-type narrowing. getSelectedCodes returns the
 * distinct pen types for a barn, a customer location or all pens. In choice mode 0, picking a room
 * opens pen selection when the room has exactly one pen and room selection otherwise. In other
 * modes the room is selected in the child's tracker. Navigation from room and id picks goes
 * through toggleRoomSelection.
 */
package eu.renrinex.android.fragment;

import app.model.Barn;

import app.ui2.CullingCallback;
import app.ui2.LocationSelectionFragment;
import app.ui2.OnPenSelectedAction2;
import app.ui2.OnRoomSelectedArgs;
import app.ui2.RfidPenSelectionFragment;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import androidx.navigation.fragment.FragmentKt;

import app.pig2.DatabaseTables;

import app.cache.holder.AnalyticsLogger;

import android.os.Bundle;

import eu.renrinex.android.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FilterableRoomListFragment extends LocationSelectionFragment<RfidPenSelectionFragment> implements CullingCallback {
    /**
     * Does nothing unless the current destination has the action and the graph contains its
     * target, so an unresolvable action never reaches navigate.
     */
    public static void toggleRoomSelection(NavController navControllerTag, NavDirections navDirections) {
        NavDestination currentDestination = navControllerTag.getCurrentDestination();
        androidx.navigation.NavAction navAction = null;
        if (currentDestination != null) {
            navAction = currentDestination.getAction(navDirections.getActionId());
        }
        if ((navAction != null ? navControllerTag.getGraph().findNode(navAction.getDestinationId()) : null) != null) {
            navControllerTag.navigate(navDirections);
        }
    }

    @Override
    public Set getSelectedCodes() {
        FieldRules queryBuilder;

        // The namespaced barn key wins over the short one. A barn id is set as the Barn's _id, and
        // that barn's pens are used.
        Long barnId = getLongArgument2("nl.leeo.extra.BARN_ID");
        if (barnId == null) {
            barnId = getLongArgument2("barnId");
        }

        if (barnId != null) {
            Barn barn = new Barn();
            barn.setValue(barnId, "_id");
            queryBuilder = barn.getPens();
        } else {
            Long l = this.locationId;
            if (l == null) {
                queryBuilder = DatabaseTables.PENS;
            } else {
                FieldRules joined = ((QueryBuilder) DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId")).innerJoinEq("barns", "_id", "rooms", "barnId");

                SqlFilter sqlFilter = new SqlFilter("customer_location_id");
                sqlFilter.equalToValue(l);
                SqlFilter[] filters = {sqlFilter};
                // appends the location filter to the joined query's where clause
                QueryBuilder query = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                queryBuilder = query;
            }
        }
        FieldRules query = queryBuilder;

        // Duplicate types collapse in the set, and no requested-type filter is applied.
        String[] strArr = query.copy().pluckStrings("type");
        HashSet hashSet = new HashSet(strArr.length);
        Collections.addAll(hashSet, strArr);
        return hashSet;
    }

    @Override
    public final void onLocationSelected(Long id) {
        RfidPenSelectionFragment roomListFragment = (RfidPenSelectionFragment) getContentFragment();
        if (id != null) {
            roomListFragment.getArguments().putLong("nl.leeo.extra.LOCATION_ID", id);
        }
        else {
            roomListFragment.getArguments().remove("nl.leeo.extra.LOCATION_ID");
        }
        roomListFragment.restartLoader(true);
    }


    @Override
    public final boolean isLocationRequired() {
        Bundle bundle2 = getArguments();
        return bundle2 == null || (!bundle2.containsKey("nl.leeo.extra.BARN_ID") && !bundle2.containsKey("nl.leeo.extra.ROOM_ID"));
    }

    @Override
    public RfidPenSelectionFragment createContentFragment() {
        RfidPenSelectionFragment rfidPenSelectionFragment = new RfidPenSelectionFragment();
        Bundle bundle2 = getArguments();
        Long l = this.locationId;
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // Unlike in the pen list, only barn keys block LOCATION_ID here, so a room id alone still
        // gets the location added.
        if (l != null && !bundle2.containsKey("nl.leeo.extra.BARN_ID") && !bundle2.containsKey("barnId")) {
            bundle2.putLong("nl.leeo.extra.LOCATION_ID", l);
        }
        rfidPenSelectionFragment.setArguments(bundle2);
        return rfidPenSelectionFragment;
    }

    @Override
    public final void onIdSelected(long penId) {
        // Id picks from the child log event 1 and go straight to pen selection. A missing
        // navigation host is ignored.
        AnalyticsLogger.logEvent(1);

        NavController navController = null;
        try {
            navController = FragmentKt.findNavController(this);
        } catch (IllegalStateException ignored) {
        }
        if (navController != null) {
            toggleRoomSelection(navController, new OnPenSelectedAction2(penId));
        }
    }

    @Override
    public final void reloadData() {
        // Resets the search field of the child found by container id, if there is one.
        RfidPenSelectionFragment penListFragment = (RfidPenSelectionFragment) getChildFragmentManager().findFragmentById(R.id.listFragment);
        if (penListFragment != null) {
            penListFragment.resetSearchField();
        }
    }

    @Override
    public final void onItemChanged(RfidPenSelectionFragment penListFragment, long roomId) {
        // In any choice mode other than 0, the room id is added to the selection and nothing
        // navigates.
        if (getChoiceMode() != 0) {
            penListFragment.selectionTracker.select(roomId);
            return;
        }
        QueryBuilder pens = DatabaseTables.PENS;
        SqlFilter roomFilter = new SqlFilter("roomId");
        roomFilter.equalToValue(roomId);
        QueryBuilder roomPens = pens.having(new SqlFilter[]{roomFilter});
        NavController navController = null;
        // Example: room 12 with exactly 1 pen reads that pen's _id and opens OnPenSelectedAction2.
        // With 0 or 3 pens the count is not 1, so OnRoomSelectedArgs(12) opens the room instead.
        if (roomPens.count(null) == 1) {
            SqlFilter penFilter = new SqlFilter("roomId");
            penFilter.equalToValue(roomId);
            long penId = pens.having(new SqlFilter[]{penFilter}).scalarLongOf("pens", "_id");
            try {
                navController = FragmentKt.findNavController(this);
            } catch (IllegalStateException ignored) {
            }
            if (navController != null) {
                toggleRoomSelection(navController, new OnPenSelectedAction2(penId));
            }
        }
        else {
            try {
                navController = FragmentKt.findNavController(this);
            } catch (IllegalStateException ignored) {
            }
            if (navController != null) {
                toggleRoomSelection(navController, new OnRoomSelectedArgs(roomId));
            }
        }
    }
}
