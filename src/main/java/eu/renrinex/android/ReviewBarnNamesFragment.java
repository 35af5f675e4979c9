/*
 * Shows the barn names review step of a staged label flow. onCreate gets the SelectionViewModel
 * from this fragment's ViewModelStore through the default factory and observes its progress while
 * the fragment is alive. createAdapter builds a FeedingBagListAdapter over the label list's
 * labelOptions and groups. bindStageFilters publishes labelOptions as the actions and clears
 * messages and errors.
 */
package eu.renrinex.android;

import app.databinding.text.FragmentScope;


import kotlin.reflect.KClass;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;

import app.ui4.FormViewModel;
import app.ui4.StageFilterFragment;
import app.ui4.SwitchObserver;

import adapter.FeedingBagListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.pigs.ActionViewModel;
import app.pigs.LabelViewModel;
import app.pigs.SelectionViewModel;

public class ReviewBarnNamesFragment extends StageFilterFragment<FeedingBagListAdapter> {
    
    /**
     * Set by createAdapter and null before it runs.
     */
    public FeedingBagListAdapter barnNamesAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
        String className = viewModelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is DefaultKey plus the qualified class name, the same key ViewModelProvider uses
        // by default. Any default-key lookup of SelectionViewModel in this store therefore returns
        // the same instance.
        SelectionViewModel viewModel = (SelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass);
        // The observer is tied to this fragment's lifecycle, so it stops receiving updates once
        // the fragment is destroyed.
        viewModel.progress.observe(this, new SwitchObserver(5, this));
    }

    @Override
    public final void refresh() {
        e0_2.s(R.id.entry_exit, FragmentScope.navController(this));
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        barnNamesAdapter = new FeedingBagListAdapter(getLabelListViewModel().labelOptions, this);
        barnNamesAdapter.submitList(getLabelListViewModel().groups);
        return barnNamesAdapter;
    }

    @Override
    public final void setViewModel(LabelViewModel viewModel) {
        viewModel.setFirstLabel(getString(2131886428));
        viewModel.setSecondLabel(getString(2131886429));
    }

    @Override
    public final void bindStageFilters(ActionViewModel actionViewModel) {
        FormViewModel viewModel = getLabelListViewModel().labelOptions;
        actionViewModel.actions.setValue(viewModel);
        actionViewModel.messages.setValue(null);
        actionViewModel.errors.setValue(null);
    }
}
