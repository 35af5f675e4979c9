/*
 * Shows the vaccination session summary. It binds VaccinationViewModel to the layout and lists
 * rows in a vertical RecyclerView through roomAdapter, which is made once in onCreate and attached
 * to each new view. The card's click goes to an ActionClickListener that holds this fragment. Each
 * onResume submits a ScreenTask that holds this fragment.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ScreenTask;

import app.ui.binding.HeaderCardBinding;
import app.ui.binding.PigCardBinding4;

import kotlin.Lazy;

import app.ui2.ActionClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.VaccinationSummaryViewModelProvider;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui4.PenReminderKind;

import adapter.MultiTypeAdapter;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class VaccinationSessionSummaryFragment extends SyncAwareFragment {
    public MultiTypeAdapter roomAdapter;
    public final Lazy sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationSummaryViewModelProvider(this, 0), new VaccinationSummaryViewModelProvider(this, 1), new VaccinationSummaryViewModelProvider(this, 2));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Made in onCreate, where a Context is available, so one adapter instance is reused across
        // view recreations.
        this.roomAdapter = new MultiTypeAdapter(requireContext(), 1);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        HeaderCardBinding inflate = (HeaderCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vaccination_session_summary, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) this.sessionViewModel.getValue();
        // Bind the view model to the layout
        PigCardBinding4 bindingImpl = (PigCardBinding4) inflate;
        // The view model is assigned straight to the binding field. The dirty flag, property
        // notification and invalidateAll that follow make the binding re-read it.
        bindingImpl.viewModel = vaccinationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        RecyclerView recyclerView = inflate.recyclerView;
        MultiTypeAdapter multiTypeAdapter = this.roomAdapter;
        // If onCreate has not run, roomAdapter is unset and Kotlin's uninitialized-property
        // exception is thrown here.
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
            multiTypeAdapter = null;
        }
        recyclerView.setAdapter(multiTypeAdapter);
        inflate.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        inflate.card.setOnClickListener(new ActionClickListener(12, this));
        View view = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to this screen submits the task
        // again.
        PenReminderKind.submitRunnable(new ScreenTask(26, this));
    }
}
