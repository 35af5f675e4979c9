/*
 * Handles the buttons on the completed screen of the barn layout flow, with the mode passed at
 * construction choosing the action. Modes 0 and 1 start a follow-up activity and finish the host
 * activity. Mode 2 resets the label list view model and navigates through the fragment's
 * NavController. Any other mode only finishes the activity.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.FragmentKt;

import app.pigs.LabelListViewModel;

import app.model.CustomerLocation;

import kotlin.jvm.internal.Reflection;

import eu.renrinex.android.BarnLayoutCompletedFragment;
import eu.renrinex.android.ImportPigsInstructionActivity;
import eu.renrinex.android.ReceiveTransportActivity;

public final class CompletedActionListener implements View.OnClickListener {
    public final int mode;
    public final BarnLayoutCompletedFragment fragment;

    public CompletedActionListener(BarnLayoutCompletedFragment barnLayoutCompletedFragment, int i) {
        this.mode = i;
        this.fragment = barnLayoutCompletedFragment;
    }

    @Override
    public final void onClick(View view) {
        int id;
        switch (this.mode) {
            case 0:
                Fragment hostFragment = this.fragment;
                hostFragment.getClass();
                // The next activity is started before the current one is finished, so leaving the
                // new screen does not return here.
                hostFragment.startActivity(new Intent(hostFragment.requireContext(), ImportPigsInstructionActivity.class));
                hostFragment.requireActivity().finish();
                return;
            case 1:
                Fragment hostFragment2 = this.fragment;
                hostFragment2.getClass();
                hostFragment2.startActivity(new Intent(hostFragment2.requireContext(), ReceiveTransportActivity.class));
                hostFragment2.requireActivity().finish();
                return;
            case 2:
                BarnLayoutCompletedFragment barnLayoutCompletedFragment = this.fragment;
                // ViewModelProvider.get returns the instance the provider already stores when
                // there is one, so the reset below reaches the same LabelListViewModel that other
                // users of that provider see.
                LabelListViewModel labelListViewModel = (LabelListViewModel) barnLayoutCompletedFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelListViewModel.class));
                CustomerLocation customer = labelListViewModel.customer;
                if (customer != null) {
                    // The customer's location is reloaded only when a customer is set; the label
                    // groups are cleared either way before the navigation.
                    labelListViewModel.loadCustomerLocation(customer);
                }
                labelListViewModel.groups.clear();
                id = 2131298151;
                androidx.lifecycle.e0_2.s(id, FragmentKt.findNavController(barnLayoutCompletedFragment));
                return;
            default:
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
