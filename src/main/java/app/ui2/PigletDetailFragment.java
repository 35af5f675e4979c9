package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.PigDetailViewModel;
import app.ui.binding.ItemBinding;

/**
 * Shows the PigDetailViewModel obtained through the three suppliers below, bound to a data-binding
 * layout.
 */
public final class PigletDetailFragment extends V0.v_2 {
    public final C.h viewModel;

    public PigletDetailFragment() {
        // The suppliers get indexes 0, 1 and 2. The view model is only read through getValue, when
        // the view is built.
        this.viewModel = N2.w6_2.a(this, S5.q_2.a(PigDetailViewModel.class), new ActivityViewModelSupplier5(this, 0), new ActivityViewModelSupplier5(this, 1), new ActivityViewModelSupplier5(this, 2));
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        S5.i_2.f(layoutInflater, "inflater");
        ItemBinding binding = (ItemBinding) N0.g_2.c(layoutInflater, 2131493150, viewGroup, false);
        binding.U(q0());
        binding.setItemModel((PigDetailViewModel) this.viewModel.getValue());
        View view = binding.T;
        S5.i_2.e(view, "getRoot(...)");
        return view;
    }
}
