/*
 * Shows a teat-count stepper for a piglet, backed by a fragment-scoped CounterViewModel2. onCreate
 * seeds that counter from the piglet held in BirthRegistrationViewModel. The constructor creates
 * six TeatQuantityActionGuard instances on one main-looper Handler, each tagged with an index.
 * onCreateView binds the counter model into the layout and attaches each guard to one stepper
 * button. getViewModel is the single route to the counter, so onCreate and onCreateView work on
 * the same instance.
 */
package eu.renrinex.android.fragment;

import databinding.FragmentTeatQuantityBinding;
import databinding.FragmentTeatQuantityBindingImpl;

import app.model.Pig;

import app.ui2.ActionClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TeatQuantityActionGuard;


import app.ui2.ViewModelLookup;

import kotlin.reflect.KClass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.CounterViewModel2;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class TeatQuantityFragment extends SyncAwareFragment {

    /**
     * The index given in the constructor is all that tells the six guards apart. onCreateView
     * attaches them out of numeric order (index 1 goes to increment and 2 to clear), so check that
     * mapping before changing an index.
     */
    public final TeatQuantityActionGuard quantityAdjustListener0;
    public final TeatQuantityActionGuard quantityAdjustListener1;
    public final TeatQuantityActionGuard quantityAdjustListener2;
    public final TeatQuantityActionGuard quantityAdjustListener3;
    public final TeatQuantityActionGuard quantityAdjustListener4;
    public final TeatQuantityActionGuard quantityAdjustListener5;

    public TeatQuantityFragment() {
        // One Handler on the main looper is shared by all six guards, so anything they post to it
        // runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        quantityAdjustListener0 = new TeatQuantityActionGuard(this, handler, 0);
        quantityAdjustListener1 = new TeatQuantityActionGuard(this, handler, 1);
        quantityAdjustListener2 = new TeatQuantityActionGuard(this, handler, 2);
        quantityAdjustListener3 = new TeatQuantityActionGuard(this, handler, 3);
        quantityAdjustListener4 = new TeatQuantityActionGuard(this, handler, 4);
        quantityAdjustListener5 = new TeatQuantityActionGuard(this, handler, 5);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Pig pig = (Pig) ((BirthRegistrationViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).piglet.getValue();
        // If there is no piglet, or a teat count is null, the matching counter keeps its current
        // value instead of being overwritten with null.
        if (pig != null) {
            if (pig.getTeatsLeft() != null) {
                // Left teats seed minCounter and right teats seed maxCounter. For example, a
                // piglet with 7 left and 6 right starts the counters at 7 and 6.
                getViewModel().minCounter.setValue(pig.getTeatsLeft());
            }
            if (pig.getTeatsRight() != null) {
                getViewModel().maxCounter.setValue(pig.getTeatsRight());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTeatQuantityBinding binding = (FragmentTeatQuantityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_teat_quantity, container, false);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        CounterViewModel2 viewModel = getViewModel();
        FragmentTeatQuantityBindingImpl bindingImpl = (FragmentTeatQuantityBindingImpl) binding;
        // Assign the view model, mark it dirty and rebind
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();

        // Each button gets the same guard as both click and touch listener, so one object receives
        // both the taps and the raw touch events for that button.
        binding.includeRow.decrementLargeButton.setOnClickListener(quantityAdjustListener0);
        binding.includeRow.decrementLargeButton.setOnTouchListener(quantityAdjustListener0);
        binding.includeRow.clearButton.setOnClickListener(quantityAdjustListener2);
        binding.includeRow.clearButton.setOnTouchListener(quantityAdjustListener2);
        binding.includeRow.incrementButton.setOnClickListener(quantityAdjustListener1);
        binding.includeRow.incrementButton.setOnTouchListener(quantityAdjustListener1);
        binding.includeRow.incrementLargeButton.setOnClickListener(quantityAdjustListener3);
        binding.includeRow.incrementLargeButton.setOnTouchListener(quantityAdjustListener3);
        binding.includeRow.decrementButton.setOnClickListener(quantityAdjustListener4);
        binding.includeRow.decrementButton.setOnTouchListener(quantityAdjustListener4);
        binding.includeRow.resetButton.setOnClickListener(quantityAdjustListener5);
        binding.includeRow.resetButton.setOnTouchListener(quantityAdjustListener5);

        binding.buttonAction.setOnClickListener(new ActionClickListener(5, this));

        return binding.getRoot();
    }

    /**
     * Looks up CounterViewModel2 in this fragment's own ViewModelStore under the same key that
     * androidx's ViewModelProvider.get(Class) uses. Repeated calls and configuration changes
     * therefore return the same instance.
     */
    public final CounterViewModel2 getViewModel()  {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CounterViewModel2.class);
        String className = modelClass.getQualifiedName();
        // KClass.getQualifiedName is null for local and anonymous classes, which have no stable
        // key to store a ViewModel under, so the lookup fails here.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (CounterViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

}
