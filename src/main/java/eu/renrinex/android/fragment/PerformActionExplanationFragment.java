package eu.renrinex.android.fragment;

import app.ui.binding.CardWeightBinding;

import fragments.BaseFragment2;

import N0.g_2;

import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.g0_2;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;

import app.model.state.GroupInfoViewModel;

/**
 * Card bound to the label and selection view models from the shared provider.
 */
public class PerformActionExplanationFragment extends BaseFragment2 {
    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CardWeightBinding cardWeightBinding = (CardWeightBinding) g_2.c(layoutInflater, 2131493128, viewGroup, false);
        g0_2 viewModelProvider = this.getViewModelProvider();
        cardWeightBinding.setWeightSpec((LabelViewModel) viewModelProvider.a(q_2.a(LabelViewModel.class)));
        // The PigSelectionViewModel instance is passed as the weight model, so it must also be a
        // GroupInfoViewModel or the cast fails.
        cardWeightBinding.setWeightModel((GroupInfoViewModel) viewModelProvider.a(q_2.a(PigSelectionViewModel.class)));
        cardWeightBinding.U(this.q0());
        return cardWeightBinding.T;
    }
}
