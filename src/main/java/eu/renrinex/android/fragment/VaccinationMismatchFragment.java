package eu.renrinex.android.fragment;

import base.SheetFragment;

import C.h;

import databinding.FragmentVaccinationMismatchBinding;
import databinding.FragmentVaccinationMismatchBindingImpl;

import G4.Ya;
import G4.cb;
import G4.db;
import G4.s_2;

import N0.g_2;

import N2.w6_2;
import N2.x7;

import S5.i_2;
import S5.q_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import f1.B_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Pig;

import app.pigs.VaccinationViewModel;

/**
 * Sheet for a pig mismatch, offering cancel, confirm and skip, all working on the shared
 * VaccinationViewModel.
 */
public final class VaccinationMismatchFragment extends SheetFragment {

    public final h vaccinationViewModelLazy = w6_2.a(this, q_2.a(VaccinationViewModel.class), new db(this, 0), new db(this, 1), new db(this, 2));

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(inflater, "inflater");
        B_2 navController = x7.a(this);
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
        FragmentVaccinationMismatchBinding inflated = (FragmentVaccinationMismatchBinding) g_2.c(inflater, 2131493220, viewGroup, false);
        inflated.U(q0());
        FragmentVaccinationMismatchBinding binding = inflated;
        // Assigns the view model variable of the generated binding and schedules a rebind
        FragmentVaccinationMismatchBindingImpl bindingImpl = (FragmentVaccinationMismatchBindingImpl) binding;
        bindingImpl.mViewModel = vaccinationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();

        binding.cancelButton.setOnClickListener(new Ya(this, 1, navController));
        binding.confirmButton.setOnClickListener(new s_2(vaccinationViewModel, this, navController, 3));
        binding.skipButton.setOnClickListener(new cb(vaccinationViewModel, navController, 0));

        View view = binding.T;
        i_2.e(view, "getRoot(...)");
        return view;
    }

    /**
     * Clears the mismatch first, then vaccinates every queued pig. An empty queue only clears the
     * mismatch. Iterating a copy keeps the loop valid even if vaccinate changes queuedPigs.
     */
    public final void vaccinateQueuedPigs() {
        ((VaccinationViewModel) vaccinationViewModelLazy.getValue()).mismatch.k(null);
        Iterator it = new ArrayList(((VaccinationViewModel) vaccinationViewModelLazy.getValue()).queuedPigs).iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            Pig pig = (Pig) it.next();
            VaccinationViewModel viewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
            Context context = Z0();
            Pig obtainedPig = pig;
            i_2.c(obtainedPig);
            viewModel.vaccinate(context, obtainedPig);
        }
    }
}
