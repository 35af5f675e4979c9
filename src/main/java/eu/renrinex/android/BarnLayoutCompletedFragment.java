package eu.renrinex.android;

import app.pigs.BarnLayoutViewModel;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.ButtonBarBindingImpl;
import app.ui2.ViewModelHost;
import app.ui4.CompletedActionListener;

import N0.g_2;

import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Final screen of the farm layout flow. Four buttons share one listener type, told apart by index;
 * note that the first button gets index 3.
 */
public class BarnLayoutCompletedFragment
        extends ViewModelHost
{
    public BarnLayoutCompletedFragment()
    {
        super();
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = ButtonBarBinding.DEFAULT_FLAGS;
        ButtonBarBinding binding = (ButtonBarBinding)g_2.c(inflater, R.layout.fragment_farm_layout_completed, container, false);
        binding.U(q0());

        // The model comes from the activity-level provider rather than this fragment's own.
        BarnLayoutViewModel viewModel = (BarnLayoutViewModel)getActivityViewModelProvider().a(q_2.a(BarnLayoutViewModel.class));
        ButtonBarBindingImpl bindingImpl = (ButtonBarBindingImpl)binding;
        bindingImpl.viewModel = viewModel;

        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }

        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();
        binding.secondButton.setOnClickListener(new CompletedActionListener(this, 0));
        binding.thirdButton.setOnClickListener(new CompletedActionListener(this, 1));
        binding.fourthButton.setOnClickListener(new CompletedActionListener(this, 2));
        binding.firstButton.setOnClickListener(new CompletedActionListener(this, 3));

        return binding.T;
    }
}
