/*
 * Barn-naming screen of the barn layout flow, on the shared list view model. It makes sure an
 * entry list exists, binds the layout to that model, and wires two BarnNumberCommand instances to
 * the save and clear buttons plus a handler for the radio group. A fragment-scoped LabelViewModel
 * supplies the two option labels, which depend on the model's labelCount and on whether any barn
 * exists.
 */
package eu.renrinex.android;

import app.pig2.DatabaseTables;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.RadioFormBinding2;
import app.ui2.ActionClickListener;
import app.ui2.CheckedChangeHandler2;
import app.ui2.ViewModelHost;
import app.ui4.BarnNumberCommand;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutBarnNamingFragment
        extends ViewModelHost
{
    public final BarnNumberCommand incrementListener;
    public final BarnNumberCommand decrementListener;

    public BarnLayoutBarnNamingFragment()
    {
        super();
        // Both commands share one main-thread handler and differ only in their mode argument, 0 or
        // 1.
        Handler handler = new Handler(Looper.getMainLooper());
        this.incrementListener = new BarnNumberCommand(this, handler, 0);
        this.decrementListener = new BarnNumberCommand(this, handler, 1);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // An existing entry list is kept, so returning here does not lose barns already entered.
        if (this.getViewModel().getEntryList() == null) {
            this.getViewModel().createEntryList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = RadioFormBinding.NONE;
        RadioFormBinding binding = (RadioFormBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_farm_layout_barn_name, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LabelListViewModel viewModel = this.getViewModel();
        RadioFormBinding2 bindingImpl = (RadioFormBinding2)binding;
        // The shared list view model is bound as the item model, while the label model is bound
        // separately below.
        bindingImpl.setItemModel(viewModel);
        binding.saveButton.setOnClickListener(this.incrementListener);
        binding.saveButton.setOnTouchListener(this.incrementListener);
        binding.clearButton.setOnClickListener(this.decrementListener);
        binding.clearButton.setOnTouchListener(this.decrementListener);
        binding.radioGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(4, this));

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory owner = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(owner, "factory", store, owner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel labelViewModel = (LabelViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        // With labelCount above zero, the options are "add barn" and "skip naming all barns".
        // Otherwise the first option asks for the farm name, and the second depends on whether the
        // barns table has any row at all, with no location filter.
        if (this.getViewModel().labelCount.get() > 0) {
            labelViewModel.setFirstLabel(this.getText(R.string.label_farm_layout_add_barn));
            labelViewModel.setSecondLabel(this.getText(R.string.label_farm_layout_skip_naming_all_barns));
        } else {
            labelViewModel.setFirstLabel(this.getText(R.string.label_farm_layout_name_your_farm));

            if (DatabaseTables.BARNS.exists()) {
                labelViewModel.setSecondLabel(this.getText(R.string.label_use_farm_name));
            } else {
                labelViewModel.setSecondLabel(this.getText(R.string.label_farm_layout_name_your_barns));
            }
        }

        binding.setViewModel(labelViewModel);
        binding.submitButton.setOnClickListener(new ActionClickListener(23, this));

        return binding.getRoot();
    }
}
