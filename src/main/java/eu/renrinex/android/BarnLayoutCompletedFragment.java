/*
 * Final screen of the barn layout flow. It binds a BarnLayoutViewModel from
 * getActivityViewModelProvider, not from this fragment's own store, and gives each of its four
 * buttons a CompletedActionListener with its own index.
 */
package eu.renrinex.android;

import app.pigs.BarnLayoutViewModel;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.TitledButtonsBinding;
import app.ui2.ViewModelHost;
import app.ui4.CompletedActionListener;


import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutCompletedFragment
        extends ViewModelHost
{
    public BarnLayoutCompletedFragment()
    {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = ButtonBarBinding.CLASS_INIT;
        ButtonBarBinding binding = (ButtonBarBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_farm_layout_completed, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        BarnLayoutViewModel viewModel = (BarnLayoutViewModel)getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnLayoutViewModel.class));
        TitledButtonsBinding bindingImpl = (TitledButtonsBinding)binding;
        bindingImpl.setViewModel(viewModel);
        binding.secondButton.setOnClickListener(new CompletedActionListener(this, 0));
        binding.thirdButton.setOnClickListener(new CompletedActionListener(this, 1));
        binding.fourthButton.setOnClickListener(new CompletedActionListener(this, 2));
        // The first button gets index 3, so the indexes follow the order the listeners are set,
        // not the button names.
        binding.firstButton.setOnClickListener(new CompletedActionListener(this, 3));

        return binding.getRoot();
    }
}
