/*
 * Shows a tabbed list in one of two modes held in viewType. Mode 0 lists samples joined with their
 * pig's columns, and mode 1 lists pigs of the current selection that have no samples yet. The mode
 * survives recreation through the saved state, relabels the tabs, picks the query in
 * createDataSource, and decides which detail dialog onItemStateChanged opens. A DatabaseSession is
 * opened on resume when it is missing or closed, and released on stop.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.TabBarBinding;
import app.ui.binding.TabbedListBinding;

import kotlin.Lazy;

import app.ui.PigDetailFragment;
import app.ui.PigSampleDetailFragment;
import app.ui.SwitchingObserver;

import app.ui.decoration.DividerDecoration;

import app.ui2.RecyclerLoaderFragment;
import app.ui2.ObserverWrapper;
import app.ui2.PigSampleListCallback;
import app.ui2.SampleTabLabeler;
import app.ui2.TabSelectedListener;
import app.ui2.DispatchingClickListener;
import app.ui2.PigSampleListViewModelLambda;

import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.DatabaseManager;


import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.PigQuery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import app.ui4.ClientUtils;

import adapter.PigListAdapterBase;

import app.model.state.SampleViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public final class PigSampleListFragment extends RecyclerLoaderFragment {
    /**
     * Opened in onResume when it is null or closed, and released in onStop.
     */
    public DatabaseSession cancellationSignal;
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new PigSampleListViewModelLambda(this, 0), new PigSampleListViewModelLambda(this, 1), new PigSampleListViewModelLambda(this, 2));
    /**
     * 0 selects samples and 1 selects pigs without samples. Any other value still builds the
     * sample query in createDataSource, but onItemStateChanged then opens nothing.
     */
    public final MutableLiveData viewType = new MutableLiveData(Integer.valueOf(0));

    public PigSampleListFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveData sickCount = this.getViewModel().sickCount;
        PigSampleListCallback sickCountCallback = new PigSampleListCallback(this, 0);
        // Observers registered in onCreate use the fragment's own lifecycle, so they outlive view
        // recreation.
        sickCount.observe(this, new ObserverWrapper(3, sickCountCallback));
        PigSelection selection = (PigSelection) this.getViewModel().selection.getValue();
        // The selection is observed only if it already exists when the fragment is created.
        if (selection != null) {
            selection.observe(this, new SwitchingObserver(16, this));
        }

        MutableLiveData viewType = this.viewType;
        // The saved mode is restored before the observer is added, so the callback's first value
        // is the saved mode rather than 0.
        if (savedInstanceState != null) {
            viewType.setValue(savedInstanceState.getInt("viewType", 0));
        }

        PigSampleListCallback viewTypeCallback = new PigSampleListCallback(this, 1);
        viewType.observe(this, new ObserverWrapper(3, viewTypeCallback));
    }

    @Override
    public final void onItemStateChanged(int index, Object item) {
        // The item is a row id, and null is ignored. In mode 0 the id opens a sample detail dialog
        // as SAMPLE_ID; in mode 1 it opens a pig detail dialog as PIG_ID.
        Long id = (Long) item;
        if (id != null) {
            Integer type = (Integer) this.viewType.getValue();
            if (type != null && type.intValue() == 0) {
                long sampleId = id;
                PigSampleDetailFragment sampleFragment = new PigSampleDetailFragment();
                Bundle args = new Bundle();
                args.putLong("nl.leeo.extra.SAMPLE_ID", sampleId);
                sampleFragment.setArguments(args);
                sampleFragment.show(this.getChildFragmentManager(), null);
                return;
            }

            if (type != null && type.intValue() == 1) {
                long pigId = id;
                PigDetailFragment pigFragment = new PigDetailFragment();
                Bundle args = new Bundle();
                args.putLong("nl.leeo.extra.PIG_ID", pigId);
                pigFragment.setArguments(args);
                pigFragment.show(this.getChildFragmentManager(), null);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TabBarBinding binding = (TabBarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_sample_list, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        SampleViewModel sampleViewModel = this.getViewModel();
        // Hands the view model to the layout and schedules a rebind.
        TabbedListBinding bindingImpl = (TabbedListBinding) binding;
        bindingImpl.viewModel = sampleViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        // Tab selection is reported through TabSelectedListener, and the labeler below observes
        // viewType to update the tabs with the view's lifecycle.
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(0, this));
        MutableLiveData viewType = this.viewType;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        SampleTabLabeler viewTypeCallback = new SampleTabLabeler(binding, this);
        viewType.observe(owner, new ObserverWrapper(3, viewTypeCallback));
        RecyclerView listView = binding.secondaryButton.listView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.requireContext());
        // With reverse layout, the first adapter item is drawn at the bottom of the list.
        linearLayoutManager.setReverseLayout(true);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new DividerDecoration(this.requireContext()));
        listView.setAdapter(this.adapter);
        binding.button.setOnClickListener(new DispatchingClickListener(29, this));
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final FieldRules createDataSource(Bundle args) {
        // A null mode or any mode other than 1 gives the sample query: samples ordered on
        // createdAt, left-joined to pigs on pigId, with the listed pig columns and every
        // pigSamples column.
        Integer type = (Integer) this.viewType.getValue();
        PigQuery2 query = null;
        if (type == null || type.intValue() != 1) {
            SampleViewModel sampleViewModel = this.getViewModel();
            QueryBuilder samples = sampleViewModel.buildSampleQuery(sampleViewModel.initialized, (PigSelection) sampleViewModel.selection.getValue()).orderBy(null, "createdAt", 2, false);
            // The pigs join is added only when the sample query lacks it, so the table is never
            // joined twice.
            FieldRules joined = !samples.hasJoin("pigs") ? samples.addLeftJoinEq("pigs", "_id", "pigSamples", "pigId") : samples;
            String[] pigColumns = {"_id", "earTag", "earTagFormat", "formattedEarTag", "code", "breedRegistryCode", "bornOn",
                    "sex", "breedingPig", "partiallyNeuteredAt", "neuteredAt"};
            QueryBuilder result = (QueryBuilder) joined;
            result.appendTableColumns("pigs", true, pigColumns);
            result.appendTableColumns("pigSamples", false, "*");
            return result;
        }

        SampleViewModel sampleViewModel = this.getViewModel();
        PigSelection selection = (PigSelection) sampleViewModel.selection.getValue();
        if (selection != null) {
            QueryBuilder model = selection.getModel();
            // Pigs of the selection that have no samples yet.
            SqlFilter filter = new SqlFilter("pigs", "_id");
            filter.negated = true;
            // The negated IN filter keeps pigs whose _id is not among the pigId values of the
            // sample query built with false and no selection.
            filter.inSubquery(sampleViewModel.buildSampleQuery(false, null).addTableColumns("pigSamples", false, new String[]{"pigId"}));
            FieldRules pigs = ModelFinder.ensureTable(model.having(new SqlFilter[]{filter}), "pigs");
            query = new PigQuery2(pigs, 0);
        }

        // Without a selection, mode 1 falls back to a query over all pigs; both cases are then
        // wrapped with pig details.
        if (query == null) {
            FieldRules pigs = ClientUtils.createQuery("pigs");
            query = new PigQuery2(pigs, 0);
        }

        return PigListAdapterBase.withPigDetails(query);
    }

    @Override
    public final void onStop() {
        super.onStop();
        DatabaseSession session = this.cancellationSignal;
        if (session != null) {
            session.release(false);
        }
    }

    public final SampleViewModel getViewModel() {
        return (SampleViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        DatabaseSession current = this.cancellationSignal;
        if (current == null || current.closed) {
            this.cancellationSignal = DatabaseManager.openSession();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Number type = (Integer) this.viewType.getValue();
        if (type != null) {
            outState.putInt("viewType", type.intValue());
        }
    }
}
