package eu.renrinex.android;

import app.pig2.DatabaseTables;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.RadioFormBindingImpl;
import app.ui2.ActionClickListener;
import app.ui2.CheckedChangeHandler;
import app.ui2.ViewModelHost;
import app.ui4.BarnNumberCommand;

import N0.g_2;

import R1.i_2;

import S5.e;
import S5.q_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

/**
 * Naming step of the farm layout flow: a radio choice, two stepper buttons, and labels that switch
 * between naming the farm and naming each barn.
 */
public class BarnLayoutBarnNamingFragment
        extends ViewModelHost
{
    public final BarnNumberCommand incrementListener;
    public final BarnNumberCommand decrementListener;

    public BarnLayoutBarnNamingFragment()
    {
        super();
        Handler handler = new Handler(Looper.getMainLooper());
        this.incrementListener = new BarnNumberCommand(this, handler, 0);
        this.decrementListener = new BarnNumberCommand(this, handler, 1);
    }

    @Override
    public final void E0(Bundle bundle)
    {
        super.E0(bundle);
        // The list is created only when missing, so one kept by the view model survives
        // re-creation.
        if (this.getViewModel().getEntryList() == null) {
            this.getViewModel().createEntryList();
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = RadioFormBinding.DEFAULT_FLAGS;
        RadioFormBinding binding = (RadioFormBinding)g_2.c(inflater, R.layout.fragment_farm_layout_barn_name, container, false);
        binding.U(q0());
        LabelListViewModel viewModel = this.getViewModel();
        RadioFormBindingImpl bindingImpl = (RadioFormBindingImpl)binding;
        bindingImpl.itemModel = viewModel;

        // The item model is marked dirty under the binding's lock before the change is announced.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x10L;
        }

        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();
        binding.saveButton.setOnClickListener(this.incrementListener);
        binding.saveButton.setOnTouchListener(this.incrementListener);
        binding.clearButton.setOnClickListener(this.decrementListener);
        binding.clearButton.setOnTouchListener(this.decrementListener);
        binding.radioGroup.setOnCheckedChangeListener(new CheckedChangeHandler(4, this));

        h0_2 store = U();
        f0_2 owner = G();
        i_2 provider = e0_2.m(owner, "factory", store, owner, H());
        e modelClass = q_2.a(LabelViewModel.class);
        String className = modelClass.b();
        // Local and anonymous classes have no class name to build the provider key from, so they
        // are rejected.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel labelViewModel = (LabelViewModel)provider.n(modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // A positive mode means barns are named one at a time. Otherwise the farm is named, and
        // the second label depends on whether any barn exists in the table at all, not only at
        // this location.
        if (this.getViewModel().labelCount.mode > 0) {
            labelViewModel.setFirstLabel(this.p0(R.string.label_farm_layout_add_barn));
            labelViewModel.setSecondLabel(this.p0(R.string.label_farm_layout_skip_naming_all_barns));
        } else {
            labelViewModel.setFirstLabel(this.p0(R.string.label_farm_layout_name_your_farm));

            if (DatabaseTables.BARNS.exists()) {
                labelViewModel.setSecondLabel(this.p0(R.string.label_use_farm_name));
            } else {
                labelViewModel.setSecondLabel(this.p0(R.string.label_farm_layout_name_your_barns));
            }
        }

        binding.setViewModel(labelViewModel);
        binding.submitButton.setOnClickListener(new ActionClickListener(23, this));

        return binding.T;
    }
}
