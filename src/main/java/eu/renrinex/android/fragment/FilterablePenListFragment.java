/*
 * Hosts a pen list under a location picker and decides which pens and pen types it offers.
 * getSelectedCodes builds a pen query from the arguments, trying room first, then barn, then the
 * chosen customer location, and otherwise using all pens. It returns the distinct pen types,
 * narrowed to any requested types. createContentFragment hands the same argument bundle, plus the
 * location, to the PenListFragment child. onLocationSelected changes that bundle and restarts the
 * child's loader. Taps and scans from the child go through togglePenSelection: in choice mode 0
 * they navigate when the graph has the action, and in other modes they deselect a selected pen or
 * scroll to it.
 */
package eu.renrinex.android.fragment;

import app.model.Barn;
import app.model.Room;

import app.ui2.LocationSelectionFragment;
import app.ui2.OnPenSelectedAction2;
import app.ui2.PenListFragment;
import app.ui2.PigEventListener;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import androidx.navigation.fragment.FragmentKt;

import app.pig2.DatabaseTables;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.Fragment;

import app.cache.holder.AnalyticsLogger;

import android.os.Bundle;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;


import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FilterablePenListFragment extends LocationSelectionFragment<PenListFragment> implements PigEventListener {
    /**
     * A room id wins over a barn id, and each is accepted under both the namespaced and the short
     * key. Without either, a known locationId limits pens to rooms in barns of that customer
     * location through a pens-rooms-barns join.
     */
    @Override
    public Set getSelectedCodes() {
        long roomId;
        long barnId;
        FieldRules queryBuilder;

        Bundle bundle2 = getArguments();
        if (bundle2 != null && (bundle2.containsKey("nl.leeo.extra.ROOM_ID") || bundle2.containsKey("roomId"))) {
            Room room = new Room();
            if (bundle2.containsKey("nl.leeo.extra.ROOM_ID")) {
                roomId = bundle2.getLong("nl.leeo.extra.ROOM_ID");
            }
            else {
                roomId = bundle2.getLong("roomId");
            }

            room.setId(roomId);
            queryBuilder = room.getPens();
        }
        else if (bundle2 != null && (bundle2.containsKey("nl.leeo.extra.BARN_ID") || bundle2.containsKey("barnId"))) {

            Barn barn = new Barn();
            if (bundle2.containsKey("nl.leeo.extra.BARN_ID")) {
                barnId = bundle2.getLong("nl.leeo.extra.BARN_ID");
            }
            else {
                barnId = bundle2.getLong("barnId");
            }

            barn.setId(barnId);
            queryBuilder = barn.getPens();
        }
        else {
            Long locationId = this.locationId;
            if (locationId != null) {
                FieldRules innerJoinEq = ((QueryBuilder) DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId")).innerJoinEq("barns", "_id", "rooms", "barnId");
                SqlFilter sqlFilter = new SqlFilter("customer_location_id");
                sqlFilter.equalToValue(locationId);
                SqlFilter[] filters = {sqlFilter};
                // appends the location filter to the joined query's where clause
                QueryBuilder query = (QueryBuilder) innerJoinEq;
                ArrayList whereArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                queryBuilder = query;
            }
            else {
                queryBuilder = DatabaseTables.PENS;
            }

        }
        String[] types = queryBuilder.copy().pluckStrings("type");
        // Duplicate types collapse in the set. Example: pens of types {sow, farrowing} with
        // requested types [farrowing, nursery] keep {farrowing}. With requested [nursery] the
        // intersection is empty, so the result becomes {nursery}. With no requested types, every
        // type found is returned.
        HashSet hashSet = new HashSet(types.length);
        Collections.addAll(hashSet, types);
        Collection<String> penTypes = getPenTypes();
        if (penTypes != null) {
            hashSet.retainAll(penTypes);
            if (hashSet.isEmpty()) {
                hashSet.addAll(penTypes);
            }
        }
        return hashSet;
    }

    @Override
    public final void onLocationSelected(Long id) {
        PenListFragment contentFragment = (PenListFragment) getContentFragment();

        if (id != null) {
            contentFragment.getArguments().putLong("nl.leeo.extra.LOCATION_ID", id);
        }
        else {
            contentFragment.getArguments().remove("nl.leeo.extra.LOCATION_ID");
        }
        contentFragment.restartLoader(true);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Applies only in adoption mode and only to PenListFragment children. Their query is
        // limited to pens for which SqlFilter.exists finds a row in the pigs query built here.
        if (getBooleanArgument("nl.leeo.extra.ADOPTION", false) && (fragment instanceof PenListFragment)) {
            ((PenListFragment) fragment).setQuery(DatabaseTables.PENS.select(false).having(new SqlFilter[]{SqlFilter.exists(DatabaseTables.PIGS.select().selectColumns().having(new SqlFilter[]{e0_2.j("pigs", "penId", "pens", "_id")}))}));
        }
    }

    @Override
    public final boolean isLocationRequired() {
        Bundle bundle2 = getArguments();
        return bundle2 == null || (!bundle2.containsKey("nl.leeo.extra.BARN_ID") && !bundle2.containsKey("nl.leeo.extra.ROOM_ID"));
    }

    @Override
    public PenListFragment createContentFragment() {
        PenListFragment penListFragment = new PenListFragment();
        Bundle bundle2 = getArguments();
        Long locationId = this.locationId;
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        if (locationId != null) {
            if (!bundle2.containsKey("nl.leeo.extra.BARN_ID") && !bundle2.containsKey("nl.leeo.extra.ROOM_ID") && !bundle2.containsKey("barnId") && !bundle2.containsKey("roomId")) {
                bundle2.putLong("nl.leeo.extra.LOCATION_ID", locationId);
            }
        }
        penListFragment.setArguments(bundle2);
        return penListFragment;
    }

    /**
     * Precedence: adoption mode gives only "farrowing", then PEN_TYPES as a String array or
     * Collection, then a single PEN_TYPE. null means no restriction, and a PEN_TYPES value of any
     * other type falls through to PEN_TYPE.
     */
    public Collection getPenTypes() {
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            return null;
        }
        if (bundle2.getBoolean("nl.leeo.extra.ADOPTION")) {
            return Collections.singleton("farrowing");
        }
        Object obj = bundle2.get("nl.leeo.extra.PEN_TYPES");
        if (obj instanceof String[]) {
            return Arrays.asList((String[]) obj);
        }
        if (obj instanceof Collection) {
            try {
                return (Collection) obj;
            } catch (ClassCastException unused) {
                SentryLogcatAdapter.w("PenList", "Pen types extra had an incompatible type: " + obj.getClass().getName());
            }
        }
        String string = bundle2.getString("nl.leeo.extra.PEN_TYPE");
        if (string != null) {
            return Collections.singleton(string);
        }
        return null;
    }


    public final void togglePenSelection(PenListFragment penListFragment, long penId, boolean fromScan) {
        if (getChoiceMode() == 0) {
            NavController navControllerTag = null;
            // findNavController throws IllegalStateException outside a navigation host; that case
            // is swallowed and nothing happens.
            try {
                navControllerTag = FragmentKt.findNavController(this);
            } catch (IllegalStateException ignored) {
            }

            if (navControllerTag != null) {
                NavDirections newPenSelection = newPenSelection(penId);
                NavDestination currentDestination = navControllerTag.getCurrentDestination();
                androidx.navigation.NavAction navAction = currentDestination == null ? null : currentDestination.getAction(newPenSelection.getActionId());
                // Navigates only when the current destination defines the action and the graph
                // holds its target, since navigate throws for an action it cannot resolve.
                if ((navAction != null ? navControllerTag.getGraph().findNode(navAction.getDestinationId()) : null) != null) {
                    navControllerTag.navigate(newPenSelection);
                }
            }
        } else {
            androidx.recyclerview.selection.SelectionTracker actionQueue = penListFragment.selectionTracker;
            if (actionQueue != null) {
                // A pen already in the selection is deselected and the list is not scrolled.
                if (actionQueue.getSelection().contains(Long.valueOf(penId))) {
                    actionQueue.deselect(penId);
                    return;
                }
                // A pen not yet selected is only scrolled to, with fromScan passed on. Without a
                // selection tracker, nothing happens.
                penListFragment.scrollToPen(penId, fromScan);
            }
        }
    }

    /**
     * Non-final, so a subclass can send the pen id to different directions.
     */
    public NavDirections newPenSelection(long penId) {
        return new OnPenSelectedAction2(penId);
    }

    @Override
    public void onItemChanged(PenListFragment penListFragment, RfidReaderController rfidReaderController, long penId) {
        // Item changes log event 1 and count as fromScan, while onItemRemoved passes false.
        AnalyticsLogger.logEvent(1);
        togglePenSelection(penListFragment, penId, true);
    }

    @Override
    public void onItemRemoved(PenListFragment penListFragment, long penId) {
        togglePenSelection(penListFragment, penId, false);
    }

    @Override
    public final void reloadData() {
        // The child is looked up by container id, and a missing list is skipped.
        PenListFragment penListFragment = (PenListFragment) getChildFragmentManager().findFragmentById(R.id.listFragment);
        if (penListFragment != null) {
            penListFragment.focusSearchField();
        }
    }
}
