/*
 * Builds the confirmation screen for the current action. The action's own view, made for the
 * current pen, goes into the layout's container. The current pig selection and BarnPenViewModel
 * are bound into the layout, and a click on the action button is sent to a dispatcher with code
 * 21.
 */
package eu.renrinex.android.fragment;


import kotlin.jvm.internal.Reflection;

import app.actions.ActionDefinition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.PigSelectionCountBinding;
import app.ui.binding.SelectionBinding;

import eu.renrinex.android.PigSelection;

import app.ui2.DispatchingClickListener;
import app.ui2.SyncAwareFragment;

import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformableActionConfirmationFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelectionBinding binding = (SelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_performable_action_confirmation, container, false);
        // Setting the view's lifecycle owner lets LiveData used by the layout's bindings update
        // while the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition barn = barnPenViewModel.getBarn();
        // createView may return null. In that case the container is left empty and the rest of the
        // screen is still bound.
        View confirmView = barn.createView(inflater, binding.container, barnPenViewModel.getPen());
        if (confirmView != null) {
            binding.container.addView(confirmView);
        }

        // The selection is read once when the view is created and then bound as a value, not
        // observed.
        PigSelection selection = ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // Bind the selection and request a rebind of the layout
        PigSelectionCountBinding bindingImpl = (PigSelectionCountBinding) binding;
        bindingImpl.setPigSelection(selection);

        binding.bindViewModel(barnPenViewModel);
        binding.actionButton.setOnClickListener(new DispatchingClickListener(21, this));

        return binding.getRoot();
    }
}
