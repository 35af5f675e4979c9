package eu.renrinex.android.fragment;

import base.SheetFragment;

import C.h;

import databinding.FragmentVaccinationIdalBinding;
import databinding.FragmentVaccinationIdalBindingImpl;

import G4.Xa;
import G4.Ya;
import G4.Za;
import G4.bb;

import N0.g_2;

import N2.w6_2;
import N2.x7;

import S5.i_2;
import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import f1.B_2;

import app.pigs.VaccinationViewModel;

/**
 * Sheet bound to the shared VaccinationViewModel, offering confirm, change product, retry, cancel
 * and help actions.
 */
public final class VaccinationIDALFragment extends SheetFragment {

    public final h vaccinationViewModelLazy = w6_2.a(this, q_2.a(VaccinationViewModel.class), new bb(this, 0), new bb(this, 1), new bb(this, 2));

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(inflater, "inflater");
        B_2 navController = x7.a(this);
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
        FragmentVaccinationIdalBinding inflated = (FragmentVaccinationIdalBinding) g_2.c(inflater, 2131493219, viewGroup, false);
        inflated.U(q0());
        FragmentVaccinationIdalBinding binding = inflated;
        // Assigns the view model variable of the generated binding and schedules a rebind
        FragmentVaccinationIdalBindingImpl bindingImpl = (FragmentVaccinationIdalBindingImpl) binding;
        bindingImpl.mViewModel = vaccinationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();

        // These two listeners are built with the same arguments, differing only in their order.
        binding.confirmButton.setOnClickListener(new Xa(this, vaccinationViewModel, navController));
        binding.changeProductButton.setOnClickListener(new Xa(this, navController, vaccinationViewModel));
        binding.retryButton.setOnClickListener(new Ya(this, 0, vaccinationViewModel));
        binding.cancelButton.setOnClickListener(new Za(this, 0));
        binding.helpButton.setOnClickListener(new Za(this, 1));

        // Returns the root of the binding as the fragment's view.
        View view = binding.T;
        i_2.e(view, "getRoot(...)");
        return view;
    }
}
