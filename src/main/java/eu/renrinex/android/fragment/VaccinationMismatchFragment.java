/*
 * Bottom sheet shown for a vaccination mismatch: it binds the VaccinationViewModel to its layout
 * and wires cancel, confirm and skip to listeners that get the nav controller, and for confirm and
 * skip the view model as well. vaccinateQueuedPigs and resetMismatches both clear the view model's
 * mismatch; the first then vaccinates every pending pig. Because VaccinationFragment's onPause
 * reports a mismatch only while it is non-null, either call also keeps that mismatch from being
 * reported.
 */
package eu.renrinex.android.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;

import databinding.FragmentVaccinationMismatchBinding;
import databinding.FragmentVaccinationMismatchBindingImpl;

import app.ui2.ActionClickListener4;
import app.ui2.ListClickListener;
import app.ui2.VaccinationMismatchStoreLambda;
import G4.s_2;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Pig;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class VaccinationMismatchFragment extends BottomSheetDialogFragment {

    /**
     * Resolved on first getValue with the store, extras and factory from providers 0 to 2.
     */
    public final Lazy vaccinationViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationMismatchStoreLambda(this, 0), new VaccinationMismatchStoreLambda(this, 1), new VaccinationMismatchStoreLambda(this, 2));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Looked up once and shared by all three button listeners.
        NavController navController = FragmentKt.findNavController(this);
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
        FragmentVaccinationMismatchBinding inflated = (FragmentVaccinationMismatchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vaccination_mismatch, viewGroup, false);
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        FragmentVaccinationMismatchBinding binding = inflated;
        // Assigns the view model variable of the generated binding and schedules a rebind
        FragmentVaccinationMismatchBindingImpl bindingImpl = (FragmentVaccinationMismatchBindingImpl) binding;
        bindingImpl.mViewModel = vaccinationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();

        // Cancel gets only the nav controller; confirm and skip also get the view model.
        binding.cancelButton.setOnClickListener(new ActionClickListener4(this, 1, navController));
        binding.confirmButton.setOnClickListener(new s_2(vaccinationViewModel, this, navController, 3));
        binding.skipButton.setOnClickListener(new ListClickListener(vaccinationViewModel, navController, 0));

        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    /**
     * The mismatch is cleared before vaccinating, then each pending pig is vaccinated in list
     * order; an empty list only clears the mismatch.
     */
    public final void vaccinateQueuedPigs() {
        ((VaccinationViewModel) vaccinationViewModelLazy.getValue()).mismatch.setValue(null);
        // Iterates over a copy, so changes to pendingPigs while pigs are vaccinated do not affect
        // the loop.
        Iterator it = new ArrayList(((VaccinationViewModel) vaccinationViewModelLazy.getValue()).pendingPigs).iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            Pig pig = (Pig) it.next();
            VaccinationViewModel viewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
            Context context = requireContext();
            Pig obtainedPig = pig;
            // A null entry in pendingPigs throws here, after the pigs before it have been
            // vaccinated.
            Intrinsics.checkNotNull(obtainedPig);
            viewModel.vaccinatePig(context, obtainedPig);
        }
    }

    /** The sheet's cancel: the pending mismatch is dropped and the queued pigs stay queued. */
    public final void resetMismatches() {
        ((VaccinationViewModel) vaccinationViewModelLazy.getValue()).mismatch.setValue(null);
    }
}
