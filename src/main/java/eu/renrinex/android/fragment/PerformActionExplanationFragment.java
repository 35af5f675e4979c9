/*
 * Inflates the action explanation card and binds it to two view models from getViewModelProvider:
 * LabelViewModel as the weight spec and PigSelectionViewModel as the weight model.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardWeightBinding;

import app.ui2.SyncAwareFragment;


import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;

import app.model.state.GroupInfoViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformActionExplanationFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CardWeightBinding cardWeightBinding = (CardWeightBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_perform_action_explanation, viewGroup, false);
        ViewModelProvider viewModelProvider = this.getViewModelProvider();
        cardWeightBinding.setWeightSpec((LabelViewModel) viewModelProvider.get(Reflection.getOrCreateKotlinClass(LabelViewModel.class)));
        // The instance is fetched as PigSelectionViewModel and cast to GroupInfoViewModel, so it
        // must be both, or the cast throws ClassCastException.
        cardWeightBinding.setWeightModel((GroupInfoViewModel) viewModelProvider.get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class)));
        // Uses the view lifecycle, so bound LiveData stops updating after the view is destroyed.
        cardWeightBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        return cardWeightBinding.getRoot();
    }
}
