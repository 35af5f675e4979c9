/*
 * Shows a sampling summary report driven by this fragment's own SampleViewModel. onCreate seeds it
 * from a second SampleViewModel: it copies the selection and last sync date, stores the current
 * user's sync id in highestWeight, sets initialized, and reloads. onCreateView binds the view
 * model to the layout, submits work to a background executor and wires the two cards.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.DetailCardsBinding;
import app.ui.binding.ReportSummaryBinding;

import kotlin.Lazy;

import app.ui.ViewModelOwnerSupplier;
import app.ui.MultiFunctionLambda;
import app.ui.ClickDispatcher;

import kotlin.LazyThreadSafetyMode;

import app.model.SyncedEntity;

import app.ui2.ActionClickListener;
import app.ui2.SamplingSummaryViewModelLookup;
import app.ui2.SyncAwareFragment;
import app.ui2.ViewModelOwnerLookup;


import adapters.DispatchingRunnable;

import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui4.PenReminderKind;
import app.ui4.BackgroundExecutors;

import app.model.state.SampleViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public final class PigSamplingSummaryFragment extends SyncAwareFragment {
    public final Lazy viewModel;

    /**
     * The owner from SamplingSummaryViewModelLookup index 3 is resolved once through a lazy with
     * LazyThreadSafetyMode.NONE, which has no locking, so its first read must not race across
     * threads. The two lookups fill the store and extras slots, and MultiFunctionLambda fills the
     * factory slot.
     */
    public PigSamplingSummaryFragment() {
        SamplingSummaryViewModelLookup ownerProducer = new SamplingSummaryViewModelLookup(this, 3);
        Lazy viewModelStore = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(20, ownerProducer));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new ViewModelOwnerLookup(viewModelStore, 4), new ViewModelOwnerLookup(viewModelStore, 5), new MultiFunctionLambda(this, 17, viewModelStore));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A separately resolved SampleViewModel that serves only as the seed source. Its values
        // are copied once with setValue, so later changes to it do not reach this fragment's view
        // model.
        Lazy sampleHolder = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new SamplingSummaryViewModelLookup(this, 0), new SamplingSummaryViewModelLookup(this, 1), new SamplingSummaryViewModelLookup(this, 2));
        this.getViewModel().selection.setValue(((SampleViewModel) sampleHolder.getValue()).selection.getValue());
        this.getViewModel().lastSyncDate.setValue(((SampleViewModel) sampleHolder.getValue()).lastSyncDate.getValue());
        MutableLiveData highestWeight = this.getViewModel().highestWeight;
        SyncedEntity entity = PenReminderKind.session.getCurrentUser(this.requireContext());
        // highestWeight receives the current user's sync id, or null when no user is returned.
        highestWeight.setValue(entity != null ? entity.getSyncId() : null);
        // initialized is set before reload, so the reload runs with it true; PigSampleListFragment
        // passes the same flag to buildSampleQuery.
        this.getViewModel().initialized = true;
        this.getViewModel().reload();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DetailCardsBinding binding = (DetailCardsBinding) DataBindingUtil.inflate(inflater, R.layout.summary_report, container, false);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        SampleViewModel sampleViewModel = this.getViewModel();
        // Hands the view model to the layout and schedules a rebind.
        ReportSummaryBinding bindingImpl = (ReportSummaryBinding) binding;
        bindingImpl.viewModel = sampleViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x200L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        // The runnable gets the binding and this fragment and runs on the shared background
        // executor rather than the main thread.
        BackgroundExecutors.INSTANCE.executor.submit(new DispatchingRunnable(binding, 13, this));
        binding.secondCard.setOnClickListener(new ClickDispatcher(binding, 19, this));
        binding.firstCard.setOnClickListener(new ActionClickListener(1, this));
        return binding.getRoot();
    }

    public final SampleViewModel getViewModel() {
        return (SampleViewModel) this.viewModel.getValue();
    }
}
