/*
 * Base fragment for a screen that lists stage entries and offers options in a child dialog.
 * onCreate and onCreateView both ask the fragment's ViewModelProvider for LabelViewModel under the
 * same default key, so they share one instance in this fragment's store. When a
 * PigOptionsDialogFragment attaches, the stages in the current groups decide which flags its
 * ActionViewModel gets. Subclasses supply the adapter, the view-model setter and the code that
 * binds these flags.
 */
package app.ui4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.pigs.ActionViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelViewModel;
import app.ui.PigOptionsDialogFragment;
import app.ui.binding.InstructionListBinding;
import app.ui.binding.ManualWeightBaseBinding;
import app.ui2.ViewModelHost;

import java.util.HashSet;
import java.util.Iterator;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public abstract class StageFilterFragment<T extends androidx.recyclerview.widget.RecyclerView.Adapter> extends ViewModelHost {
    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment childFragment) {
        // Only the options dialog is configured; other child fragments are ignored.
        if (childFragment instanceof PigOptionsDialogFragment) {
            ActionViewModel dovm = ((PigOptionsDialogFragment) childFragment).createViewModel();
            // The set gathers each distinct prefixText value across the entries of all groups.
            HashSet availableStages = new HashSet<>(10);
            Iterator it = getViewModel().groups.iterator();
            while (it.hasNext()) {
                for (LabelBuilder stage : (java.util.List<LabelBuilder>) ((EntryListModel) it.next()).entries) {
                    availableStages.add((String) stage.prefixText.getValue());
                }
            }
            // Each of the five stage names sets one flag, true when any entry carries that stage.
            // A stage that is missing sets its flag to false.
            dovm.navigationEvents.set(availableStages.contains("breeding"));
            dovm.backEvents.set(availableStages.contains("gestation"));
            dovm.refreshEvents.set(availableStages.contains("farrowing"));
            dovm.dismissEvents.set(availableStages.contains("nursery"));
            dovm.clickEvents.set(availableStages.contains("finisher"));
            // The subclass's binding code runs after all five flags are set.
            bindStageFilters(dovm);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // Uses the fragment's own store and default factory, so the view model lives as long as
        // this fragment, not the activity.
        androidx.lifecycle.ViewModelProvider viewModelProvider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = modelClass.getQualifiedName();
        // KClass.getQualifiedName is null for local and anonymous classes, which would leave no
        // stable key to store the view model under.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key has the same form as the one ViewModelProvider.get(Class) uses, so later
        // lookups for LabelViewModel in this store return this instance.
        setViewModel((LabelViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ManualWeightBaseBinding binding = (ManualWeightBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_review_barn_layout_names, container, false);
        // Setting the view lifecycle owner lets LiveData bound in the layout update the views, and
        // stops those updates when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider viewModelProvider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Returns the instance stored in onCreate, since the store and key are the same.
        LabelViewModel stagesModel = (LabelViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        InstructionListBinding binding2 = (InstructionListBinding) binding;
        binding2.setViewData(stagesModel);
        binding.infoView.inputState.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.infoView.inputState.setAdapter(createAdapter());
        // The positive and negative buttons share one listener class, told apart by action codes 0
        // and 1.
        binding.positiveButton.setOnClickListener(new NameOptionsClickListener(this, 0));
        binding.negativeButton.setOnClickListener(new NameOptionsClickListener(this, 1));
        return binding.getRoot();
    }

    public abstract void bindStageFilters(ActionViewModel dovm);

    public abstract androidx.recyclerview.widget.RecyclerView.Adapter createAdapter();

    public abstract void refresh();

    public abstract void setViewModel(LabelViewModel stagesModel);
}
