/*
 * Bottom sheet for the IDAL applicator step of a vaccination: it inflates its layout, binds the
 * VaccinationViewModel to it and wires five buttons to listeners. Confirm and change product get
 * both the view model and the nav controller, retry gets the view model, and cancel and help get
 * only this sheet.
 */
package eu.renrinex.android.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;

import databinding.FragmentVaccinationIdalBinding;
import databinding.FragmentVaccinationIdalBindingImpl;

import app.ui2.VaccinationClickListener2;
import app.ui2.ActionClickListener4;
import app.ui2.VaccinationIdalClickListener;
import app.ui2.VaccinationFragmentStores;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class VaccinationIDALFragment extends BottomSheetDialogFragment {

    /**
     * Resolved on first getValue with the store, extras and factory from providers 0 to 2.
     */
    public final Lazy vaccinationViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationFragmentStores(this, 0), new VaccinationFragmentStores(this, 1), new VaccinationFragmentStores(this, 2));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Fetched before inflating so the same controller instance is handed to the button
        // listeners.
        NavController navController = FragmentKt.findNavController(this);
        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) vaccinationViewModelLazy.getValue();
        FragmentVaccinationIdalBinding inflated = (FragmentVaccinationIdalBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vaccination_idal, viewGroup, false);
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        FragmentVaccinationIdalBinding binding = inflated;
        // Assigns the view model variable of the generated binding and schedules a rebind
        FragmentVaccinationIdalBindingImpl bindingImpl = (FragmentVaccinationIdalBindingImpl) binding;
        bindingImpl.mViewModel = vaccinationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();

        // Confirm and change product share one listener class, built from the same two objects
        // passed in opposite order.
        binding.confirmButton.setOnClickListener(new VaccinationClickListener2(this, vaccinationViewModel, navController));
        binding.changeProductButton.setOnClickListener(new VaccinationClickListener2(this, navController, vaccinationViewModel));
        binding.retryButton.setOnClickListener(new ActionClickListener4(this, 0, vaccinationViewModel));
        // Cancel and help share one listener class, told apart by index 0 and 1.
        binding.cancelButton.setOnClickListener(new VaccinationIdalClickListener(this, 0));
        binding.helpButton.setOnClickListener(new VaccinationIdalClickListener(this, 1));

        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    /** Follows navDirections' action from this sheet's nav controller. */
    public final void navigate(androidx.navigation.NavDirections navDirections) {
        // Navigates by the directions' action id and arguments bundle on this sheet's own nav
        // controller.
        FragmentKt.findNavController(this).navigate(navDirections.getActionId(), navDirections.getArguments());
    }
}
