/*
 * Lists pig distributions in a recycler that is fed by a loader, and the loader arguments carry
 * the search text from the input row. createDataSource turns that text and the session's current
 * location into one query that also adds pig counts for each distribution. A tap opens the
 * distribution, or toggles the row's selection while the shared ToggleViewModel is enabled; the
 * tracker built in createSelection reports selection changes back to that view model. Search
 * events and messages both only restart the loader.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import adapter.CursorItemAdapter;
import app.databinding.adapters.ViewUtils;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pigs.ToggleViewModel;
import app.ui.binding.InputRowBinding;
import app.ui4.PenReminderKind;
import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.R;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

public class DistributePigsFragment extends RecyclerLoaderFragment implements SearchListener {
    public InputRowBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is created only once, so a fragment that already has one keeps it when
        // onCreate runs again.
        if (this.adapter != null) {
            return;
        }
        setAdapter(new CursorItemAdapter(getActivity(), null, 7));
    }

    @Override
    public final void showMessage(String str) {
        // The message text is ignored and the list is only reloaded, with restartLoader(false),
        // whereas onSearch passes true.
        restartLoader(false);
    }

    @Override
    public final void onItemStateChanged(int i, Object obj) {
        // The item key is the distribution id.
        Long l = (Long) obj;
        if (!((ToggleViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ToggleViewModel.class))).isEnabled()) {
            // Only open the distribution when it still has pigs that were not moved
            FieldRules distributionPigs = DatabaseTables.PIG_DISTRIBUTION_PIGS.innerJoinEq("PigDistributionGroups", "_id", "PigDistributionPigs", "groupId");
            // Two filters select pigs whose movedAt is NULL and that belong to distribution l.
            // appendFilters adds both to the join's where clause and binds l as an argument, and
            // exists() then tells whether at least one such pig remains.
            SqlFilter notMovedFilter = new SqlFilter("movedAt");
            notMovedFilter.isNull();
            SqlFilter distributionFilter = new SqlFilter("pigDistributionId");
            distributionFilter.equalToValue(l);
            SqlFilter[] filters = {notMovedFilter, distributionFilter};
            QueryBuilder pendingPigs = (QueryBuilder) distributionPigs;
            ArrayList selectionArgs = (ArrayList) pendingPigs.whereArgs;
            QueryBuilder.appendFilters(pendingPigs.whereClause, selectionArgs, filters, true);
            if (pendingPigs.exists()) {
                startActivity(new Intent(getContext(), DistributePigsActivity.class).putExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", l));
                return;
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getContext(), R.string.pig_distribution_nothing_to_process, 0).show();
                return;
            }
        }
        // In selection mode a tap flips the selection of this distribution id instead of opening
        // it.
        if (selectionTracker.isSelected(l)) {
            selectionTracker.deselect(l);
        } else {
            selectionTracker.select(l);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        InputRowBinding inputRowBindingInflate = InputRowBinding.inflate(layoutInflater, viewGroup);
        this.binding = inputRowBindingInflate;
        return inputRowBindingInflate.getRoot();
    }

    @Override
    public final androidx.recyclerview.selection.SelectionTracker createSelection(Bundle bundle) {
        // SelectionChangeListener watches the tracker together with the ToggleViewModel, and
        // onItemStateChanged reads that view model to choose between opening and selecting.
        androidx.recyclerview.selection.SelectionTracker tracker = createTracker(true);
        ToggleViewModel toggleViewModel = (ToggleViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ToggleViewModel.class));
        tracker.addObserver(new SelectionChangeListener(toggleViewModel, tracker, 2));
        return tracker;
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle bundle = new Bundle();
        // Before onCreateView has run, binding is null, so the bundle carries no query and
        // createDataSource adds no name filter.
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding != null) {
            bundle.putString("query", inputRowBinding.inputField.getText().toString());
        }
        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        String string = bundle == null ? null : bundle.getString("query");
        // The counts subquery joins distribution pigs to their groups and to pigs, giving one row
        // per distribution id. In SQLite a comparison yields 1 or 0, so SUM(sex='male') counts
        // males. Pigs A (male, moved) and B (female) give total 2, male 1, female 1 and moved 1.
        QueryBuilder queryBuilder = (QueryBuilder) ((QueryBuilder) DatabaseTables.PIG_DISTRIBUTION_PIGS.innerJoinEq("PigDistributionGroups", "_id", "PigDistributionPigs", "groupId"))
                .innerJoinEq("pigs", "_id", "PigDistributionPigs", "pigId");
        queryBuilder.addGroupBy("PigDistributionGroups", "pigDistributionId");
        queryBuilder.appendTableColumns("PigDistributionGroups", false, "pigDistributionId");
        QueryBuilder pigCounts = queryBuilder.addTableColumns(null, false, "COUNT(PigDistributionPigs._id) AS pigCount_total")
                .addTableColumns(null, false, "SUM(sex='male') AS pigCount_male")
                .addTableColumns(null, false, "SUM(sex='female') AS pigCount_female")
                .addTableColumns(null, false, "SUM(movedAt IS NOT NULL) AS pigCount_moved");
        // The second subquery, aliased pigs_info, takes pigs from whereDied() with their group
        // info columns, left-joins them to distribution pigs and groups, and groups them by
        // distribution id.
        QueryBuilder pigQueryLeftJoinEq = (QueryBuilder) ((QueryBuilder) PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.whereDied(), new String[0], null)
                .leftJoinEq("PigDistributionPigs", "pigId", "pigs", "_id"))
                .addLeftJoinEq("PigDistributionGroups", "_id", "PigDistributionPigs", "groupId");
        pigQueryLeftJoinEq.addGroupBy("PigDistributionGroups", "pigDistributionId");
        pigQueryLeftJoinEq.appendTableColumns("PigDistributionGroups", false, "pigDistributionId");
        // The main query runs on PigDistributions, ordered by name and then createdAt. Both
        // subqueries are left-joined on the distribution id, so distributions without pigs still
        // appear.
        FieldRules pigQueryWithLimit = new PigQuery(ModelFinder.ensureTable(DatabaseTables.PIG_DISTRIBUTIONS.addLeftJoinSubqueryEq(pigQueryLeftJoinEq, "pigs_info", "pigDistributionId", "PigDistributions", "_id"),
                "PigDistributions"), 9).orderBy("PigDistributions", "name", 1, false)
                .orderBy("PigDistributions", "createdAt", 2, false)
                .addLeftJoinSubqueryEq(pigCounts, "pigCount", "pigDistributionId", "PigDistributions", "_id");
        // With no current location every distribution is listed; otherwise only those whose
        // customerLocationId equals that location's id.
        Model currentLocation = PenReminderKind.session.getCurrentLocation(getContext());
        if (currentLocation != null) {
            SqlFilter locationFilter = new SqlFilter("PigDistributions", "customerLocationId");
            locationFilter.equalToValue(currentLocation.getId());
            SqlFilter[] filters = {locationFilter};
            QueryBuilder filtered = (QueryBuilder) pigQueryWithLimit;
            ArrayList selectionArgs = (ArrayList) filtered.whereArgs;
            QueryBuilder.appendFilters(filtered.whereClause, selectionArgs, filters, true);
        }
        // A null or blank search text adds no filter; any other text appends a LIKE filter on the
        // distribution name.
        if (!StringUtils.isBlank(string)) {
            SqlFilter[] filters = {ViewUtils.buildLikeFilter("PigDistributions", "name", string, true, true)};
            QueryBuilder filtered = (QueryBuilder) pigQueryWithLimit;
            ArrayList selectionArgs = (ArrayList) filtered.whereArgs;
            QueryBuilder.appendFilters(filtered.whereClause, selectionArgs, filters, true);
        }
        return pigQueryWithLimit;
    }

    @Override
    public final void onSearch(String str) {
        restartLoader(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setEmptyText(R.string.empty_pig_distributions);
        AppHelper.setupSearchView(this);
    }
}
