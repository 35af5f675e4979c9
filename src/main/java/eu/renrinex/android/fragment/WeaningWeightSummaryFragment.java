/*
 * Shows weight statistics for weaned pigs through a StatsViewModel bound to the layout. Every
 * onResume sets both labels and reloads the statistics for one of two pig queries, chosen by the
 * isDaySummary argument. The day summary keeps pigs whose weanedAt is after the start of today.
 * The other summary joins queued wean API actions to pigs and keeps those queued after the
 * session's lastWeanedDate. Weights are requested in imperial units only when the stored unit
 * system equals "imperial".
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ChartBinding;



import app.ui2.OwnerProducer;
import app.ui2.SyncAwareFragment;
import app.ui2.StoreOwnerSupplier;
import app.ui2.SummaryViewModelLookup;
import app.ui2.WeaningWeightSummaryFragmentArgs;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.ModelFinder;
import app.db.FieldRules;


import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.ui4.PenReminderKind;

import app.ui.MultiFunctionLambda;

import kotlin.Lazy;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import app.pigs.WeaningViewModel;
import app.pigs.StatsViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import kotlin.LazyKt;
import eu.renrinex.android.R;

public final class WeaningWeightSummaryFragment extends SyncAwareFragment {
    public final kotlin.Lazy sessionViewModel;
    public final kotlin.Lazy weightSummaryViewModel;
    public final kotlin.Lazy messageViewModel;
    public final Lazy weaningStatus;

    public WeaningWeightSummaryFragment() {
        this.sessionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new SummaryViewModelLookup(this, 0), new SummaryViewModelLookup(this, 1), new SummaryViewModelLookup(this, 2));
        this.messageViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new SummaryViewModelLookup(this, 3), new SummaryViewModelLookup(this, 4), new SummaryViewModelLookup(this, 5));
        // The stats model's store and extras both come from this one cached owner through
        // StoreOwnerSupplier modes 2 and 3, and its factory lambda gets the owner as well.
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new OwnerProducer(new SummaryViewModelLookup(this, 6)));
        this.weightSummaryViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatsViewModel.class), new StoreOwnerSupplier(lazy, 2), new StoreOwnerSupplier(lazy, 3), new MultiFunctionLambda(this, 23, lazy));
        // The arguments are parsed once, on first read, and requireArguments throws if the
        // fragment was created without a bundle.
        this.weaningStatus = LazyKt.lazy(() -> WeaningWeightSummaryFragmentArgs.fromBundle(requireArguments()));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int initFlag = ChartBinding.INIT_FLAG;
        // attachToRoot is false because the fragment manager attaches the returned view.
        ChartBinding inflate = (ChartBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_pig_collection_weight, parent, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        inflate.setState((StatsViewModel) weightSummaryViewModel.getValue());
        View root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) messageViewModel.getValue()).setFirstLabel(getText(2131888733));
        // The subtitle and the query below both follow the same isDaySummary flag, so they always
        // describe the same set of pigs.
        if (((WeaningWeightSummaryFragmentArgs) weaningStatus.getValue()).isDaySummary()) {
            ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getText(2131888736));
        } else {
            ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getText(2131888752));
        }
        StatsViewModel statsViewModel = (StatsViewModel) weightSummaryViewModel.getValue();
        QueryBuilder query;
        if (((WeaningWeightSummaryFragmentArgs) weaningStatus.getValue()).isDaySummary()) {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter filter = new SqlFilter("pigs", "weanedAt");
            filter.greaterThanTimestamp(JsonHelpers.startOfToday());
            query = pigs.having(new SqlFilter[]{filter});
        } else {
            // Only API actions for the wean endpoint are kept, joined to their pigs.
            QueryBuilder actions = DatabaseTables.API_ACTIONS.whereEndpoint("leeo/v2/wean").join(DatabaseTables.PIGS);
            SqlFilter filter = new SqlFilter("apiActions", "queuedAt");
            // The cutoff is the session's lastWeanedDate at the moment of resume, so a later wean
            // shifts the window on the next resume.
            filter.greaterThanTimestamp((Date) ((WeaningViewModel) sessionViewModel.getValue()).lastWeanedDate.getValue());
            query = actions.having(new SqlFilter[]{filter});
        }
        FieldRules tableQuery = ModelFinder.ensureTable(query, "pigs");
        // The statistics are tagged "weaning", and the imperial flag is true only when the stored
        // unit system equals "imperial".
        statsViewModel.loadStatistics(new PigQuery2(tableQuery, 0), "weaning", JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(requireContext()), "imperial"));
    }
}
