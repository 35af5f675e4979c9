/*
 * Handles the two buttons of the farrowing deaths screen. Both save the entered death observations
 * first. Kind 0 then goes back one screen, and any other kind moves on into the piglet flow.
 */
package app.ui2;

import android.view.View;

import app.databinding.text.FragmentScope;
import app.helpers.AppHelper;
import androidx.navigation.NavController;
import app.pigs.BirthRegistrationViewModel;

import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;

import kotlin.jvm.internal.Reflection;

public final class FarrowingDeathsClickListener implements View.OnClickListener {
    public final int kind;
    public final FarrowingDeathsRegistrationFragment fragment;

    public FarrowingDeathsClickListener(FarrowingDeathsRegistrationFragment farrowingDeathsRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = farrowingDeathsRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FarrowingDeathsRegistrationFragment farrowingDeathsRegistrationFragment = this.fragment;
                // Saving comes before navigating up, so the observations are stored before the
                // screen is left.
                farrowingDeathsRegistrationFragment.saveDeathObservations();
                FragmentScope.findNavigator(farrowingDeathsRegistrationFragment).navigateUp();
                return;
            }
            default: {
                FarrowingDeathsRegistrationFragment farrowingDeathsRegistrationFragment = this.fragment;
                // Same save-first order as kind 0, so the piglet flow starts only after the deaths
                // are stored.
                farrowingDeathsRegistrationFragment.saveDeathObservations();
                NavController navControllerTag = FragmentScope.findNavigator(farrowingDeathsRegistrationFragment);
                BirthRegistrationViewModel birthRegistrationViewModel = (BirthRegistrationViewModel) farrowingDeathsRegistrationFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                // loaded is set to true before navigatePigletFlow receives the model, so that call
                // sees it set.
                birthRegistrationViewModel.loaded = true;
                // navigatePigletFlow gets the fragment's context, the marked model and the
                // controller found for this fragment.
                AppHelper.navigatePigletFlow(farrowingDeathsRegistrationFragment.requireContext(), birthRegistrationViewModel, navControllerTag);
                return;
            }
        }
    }
}
