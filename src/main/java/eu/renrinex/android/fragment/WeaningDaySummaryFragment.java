/*
 * Shows a summary of today's weaning work. It covers the sows whose cycle was weaned today and the
 * pigs whose weanedAt falls after the start of today. The constructor wires four lazily created
 * view models, and onCreateView binds them, plus two SelectedPigHolder lazies, into the layout and
 * attaches four click listeners. Each onResume rebuilds both pig queries, hands them to the
 * holders and view models, and submits two background tasks, so the figures reflect changes made
 * while the fragment was paused.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.PartialWeaningSummaryBinding;
import app.ui.binding.ScrollCardBinding;

import kotlin.Lazy;
import app.common.SaveTask;

import app.ui.ViewModelOwnerSupplier;

import kotlin.LazyThreadSafetyMode;

import app.model.Pig;


import app.ui2.OwnerProducer;
import app.ui2.SyncAwareFragment;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.WeaningDaySummaryClickListener;
import app.ui2.WeaningDaySummaryFactoryLookup;
import app.ui2.WeaningDaySummaryLambda;
import app.ui2.WeaningDaySummaryProvider;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui4.BackgroundExecutors;
import app.ui4.PenReminderKind;

import app.core.FeedingTask;

import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class WeaningDaySummaryFragment
extends SyncAwareFragment {

    public final Lazy weaningViewModel;
    public final Lazy pigCardViewModel;
    public final Lazy summaryLeftFilter;
    public final Lazy summaryRightFilter;
    /**
     * This LabelViewModel holds the toolbar labels that onResume sets.
     */
    public final Lazy sowViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningDaySummaryProvider(this, 0), new WeaningDaySummaryProvider(this, 1), new WeaningDaySummaryProvider(this, 2));
    public final Lazy pigViewModel;

    /**
     * Each owner Lazy uses LazyThreadSafetyMode.NONE, which has no synchronization, so these
     * fields must only be read from one thread.
     */
    public WeaningDaySummaryFragment() {
        WeaningDaySummaryProvider pigOwnerProvider = new WeaningDaySummaryProvider(this, 4);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // One owner Lazy is shared by the store and extras lookups, so both resolve against the
        // same owner instance.
        Lazy pigOwner = LazyKt.lazy(mode, new OwnerProducer(pigOwnerProvider));
        this.pigViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SowCardSummaryViewModel.class),
                new ViewModelOwnerLookup(pigOwner, 20),
                new ViewModelOwnerLookup(pigOwner, 21),
                new WeaningDaySummaryFactoryLookup(this, pigOwner, 2));
        WeaningDaySummaryProvider pigCardOwnerProvider = new WeaningDaySummaryProvider(this, 5);
        Lazy pigCardOwner = LazyKt.lazy(mode, new OwnerProducer(pigCardOwnerProvider));
        this.pigCardViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(PigDetailViewModel.class),
                new ViewModelOwnerLookup(pigCardOwner, 22),
                new ViewModelOwnerLookup(pigCardOwner, 23),
                new WeaningDaySummaryFactoryLookup(this, pigCardOwner, 0));
        // The left holder receives today's weaned sows and the right holder receives pigs weaned
        // since the start of today, both in onResume.
        this.summaryLeftFilter = LazyKt.lazy(new WeaningDaySummaryLambda(this, 0));
        this.summaryRightFilter = LazyKt.lazy(new WeaningDaySummaryLambda(this, 1));
        WeaningDaySummaryProvider weaningOwnerProvider = new WeaningDaySummaryProvider(this, 3);
        Lazy weaningOwner = LazyKt.lazy(mode, new ViewModelOwnerSupplier(29, weaningOwnerProvider));
        this.weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(StatsViewModel.class),
                new ViewModelOwnerLookup(weaningOwner, 18),
                new ViewModelOwnerLookup(weaningOwner, 19),
                new WeaningDaySummaryFactoryLookup(this, weaningOwner, 1));
    }

    @Override
    public View onCreateView(LayoutInflater arg3, ViewGroup arg4, Bundle arg5) {
        Intrinsics.checkNotNullParameter(arg3, "inflater");
        // Inflating with attachToRoot false leaves attaching the returned root to the fragment
        // manager.
        ScrollCardBinding v3 = (ScrollCardBinding) DataBindingUtil.inflate(arg3, R.layout.fragment_weaning_summary, arg4, false);
        Intrinsics.checkNotNullExpressionValue(v3, "inflate(...)");
        // The binding uses the view lifecycle owner, so its LiveData observations stop when the
        // view is destroyed, even if the fragment itself survives.
        v3.setLifecycleOwner(this.getViewLifecycleOwner());
        SowCardSummaryViewModel summaryViewModel = (SowCardSummaryViewModel) this.pigViewModel.getValue();
        // The cast assumes the binding generated for this layout is also a
        // PartialWeaningSummaryBinding; any other binding type throws ClassCastException here.
        PartialWeaningSummaryBinding bindingImpl = (PartialWeaningSummaryBinding) v3;
        bindingImpl.setViewModel(summaryViewModel);
        v3.setTertiaryItem((SelectedPigHolder) this.summaryLeftFilter.getValue());
        v3.setSecondaryItem(((PigDetailViewModel)this.pigCardViewModel.getValue()));
        v3.setPrimaryItem((SelectedPigHolder) this.summaryRightFilter.getValue());
        v3.setSummaryItem(((StatsViewModel)this.weaningViewModel.getValue()));
        // The integer passed to each listener selects which of the four actions it handles.
        v3.summaryContent.firstAction.setOnClickListener(new WeaningDaySummaryClickListener(this, 0));
        v3.summaryContent.secondAction.setOnClickListener(new WeaningDaySummaryClickListener(this, 1));
        v3.summaryContent.thirdAction.setOnClickListener(new WeaningDaySummaryClickListener(this, 2));
        v3.moreAction.setOnClickListener(new WeaningDaySummaryClickListener(this, 3));
        View v3_1 = v3.getRoot();
        Intrinsics.checkNotNullExpressionValue(v3_1, "getRoot(...)");
        return v3_1;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LabelViewModel) this.sowViewModel.getValue()).setFirstLabel(this.getString(R.string.weaning_day_summary));
        ((LabelViewModel) this.sowViewModel.getValue()).setSecondLabel(this.getString(R.string.weaning_day_summary_2));
        PigQuery2 pigs = DatabaseTables.PIGS;
        // Breeding pigs are inner-joined to their cycles, so a sow is listed once for each cycle
        // whose weanedOn equals today's date.
        FieldRules sowJoin = pigs
                .whereBreeding()
                .innerJoinEq("sowCardCycles", "pigId", "pigs", "_id");
        SqlFilter weanedToday = new SqlFilter("sowCardCycles", "weanedOn");
        weanedToday.equalToDate(JsonHelpers.startOfToday());
        SqlFilter[] sowFilters = {weanedToday};
        QueryBuilder sowQuery = (QueryBuilder) sowJoin;
        ArrayList sowArgs = (ArrayList) sowQuery.whereArgs;
        QueryBuilder.appendFilters(sowQuery.whereClause, sowArgs, sowFilters, true);
        FieldRules sowTable = ModelFinder.ensureTable(sowQuery, "pigs");
        // The sow card is filled only when exactly one sow matches; zero or several sows clear it
        // to null. The count and findFirst queries run inside onResume itself.
        PigQuery2 sowSource = new PigQuery2(sowTable, 0);
        ((SelectedPigHolder) this.summaryLeftFilter.getValue())
                .setPig(sowSource);
        ((PigDetailViewModel) this.pigCardViewModel.getValue())
                .setEntity(sowSource.count(null) == 1 ? (Pig) sowSource.findFirst(sowSource) : null);
        Lazy viewModel = this.pigViewModel;
        SowCardSummaryViewModel summaryViewModel = (SowCardSummaryViewModel) viewModel.getValue();
        BackgroundExecutors backgroundExecutors = BackgroundExecutors.INSTANCE;
        // The summary figures for the sow set are loaded on the shared background executor rather
        // than in onResume.
        FeedingTask feedingTask = new FeedingTask(summaryViewModel, 3, sowSource);
        backgroundExecutors.executor.submit(feedingTask);
        // This is a second set: pigs whose weanedAt timestamp lies after the start of today,
        // regardless of any cycle record.
        SqlFilter weanedSince = new SqlFilter("pigs", "weanedAt");
        weanedSince.greaterThanTimestamp(JsonHelpers.startOfToday());
        FieldRules pigsTable = ModelFinder.ensureTable(pigs.having(new SqlFilter[]{weanedSince}), "pigs");
        PigQuery2 pigQuery = new PigQuery2(pigsTable, 0);
        ((SelectedPigHolder) this.summaryRightFilter.getValue())
                .setPig(pigQuery);
        SaveTask saveTask = new SaveTask(pigQuery, kotlin.collections.EmptyList.INSTANCE, (SowCardSummaryViewModel)viewModel.getValue(), 28);
        // The statistics use imperial units only when the session unit setting equals "imperial";
        // a null or any other value gives false.
        backgroundExecutors.executor.submit(saveTask);
        ((StatsViewModel)this.weaningViewModel.getValue())
                .loadStatistics(pigQuery, "weaning", JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(this.requireContext()), "imperial"));
    }
}
