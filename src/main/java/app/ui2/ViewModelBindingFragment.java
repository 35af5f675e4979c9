/*
 * Inflates a button layout and binds it to a LabelViewModel held in this fragment's own
 * ViewModelStore. It also observes the shared notes state for the lifetime of the view.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.databinding.adapters.DispatchAdapter;
import app.pigs.LabelViewModel;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.TitledButtonBinding;
import app.ui4.LiveDataHub;
import eu.renrinex.android.R;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class ViewModelBindingFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonTextBinding binding = (ButtonTextBinding) DataBindingUtil.inflate(inflater, R.layout.button_text, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider is built by e0_2.m from this fragment's store, its default factory and its
        // default creation extras.
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A class with no qualified name, such as a local or anonymous one, cannot form the key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key the library's default get builds, so it returns the same instance as
        // any default lookup of this class in this fragment's store.
        LabelViewModel viewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // hand the view model to the binding and schedule a rebind
        TitledButtonBinding bindingImpl = (TitledButtonBinding) binding;
        bindingImpl.setViewModel(viewModel);
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again on each onCreateView.
        LiveDataHub.notesState.observe(getViewLifecycleOwner(), new DispatchAdapter(this, 6, viewModel));
        return binding.getRoot();
    }
}
