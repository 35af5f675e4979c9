/*
 * Shows two teat-count steppers backed by two SmallCounterViewModel instances, kept in the
 * fragment's store under the keys anterior and posterior. onCreateView binds the anterior model to
 * the layout's anterior slot and the posterior model as the primary model. It then wires both
 * stepper rows in one loop, so each button drives its own counter through a ProviderAdapter
 * wrapped in a FocusHandlerTask. All of these listeners share the single main-looper handler
 * field.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.StepperBinding;
import databinding.FragmentTeatQuantityFullBinding;
import databinding.FragmentTeatQuantityFullBindingImpl;


import app.ui2.ActionClickListener;
import app.ui2.ProviderAdapter;
import app.ui2.SyncAwareFragment;


import kotlin.jvm.functions.Function0;


import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

import kotlin.Pair;

import adapter.FocusHandlerTask;

import app.pigs.SmallCounterViewModel;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;

public final class TeatQuantityFullFragment extends SyncAwareFragment {
    
    /**
     * Shared by every FocusHandlerTask made in createClickListener, so all twelve stepper
     * listeners post to the UI thread's looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentTeatQuantityFullBinding binding = (FragmentTeatQuantityFullBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_teat_quantity_full, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        SmallCounterViewModel anteriorViewModel = getAnteriorViewModel();
        FragmentTeatQuantityFullBindingImpl bindingImpl = (FragmentTeatQuantityFullBindingImpl) binding;
        // Assign the anterior model, mark it dirty and rebind
        bindingImpl.mAnteriorModel = anteriorViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x80L;
        }
        bindingImpl.notifyPropertyChanged(6);
        bindingImpl.requestRebind();
        binding.setPrimaryModel(getPosteriorViewModel());
        // startItem is wired to the anterior counter and endItem to the posterior one. Swapping
        // the pair order would make each row change the other row's counter.
        for (Pair pair : CollectionsKt.listOf(new Pair[]{
            new Pair(binding.startItem, getAnteriorViewModel()),
            new Pair(binding.endItem, getPosteriorViewModel())
        })) {
            Object item = pair.getFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "component1(...)");
            StepperBinding view = (StepperBinding) item;
            SmallCounterViewModel model = (SmallCounterViewModel) pair.getSecond();
            // Action indices here run 0 to 5 in the order listed (decrementLarge 0, clear 1,
            // increment 2, incrementLarge 3, decrement 4, reset 5). This differs from the guard
            // indices in TeatQuantityFragment. Only click listeners are set here, with no touch
            // listeners.
            view.decrementLargeButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 0)));
            view.clearButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 1)));
            view.incrementButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 2)));
            view.incrementLargeButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 3)));
            view.decrementButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 4)));
            view.resetButton.setOnClickListener(createClickListener(new ProviderAdapter(model, 5)));
        }
        binding.actionButton.setOnClickListener(new ActionClickListener(6, this));
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Every listener is built from this fragment, the given action, the shared handler and the
     * fixed value 2, so only the action differs between buttons.
     */
    public final FocusHandlerTask createClickListener(Function0 onClick) {
        return new FocusHandlerTask(this, onClick, handler, 2);
    }

    /**
     * The explicit key anterior lets this counter live beside the posterior one in the same store.
     * Using the default key for both would return one shared instance.
     */
    public final SmallCounterViewModel getAnteriorViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        return (SmallCounterViewModel) e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras()).get("anterior", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmallCounterViewModel.class));
    }

    /**
     * Counterpart of getAnteriorViewModel under the key posterior. Repeated calls return the same
     * instance from this fragment's store.
     */
    public final SmallCounterViewModel getPosteriorViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        return (SmallCounterViewModel) e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras()).get("posterior", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmallCounterViewModel.class));
    }

}
