/*
 * Starts birth registration with four cards bound to a BirthRegistrationViewModel from
 * getViewModelProvider. Whenever that model has no birth date, checkPatientSelected sends the user
 * to the patient chooser instead. confirmRegistration relies on that check, then sets the model's
 * loaded and saved flags and hands navigation to AppHelper.navigatePigletFlow.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.IconCardGroupBinding;
import app.ui.binding.TintedCardsBinding;

import app.ui2.SyncAwareFragment;
import app.ui2.BirthRegistrationClickListener;

import app.helpers.AppHelper;


import androidx.navigation.fragment.FragmentKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;

import androidx.navigation.NavController;

import app.pigs.BirthRegistrationViewModel;
import androidx.databinding.DataBindingUtil;

public class BirthRegistrationFragment extends SyncAwareFragment {
    /**
     * When the check fails, the only effect is the redirect to the patient chooser. Otherwise
     * loaded is cleared and savePiglet is stored on the model before navigatePigletFlow reads it.
     */
    public final void confirmRegistration(boolean savePiglet) {
        if (!checkPatientSelected()) {
            return;
        }
        BirthRegistrationViewModel birthRegistrationViewModel = (BirthRegistrationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        NavController navController = FragmentKt.findNavController(this);
        birthRegistrationViewModel.loaded = false;
        birthRegistrationViewModel.saved = savePiglet;
        AppHelper.navigatePigletFlow(requireContext(), birthRegistrationViewModel, navController);
    }

    public final boolean checkPatientSelected() {
        // A null birth date is taken as no patient chosen; the false result lets callers stop
        // after the redirect.
        if (((BirthRegistrationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).birthDate.getValue() == null) {
            e0_2.s(R.id.action_registration_to_choose_patient, FragmentKt.findNavController(this));
            return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int defaultFlags = IconCardGroupBinding.DEFAULT_VALUE;
        IconCardGroupBinding binding = (IconCardGroupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_birth_registration, container, false);
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        // Bind the view model and mark the binding dirty for a rebind
        TintedCardsBinding bindingImpl = (TintedCardsBinding) binding;
        bindingImpl.selectedItem = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        // All four cards share one listener class, told apart by selectors 0 to 3.
        binding.secondCard.setOnClickListener(new BirthRegistrationClickListener(this, 0));
        binding.fourthCard.setOnClickListener(new BirthRegistrationClickListener(this, 1));
        binding.thirdCard.setOnClickListener(new BirthRegistrationClickListener(this, 2));
        binding.firstCard.setOnClickListener(new BirthRegistrationClickListener(this, 3));
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, so returning here without a birth date redirects again.
        checkPatientSelected();
    }
}
