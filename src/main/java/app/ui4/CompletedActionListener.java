package app.ui4;

import android.content.Intent;
import android.view.View;

import V0.v_2;

import N2.x7;

import app.pigs.LabelListViewModel;

import app.model.CustomerLocation;

import S5.q_2;

import eu.renrinex.android.BarnLayoutCompletedFragment;
import eu.renrinex.android.ImportPigsInstructionActivity;
import eu.renrinex.android.ReceiveTransportActivity;

/**
 * Click handler for the completed screen. Modes 0 and 1 open the import or receive screen, mode 2
 * resets labels and moves to the next destination, and any other mode finishes.
 */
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
                v_2 hostFragment = this.fragment;
                hostFragment.getClass();
                hostFragment.i1(new Intent(hostFragment.Z0(), ImportPigsInstructionActivity.class));
                // The host activity is finished after the next one starts, so Back does not return
                // here.
                hostFragment.X0().finish();
                return;
            case 1:
                v_2 hostFragment2 = this.fragment;
                hostFragment2.getClass();
                hostFragment2.i1(new Intent(hostFragment2.Z0(), ReceiveTransportActivity.class));
                hostFragment2.X0().finish();
                return;
            case 2:
                BarnLayoutCompletedFragment barnLayoutCompletedFragment = this.fragment;
                LabelListViewModel labelListViewModel = (LabelListViewModel) barnLayoutCompletedFragment.getViewModelProvider().a(q_2.a(LabelListViewModel.class));
                CustomerLocation customer = labelListViewModel.customer;
                // The customer location is reloaded only when one is set. Groups are cleared
                // either way.
                if (customer != null) {
                    labelListViewModel.loadCustomerLocation(customer);
                }
                labelListViewModel.groups.clear();
                id = 2131298151;
                androidx.lifecycle.e0_2.s(id, x7.a(barnLayoutCompletedFragment));
                return;
            default:
                this.fragment.X0().finish();
                return;
        }
    }
}
