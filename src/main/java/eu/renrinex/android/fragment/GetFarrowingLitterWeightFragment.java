/*
 * Takes a value from the group-limits input and hands it to the piglet registration flow through
 * the BirthRegistrationViewModel. Limits come from the weight range for the flow's piglet, and the
 * capacity is fixed at 1000.
 */
package eu.renrinex.android.fragment;

import app.ui2.GroupLimitsFragment;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavController;

import app.pigs.BirthRegistrationViewModel;
import eu.renrinex.android.R;

public class GetFarrowingLitterWeightFragment extends GroupLimitsFragment {
    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final void handleInput(int i2, String str) {
        // The value goes to remainingCount and the entry type to entryType. The back stack is then
        // popped up to and including id3d3 before navigatePigletFlow, so that destination is
        // removed too.
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        viewModel.remainingCount.setValue(Integer.valueOf(i2));
        viewModel.entryType.setValue(str);
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack(R.id.id3d3, true);
        AppHelper.navigatePigletFlow(getContext(), viewModel, navController);
    }

    @Override
    public final WeightBounds getBaseLimits() {
        return AppHelper.weightRangeForPig(((BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).getOrCreatePiglet());
    }

    @Override
    public final Integer getCapacityOverride() {
        return 1000;
    }
}
