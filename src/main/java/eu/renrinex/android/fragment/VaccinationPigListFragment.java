/*
 * Shows a vaccination session's pigs in three tabs and opens a pig's detail screen when one is
 * selected. The tab value lives in PigProgressViewModel.viewType. onCreateView turns it into the
 * selected tab, and getListModel turns it into the join and filters of the pig query. getListModel
 * also reads the session from VaccinationViewModel and the optional pen id from the navigation
 * arguments. An observer on viewType is registered in onCreate for the fragment's whole lifetime
 * and hands each change to a fragment callback.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.TabbedBinding;
import app.ui.binding.TabbedSearchBinding;

import kotlin.Lazy;

import app.ui.ViewModelOwnerSupplier;
import app.ui.MultiFunctionLambda;
import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import kotlin.LazyThreadSafetyMode;

import app.model.VaccinationSessionRecord;

import app.ui2.ViewModelOwnerLookup;
import app.ui2.VaccinationViewModelProvider2;
import app.ui2.VaccinationPigListFragmentArgs;
import app.ui2.PigSearchFragment;
import app.ui2.ShowPigDirections;
import app.ui2.FragmentActionRunner;
import app.ui2.TabSelectedListener;
import screens.VaccinationPigAdapter;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;

import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentViewModelLazyKt;

import runnables.ArgsRunnable;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ui4.PenReminderKind;
import app.ui4.ClientUtils;

import adapter.CursorRecyclerAdapter;

import app.api.InseminationRecord;


import app.pigs.PigProgressViewModel;
import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * Lists the session's pigs, split into the "all", "vaccinated" and "unvaccinated" tabs. The active
 * tab value is held in viewType.
 */
public final class VaccinationPigListFragment extends PigSearchFragment {
    public final Lazy pigViewModel;
    public final Lazy sessionViewModel;

    public VaccinationPigListFragment() {
        VaccinationViewModelProvider2 ownerProducer = new VaccinationViewModelProvider2(this, 3);
        // LazyThreadSafetyMode.NONE does no locking, so this owner is meant for single-thread
        // access. The store and extras lookups below share this one Lazy, so both resolve against
        // the same owner.
        Lazy owner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(26, ownerProducer));
        this.pigViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigProgressViewModel.class), new ViewModelOwnerLookup(owner, 14), new ViewModelOwnerLookup(owner, 15), new MultiFunctionLambda(this, 20, owner));
        this.sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationViewModelProvider2(this, 0), new VaccinationViewModelProvider2(this, 1), new VaccinationViewModelProvider2(this, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // fromBundle reads the navigation arguments; the Intrinsics check throws if the result is
        // null.
        VaccinationPigListFragmentArgs fromBundle = VaccinationPigListFragmentArgs.fromBundle(requireArguments());
        Intrinsics.checkNotNullExpressionValue(fromBundle, "fromBundle(...)");
        PenReminderKind.submitRunnable(new ArgsRunnable(fromBundle, 22, this));
        addSyncListener(new FragmentActionRunner(8, this));
        LiveData completedCount = getPigViewModel().viewType;
        FragmentCallback fragmentCallback = new FragmentCallback(15, this);
        // The observer is bound to the fragment's own lifecycle, not the view's, so it stays
        // registered until the fragment is destroyed rather than until its view is.
        completedCount.observe(this, new ObserverWrapper(16, fragmentCallback));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TabbedBinding inflate = (TabbedBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vaccination_pig_list, viewGroup, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        PigProgressViewModel viewModel = getPigViewModel();
        // Bind the view model to the layout
        TabbedSearchBinding bindingImpl = (TabbedSearchBinding) inflate;
        bindingImpl.setViewModel(viewModel);
        // A null viewType counts as "all". The three known values map to tabs 0, 1 and 2, and any
        // other string throws, so a new view type needs a tab position here as well.
        String str = getPigViewModel().viewType.getValue();
        if (str == null) {
            str = "all";
        }
        int position;
        switch (str) {
            case "all":
                position = 0;
                break;
            case "vaccinated":
                position = 1;
                break;
            case "unvaccinated":
                position = 2;
                break;
            default:
                throw new IllegalStateException("View type position is not configured for `" + getPigViewModel().viewType.getValue() + "`");
        }
        TabLayout tabLayout = inflate.tabLayout;
        // The tab is selected before the listener is added, so restoring the stored tab does not
        // reach TabSelectedListener.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
        inflate.tabLayout.addOnTabSelectedListener(new TabSelectedListener(1, this));
        // Sets the superclass's binding field to this layout's icon view.
        binding = inflate.iconView;
        View view = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final CursorRecyclerAdapter createDataSource2(Bundle bundle) {
        return new VaccinationPigAdapter(requireContext(), null);
    }

    @Override
    public final PigQuery2 getListModel() {
        // The query is rebuilt from the current tab on each call. With no session yet, it returns
        // every pig without any vaccination join.
        Lazy sessionViewModel = this.sessionViewModel;
        VaccinationSessionRecord vaccinationSession = (VaccinationSessionRecord) ((VaccinationViewModel) sessionViewModel.getValue()).session.getValue();
        if (vaccinationSession == null) {
            return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
        }
        String str = getPigViewModel().viewType.getValue();
        if (str == null) {
            str = "all";
        }
        FieldRules administrations = vaccinationSession.getDrugAdministrations().copy();
        // Each administration row of the session becomes (pigId, 1). When this subquery is
        // left-joined, pigs with no administration get a null isVaccinated.
        String[] vaccinationColumns = {"pigId", "1 as isVaccinated"};
        QueryBuilder pigVaccinations = administrations.addTableColumns(null, false, vaccinationColumns);
        QueryBuilder pigs = DatabaseTables.PIGS.whereDied().addTableColumns("pigVaccinations", false, new String[]{"isVaccinated"});
        FieldRules fieldRules;
        // "vaccinated" uses an inner join, so only treated pigs survive. "all" and "unvaccinated"
        // use a left join, so untreated pigs are kept.
        if (str.equals("vaccinated")) {
            fieldRules = pigs.innerJoinSubqueryEq(pigVaccinations, "pigVaccinations", "pigId", "pigs", "_id");
        } else {
            fieldRules = pigs.addLeftJoinSubqueryEq(pigVaccinations, "pigVaccinations", "pigId", "pigs", "_id");
        }
        if (str.equals("all")) {
            // In SQL, "isVaccinated IS NULL" evaluates to 0 for treated pigs and 1 for untreated
            // ones. Sorting on it keeps the two groups in separate blocks in the "all" tab.
            fieldRules = ((QueryBuilder) fieldRules).orderBy(null, "pigVaccinations.isVaccinated IS NULL", 2, false);
        } else if (str.equals("unvaccinated")) {
            SqlFilter[] filters = {androidx.lifecycle.e0_2.z("pigVaccinations", "pigId")};
            QueryBuilder unvaccinated = (QueryBuilder) fieldRules;
            fieldRules = unvaccinated;
            // Append the filters to the where clause
            ArrayList whereArgs = (ArrayList) unvaccinated.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) unvaccinated.whereClause, whereArgs, filters, true);
        }
        VaccinationPigListFragmentArgs fromBundle = VaccinationPigListFragmentArgs.fromBundle(requireArguments());
        Intrinsics.checkNotNullExpressionValue(fromBundle, "fromBundle(...)");
        QueryBuilder selectPigs;
        // With a pen id, only pigs in that pen remain. Without one, the session view model applies
        // its own pig filters to a query widened with withRoomPens, and "unvaccinated" is refused
        // because it needs a pen.
        if (fromBundle.getPenId() != null) {
            SqlFilter penFilter = new SqlFilter("pigs", "penId");
            penFilter.equalToValue(fromBundle.getPenId());
            SqlFilter[] filters = {penFilter};
            selectPigs = (QueryBuilder) fieldRules;
            ArrayList whereArgs = (ArrayList) selectPigs.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) selectPigs.whereClause, whereArgs, filters, true);
        } else {
            if (str.equals("unvaccinated")) {
                throw new IllegalStateException("PenID must be present when type is `UNVACCINATED`");
            }
            selectPigs = ((VaccinationViewModel) sessionViewModel.getValue()).applyPigFilters(new PigQuery2(ModelFinder.ensureTable(fieldRules, "pigs"), 0).withRoomPens());
        }
        androidx.recyclerview.widget.RecyclerView.Adapter inseminationRecord = getAdapter();
        VaccinationPigAdapter pigAdapter = inseminationRecord instanceof VaccinationPigAdapter ? (VaccinationPigAdapter) inseminationRecord : null;
        if (pigAdapter != null) {
            // Only the "all" tab mixes treated and untreated pigs, so only that tab makes the
            // adapter show each pig's vaccination state. The instanceof test skips this step when
            // a different adapter is set.
            pigAdapter.showVaccinationState = str.equals("all");
        }
        // orderByCode and then orderByBornOn are added on top of any ordering the tab already set.
        return new PigQuery2(ModelFinder.ensureTable(selectPigs, "pigs"), 0).orderByCode().orderByBornOn(1);
    }

    @Override
    public final void notifyPigSelected(Long id) {
        // A null id means no pig was selected, so nothing happens.
        if (id == null) {
            return;
        }
        navigate(new ShowPigDirections(id));
    }

    /**
     * Resolves the lazy view model on first use; onCreate, onCreateView and getListModel all read
     * viewType through this getter.
     */
    public final PigProgressViewModel getPigViewModel() {
        return (PigProgressViewModel) this.pigViewModel.getValue();
    }

    /** The pig view model under the name the tab listener calls. */
    public final PigProgressViewModel getViewModel() {
        return getPigViewModel();
    }
}
