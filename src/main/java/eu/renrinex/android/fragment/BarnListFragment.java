/*
 * Searchable list of barns with optional selection, where each row carries aggregated pig info for
 * that barn. getLoaderArguments passes the input field's text to the loader. createDataSource
 * turns it into a query: barns left-joined to a subquery of pigs grouped by their room's barnId,
 * restricted to a location when one is known, then filtered by barn name. Searches and showMessage
 * restart the loader. Picked barn ids go to the activity when it implements BarnListItemListener.
 */
package eu.renrinex.android.fragment;

import adapter.CursorItemAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.InputRowBinding;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui4.PenReminderKind;

import eu.renrinex.android.R;

import app.ui2.BarnListItemListener;
import app.ui2.RecyclerLoaderFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppHelper;
import app.helpers.QueryFilters;
import app.helpers.SearchListener;

import java.util.ArrayList;

import androidx.recyclerview.selection.SelectionTracker;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQueries;
import androidx.databinding.DataBindingUtil;

public class BarnListFragment extends RecyclerLoaderFragment implements SearchListener {

    /**
     * Null until onCreateView runs.
     */
    public InputRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // An adapter is set only when none exists yet, and it starts with no cursor.
        if (adapter == null) {
            setAdapter(new CursorItemAdapter(getActivity(), null, 1));
        }
    }

    @Override
    public final void showMessage(String message) {
        // The message text is not shown; this only reloads, passing false where onSearch passes
        // true.
        restartLoader(false);
    }

    @Override
    public final void onItemStateChanged(int action, Object object) {
        Long barnID = (Long) object;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof BarnListItemListener) {
            // A pick is ignored when the activity is not a BarnListItemListener or the id is null.
            // object must be a Long, or the cast above throws ClassCastException.
            if (barnID != null) {
                ((BarnListItemListener)activity).onItemPicked(this, barnID);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (InputRowBinding) DataBindingUtil.inflate(inflater, R.layout.barn_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final SelectionTracker createSelection(Bundle savedInstanceState) {
        // A CHOICE_MODE of 0, or no value, gives no tracker. A value of 2 gives
        // createTracker(true), and any other nonzero value, such as 1, gives createTracker(false).
        if ((getArguments() == null ? 0 : getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0)) != 0) {
            return createTracker((getArguments() == null ? 0 : getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0)) == 2);
        } else {
            return null;
        }
    }

    /* Load data */

    @Override
    public final Bundle getLoaderArguments() {
        Bundle args = new Bundle();
        InputRowBinding binding = this.binding;
        // Before the view exists no "query" is put, so createDataSource sees a null query.
        if (binding != null) {
            args.putString("query", binding.inputField.getText().toString());
        }
        return args;
    }

    @Override
    public final FieldRules createDataSource(Bundle args) {
        String query = args == null ? null : args.getString("query");

        QueryBuilder barns = DatabaseTables.BARNS;
        // Pigs with info columns plus rooms.barnId, joined from pigs.penId to pens and from
        // pens.roomId to rooms, so each pig is attributed to its barn.
        QueryBuilder pigsPerBarn = (QueryBuilder) ((QueryBuilder) PigQueries.withInfoColumns(DatabaseTables.PIGS.query().toBuilder(), new String[0], null)
                .addTableColumns("rooms", false, new String[]{"barnId"})
                .innerJoinEq("pens", "_id", "pigs", "penId")).innerJoinEq("rooms", "_id", "pens", "roomId");
        // Grouping by barnId yields one aggregated row per barn.
        pigsPerBarn.addGroupBy("rooms", "barnId");
        // The left join on pigs_info.barnId = barns._id keeps barns that have no pigs; their
        // pigs_info columns are then null.
        QueryBuilder cursor = new EntityQuery(ModelFinder.ensureTable(barns.addLeftJoinSubqueryEq(pigsPerBarn, "pigs_info", "barnId",
                "barns", "_id"), "barns"), 6).toQueryBuilder().addTableColumns(null, false, new String[]{"barns.*"});
        cursor.appendTableColumns("pigs_info", false, "*");
        // getLocationId is evaluated again in the next line. When it returns null, no location
        // filter is added and the list covers all barns.
        if (getLocationId() != null) {
            SqlFilter filter = new SqlFilter("barns", "customer_location_id");
            filter.equalToValue(getLocationId());
            SqlFilter[] filters = {filter};
            ArrayList whereArgs = (ArrayList) cursor.whereArgs;
            QueryBuilder.appendFilters(cursor.whereClause, whereArgs, filters, true);
        }
        // The name search is applied last, on top of any location filter.
        return QueryFilters.applySearchColumns(cursor, query, new SqlFilter("barns", "name"));
    }

    @Override
    public final void onSearch(String query) {
        restartLoader(true);
    }

    public final Long getLocationId() {
        // Precedence: the explicit location extra first, then the current session location when
        // FilterOnCurrentLocation is true, otherwise null.
        Long locationIDFromArguments = getLongArgument("nl.leeo.extra.LOCATION_ID");
        if (locationIDFromArguments != null) {
            return locationIDFromArguments;
        } else if (getBooleanArgument("FilterOnCurrentLocation", false)) {
            Model location = PenReminderKind.session.getCurrentLocation(requireContext());
            if (location != null) {
                return location.getId();
            }
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTextResource(R.string.text_select_barn_element);
        AppHelper.setupSearchView(this);
    }
}
