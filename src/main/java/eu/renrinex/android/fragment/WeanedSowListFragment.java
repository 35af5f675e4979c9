/*
 * Lists sows with their pen, their weaning cycle and the number of suckling piglets still unweaned
 * in that pen, and opens the pig's detail screen when a row reports a pig id. The arguments bundle
 * picks one of two modes. In day-summary mode the list holds sows with a cycle weaned today.
 * Otherwise it holds the sows that the shared WeaningViewModel currently tracks, joined to their
 * latest cycle. createDataSource builds either mode's sow query and then wraps it in one main
 * query, and onResume puts matching toolbar labels on the LabelViewModel.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import kotlin.LazyKt;


import kotlin.collections.CollectionsKt;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.ui2.ActivityViewModelProvider3;
import app.ui2.RecyclerLoaderFragment;
import app.ui2.WeanedSowListFragmentArgs;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.activity.PigInfoActivity;

import java.util.ArrayList;

import adapter.MultiTypeAdapter3;

import app.pigs.LabelViewModel;
import app.pigs.PeriodRecord;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.R;

public final class WeanedSowListFragment
extends RecyclerLoaderFragment {

    /**
     * Resolved on first getValue; only the non-summary branch of createDataSource reads it, to get
     * sow ids.
     */
    public final Lazy weighingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new ActivityViewModelProvider3(this, 0), new ActivityViewModelProvider3(this, 1), new ActivityViewModelProvider3(this, 2));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ActivityViewModelProvider3(this, 3), new ActivityViewModelProvider3(this, 4), new ActivityViewModelProvider3(this, 5));
    /**
     * The arguments are parsed once, on first access; requireArguments throws if the fragment was
     * created without an arguments bundle.
     */
    public final Lazy filter = LazyKt.lazy(() -> WeanedSowListFragmentArgs.fromBundle(requireArguments()));

    @Override
    public void onCreate(Bundle arg4) {
        super.onCreate(arg4);
        // The adapter is created once per fragment instance, before any data source query runs.
        this.setAdapter2(new MultiTypeAdapter3(this.requireContext(), 4));
    }

    @Override
    public void onItemStateChanged(int arg2, Object arg3) {
        // The item value is a pig id; a null value means there is no pig to open, so nothing
        // happens.
        Long v3 = (Long)arg3;
        if(v3 == null) {
            return;
        }

        this.startActivity(new Intent(this.requireContext(), PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", v3.longValue()));
    }

    @Override
    public FieldRules createDataSource(Bundle unused) {
        // Per farrowing pen: the number of suckling piglets that are not weaned yet
        FieldRules pensQuery = DatabaseTables.PIGS.whereNotWeaned().innerJoinEq("pens", "_id", "pigs", "penId");
        // Restricting to farrowing pens means piglets in other pen types never add to the count.
        SqlFilter[] pensFilters = {e0_2.i("pens", "type", "farrowing")};
        QueryBuilder pensBuilder = (QueryBuilder) pensQuery;
        ArrayList pensArgs = (ArrayList) pensBuilder.whereArgs;
        QueryBuilder.appendFilters(pensBuilder.whereClause, pensArgs, pensFilters, true);
        // Grouping by pen id gives one row per farrowing pen, with COUNT(*) as
        // remainingSucklingPiglets; for example, a pen holding 3 unweaned piglets yields a row
        // with remainingSucklingPiglets=3.
        pensBuilder.addGroupBy("pens", "_id");
        pensBuilder.appendTableColumns("pens", false, "_id");
        QueryBuilder sucklingPigletQuery = pensBuilder.addTableColumns(null, false, "COUNT(*) remainingSucklingPiglets");
        QueryBuilder sowQuery;
        // Day-summary mode takes only sows with a cycle whose weanedOn date is today.
        if(this.getFilter().getDaySummary()) {
            FieldRules cyclesQuery = DatabaseTables.PIGS.innerJoinEq("sowCardCycles", "pigId", "pigs", "_id");
            SqlFilter weanedToday = new SqlFilter("sowCardCycles", "weanedOn");
            weanedToday.equalToDate(JsonHelpers.startOfToday());
            SqlFilter[] cycleFilters = {weanedToday};
            sowQuery = (QueryBuilder) cyclesQuery;
            ArrayList sowArgs = (ArrayList) sowQuery.whereArgs;
            QueryBuilder.appendFilters(sowQuery.whereClause, sowArgs, cycleFilters, true);
            if(this.getFilter().getShowOnlyFullyWeaned()) {
                // The condition names the per-pen count column that is joined into the main query
                // below, so only sows whose pen has no unweaned piglets remain.
                sowQuery.addWhere("remainingSucklingPiglets=0");
            }
        }
        else {
            // In session mode the sow ids come from the WeaningViewModel: pigIdSet when only fully
            // weaned sows are shown, otherwise the sowId of every pen weaning state.
            boolean showOnlyFullyWeaned = this.getFilter().getShowOnlyFullyWeaned();
            Lazy weighingViewModel = this.weighingViewModel;
            ArrayList pigIds;
            if(showOnlyFullyWeaned) {
                pigIds = (ArrayList) ((WeaningViewModel) weighingViewModel.getValue()).pigIdSet;
            }
            else {
                Iterable penStates = ((WeaningViewModel) weighingViewModel.getValue()).penWeaningStates.values();
                // collectionSizeOrDefault presizes the list with the collection's size, or 10 if
                // the iterable is not a Collection.
                pigIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(penStates, 10));
                for (PeriodRecord penState : (Iterable<PeriodRecord>) penStates) {
                    pigIds.add(Long.valueOf(penState.sowId));
                }
            }

            // Only the latest cycle of each sow
            SqlFilter latestCycle = new SqlFilter("cycle");
            // The correlated subquery picks the highest cycle number for the same pigId, so each
            // sow contributes only its latest cycle row.
            latestCycle.equalTo("(SELECT MAX(cycle) FROM sowCardCycles maxCycles WHERE maxCycles.pigId=sowCardCycles.pigId)");
            QueryBuilder innerQuery = DatabaseTables.SOW_CARD_CYCLES.having(new SqlFilter[]{latestCycle});
            FieldRules cyclesQuery = DatabaseTables.PIGS.joinQuery(innerQuery, "sowCardCycles", "pigId", "pigs", "_id");
            SqlFilter pigFilter = new SqlFilter("pigs", "_id");
            pigFilter.inValues(pigIds);
            SqlFilter[] pigFilters = {pigFilter};
            sowQuery = (QueryBuilder) cyclesQuery;
            ArrayList sowArgs = (ArrayList) sowQuery.whereArgs;
            QueryBuilder.appendFilters(sowQuery.whereClause, sowArgs, pigFilters, true);
        }

        FieldRules wrappedSowQuery = ModelFinder.ensureTable(sowQuery, "pigs");
        // Pens are left-joined through the pig's penId, so sows without a pen still appear; the
        // per-pen count is then joined by pen id.
        FieldRules mainJoin = ((QueryBuilder)(new PigQuery2(wrappedSowQuery, 0)
                .toQuery()
                .leftJoin("pens", "_id", "pigs", "penId")))
                .joinQuery(sucklingPigletQuery, "sucklingPigletQuantities", "_id", "pens", "_id");
        String[] pigColumns = {"*"};
        QueryBuilder mainQuery = (QueryBuilder) mainJoin;
        // The main query selects every pig column plus named columns from the pen, the suckling
        // count and whichever sowCardCycles join the chosen branch built.
        mainQuery.appendTableColumns("pigs", false, pigColumns);
        mainQuery.appendTableColumns("pens", true, "_id", "name", "type");
        mainQuery.appendTableColumns("sucklingPigletQuantities", false, "remainingSucklingPiglets");
        mainQuery.appendTableColumns("sowCardCycles", true, "_id", "cycle", "weanedOn", "weanedCount", "weaningDuration", "unweanedDropoutCount", "averageWeaningWeight", "weaningWeightCount");
        return mainQuery;
    }

    /**
     * Typed access to the lazily parsed arguments; both createDataSource and onResume branch on
     * its two flags.
     */
    public WeanedSowListFragmentArgs getFilter() {
        return (WeanedSowListFragmentArgs) this.filter.getValue();
    }

    @Override
    public void onResume() {
        // Labels are reset on every resume, and the second label is one of four strings chosen by
        // the daySummary and showOnlyFullyWeaned flags.
        super.onResume();
        ((LabelViewModel) this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.weaned_sow_list_2));
        ((LabelViewModel) this.toolbarViewModel.getValue()).setSecondLabel(this.getText(this.getFilter().getDaySummary() ? (this.getFilter().getShowOnlyFullyWeaned() ? R.string.weaned_sow_list_show_only_fully_weaned : R.string.weaned_sow_list_not_show_only_fully_weaned) : (this.getFilter().getShowOnlyFullyWeaned() ? R.string.weaned_sow_list : R.string.weaned_sow_list_3)));
    }
}
