/*
 * Lists the pigs of the current picklist, limited to a pen, or else to a room, when the navigation
 * arguments give one, and filtered by currentFilter. currentFilter holds an option id. It starts
 * at the first entry of DefaultCallbacks.optionIds, is kept across recreation through the saved
 * state, and picks the tab that is selected when the view is built. getListModel turns the
 * picklist, the arguments and currentFilter into a query. Tapping a pig calls
 * findOrCreatePicklistPig before a PigActionFragment dialog opens for it.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;
import app.databinding.adapters.ScreenTask;

import app.ui.binding.TabsBinding;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.PigActionFragment;

import app.model.Picklist;
import app.model.Pig;

import app.ui2.DismissDispatcher;
import app.ui2.RoundUpPigTabListener;
import app.ui2.RoundUpViewModelProducer;
import app.ui2.RoundUpPigListFragmentArgs;
import app.ui2.DefaultCallbacks;
import app.ui2.PigSearchFragment;

import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.SqlFilter;


import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.DatabaseTables;

import app.util.ArrayUtils;

import androidx.core.os.BundleKt;
import kotlin.Pair;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import com.google.android.material.tabs.TabLayout;

import app.ui4.PenReminderKind;
import app.ui4.ClientUtils;

import adapter.CursorItemAdapter;
import adapter.CursorRecyclerAdapter;

import app.pigs.PigSelectionViewModel2;

import app.model.state.PenListViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RoundUpPigListFragment extends PigSearchFragment {

    public final Lazy pigGroupViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new RoundUpViewModelProducer(this, 0), new RoundUpViewModelProducer(this, 1), new RoundUpViewModelProducer(this, 2));
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PenListViewModel.class), new RoundUpViewModelProducer(this, 3), new RoundUpViewModelProducer(this, 4), new RoundUpViewModelProducer(this, 5));

    public final NavArgsLazy pigListArgs = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RoundUpPigListFragmentArgs.class), new FragmentArgumentsSupplier(7, this));

    /**
     * Holds one of the option ids. getListModel switches on it, and any id not matched there
     * leaves the list unfiltered by status.
     */
    public int currentFilter;
    public TabsBinding binding7;

    public RoundUpPigListFragment() {
        this.currentFilter = DefaultCallbacks.optionIds[0];
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(bundle != null) {
            // The stored value wins over the default, which stays in place when the key is
            // missing.
            this.currentFilter = bundle.getInt("currentFilter", this.currentFilter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TabsBinding tabsBinding = (TabsBinding)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_round_up_pig_list, viewGroup, false);
        tabsBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        PenListViewModel penListViewModel = (PenListViewModel)this.penViewModel.getValue();
        Integer[] filterIds = DefaultCallbacks.optionIds;
        // The tab is found by the filter's position in optionIds, so the tab order has to follow
        // that array.
        int position = ArrayUtils.indexOf(this.currentFilter, filterIds);
        TabLayout tabLayout = tabsBinding.tabLayout;
        // Selected before the listener is added, so restoring the tab does not reach that
        // listener.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
        tabLayout.addOnTabSelectedListener(new RoundUpPigTabListener(this, tabsBinding, 1));
        // The base class's binding gets the nested content binding, while binding7 keeps the outer
        // tabs binding.
        this.binding = tabsBinding.contentBinding;
        this.binding7 = tabsBinding;
        View view = tabsBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final CursorRecyclerAdapter createDataSource2(Bundle bundle) {
        CursorRecyclerAdapter cursorItemAdapter = new CursorItemAdapter(this.getContext(), null, 11);
        cursorItemAdapter.owner = this;
        return cursorItemAdapter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PenReminderKind.submitRunnable(new ScreenTask(22, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that onCreate can restore the same filter after recreation.
        bundle.putInt("currentFilter", this.currentFilter);
    }

    @Override
    public final PigQuery2 getListModel() {
        Picklist picklist = (Picklist)((PigSelectionViewModel2)this.pigGroupViewModel.getValue()).picklist.getValue();
        // Without a picklist, the list falls back to a plain pigs query and skips the ordering at
        // the end of this method.
        if(picklist == null) {
            FieldRules pigs = ClientUtils.createQuery("pigs");
            return new PigQuery2(pigs, 0);
        }
        FieldRules picklistPigs = ModelFinder.ensureTable(picklist.getPigs(), "picklistPigs");
        // Picklist pigs are ordered by their lastScannedAt column before any scope or filter is
        // applied.
        FieldRules orderedPicklistPigs = ModelFinder.ensureTable(new PigQuery(picklistPigs, 3).orderBy("picklistPigs", "lastScannedAt", 2, false), "picklistPigs");
        QueryBuilder queryBuilder = new PigQuery(orderedPicklistPigs, 3).addTableColumns("pigs", false, new String[]{"*"});
        // Besides every pigs column, only status and priority are taken from picklistPigs.
        queryBuilder.appendTableColumns("picklistPigs", false, "status", "priority");
        // A pen argument takes precedence: when both are given, only the pen scope applies.
        if(((RoundUpPigListFragmentArgs)this.pigListArgs.getValue()).getPenId() != null) {
            FieldRules pigs = ModelFinder.ensureTable(queryBuilder, "pigs");
            PigQuery2 pigQuery = new PigQuery2(pigs, 0);
            Long penId = ((RoundUpPigListFragmentArgs)this.pigListArgs.getValue()).getPenId();
            kotlin.jvm.internal.Intrinsics.checkNotNull(penId);
            queryBuilder = pigQuery.wherePenIds(penId);
        }
        else if(((RoundUpPigListFragmentArgs)this.pigListArgs.getValue()).getRoomId() != null) {
            FieldRules pigs = ModelFinder.ensureTable(queryBuilder, "pigs");
            PigQuery2 pigQuery = new PigQuery2(pigs, 0);
            Long roomId = ((RoundUpPigListFragmentArgs)this.pigListArgs.getValue()).getRoomId();
            kotlin.jvm.internal.Intrinsics.checkNotNull(roomId);
            queryBuilder = pigQuery.whereRoomIds(roomId);
        }
        // Two cases keep pigs through filterPicklistPigsByStatus, and one of them then sorts by
        // priority. Three match a literal status of forced, selected or rejected.
        switch(this.currentFilter) {
            case 2131888173: {
                FieldRules filterPigs = ModelFinder.ensureTable(queryBuilder, "picklistPigs");
                queryBuilder = new PigQuery(filterPigs, 3).filterPicklistPigsByStatus();
                break;
            }
            case 2131888176: {
                FieldRules filterPigs = ModelFinder.ensureTable(queryBuilder, "picklistPigs");
                FieldRules forcedPigs = ModelFinder.ensureTable(new PigQuery(filterPigs, 3).having(new SqlFilter[]{e0_2.i("picklistPigs", "status", "forced")}), "picklistPigs");
                queryBuilder = new PigQuery(forcedPigs, 3);
                break;
            }
            case 2131888178: {
                FieldRules filterPigs = ModelFinder.ensureTable(queryBuilder, "picklistPigs");
                queryBuilder = new PigQuery(filterPigs, 3).filterPicklistPigsByStatus().sortPicklistPigsByPriority();
                break;
            }
            case 2131888181: {
                FieldRules filterPigs = ModelFinder.ensureTable(queryBuilder, "picklistPigs");
                FieldRules selectedPigs = ModelFinder.ensureTable(new PigQuery(filterPigs, 3).having(new SqlFilter[]{e0_2.i("picklistPigs", "status", "selected")}), "picklistPigs");
                queryBuilder = new PigQuery(selectedPigs, 3);
                break;
            }
            case 2131888182: {
                FieldRules filterPigs = ModelFinder.ensureTable(queryBuilder, "picklistPigs");
                FieldRules rejectedPigs = ModelFinder.ensureTable(new PigQuery(filterPigs, 3).having(new SqlFilter[]{e0_2.i("picklistPigs", "status", "rejected")}), "picklistPigs");
                queryBuilder = new PigQuery(rejectedPigs, 3);
                break;
            }
            default: {
                break;
            }
        }
        // Each path with a picklist ends here, whatever scope and filter it took.
        FieldRules resultPigs = ModelFinder.ensureTable(queryBuilder, "pigs");
        return new PigQuery2(resultPigs, 0).orderByBornOn(2).withRoomPens();
    }

    @Override
    public final void onItemStateChanged(int i, Object item) {
        Long id = (Long) item;
        // Nothing opens for a null id or for an id with no pig in the database.
        if(id == null) {
            return;
        }
        Pig pig = (Pig)DatabaseTables.PIGS.findById(id.longValue());
        if(pig == null) {
            return;
        }
        ((PigSelectionViewModel2)this.pigGroupViewModel.getValue()).findOrCreatePicklistPig(pig);
        PigActionFragment pigActionFragment = new PigActionFragment();
        Boolean selectedManually = Boolean.TRUE;
        // On this tap path, the dialog receives selected_manually set to true.
        pigActionFragment.setArguments(BundleKt.bundleOf(new Pair("selected_manually", selectedManually)));
        // The dismiss listener is set before show, so it is in place for any dismissal.
        pigActionFragment.dismissListener = new DismissDispatcher(3, this);
        pigActionFragment.show(this.getChildFragmentManager(), null);
    }
}
