/*
 * Shows the room names review step. onCreate observes the progress of the SelectionViewModel from
 * this fragment's store under the default key. refresh chooses the next destination by whether any
 * label builder has a positive indexLive count. createAdapter lists every group header followed by
 * all its entries, unfiltered. bindStageFilters publishes textOptions as actions and messages and
 * clears errors.
 */
package eu.renrinex.android;

import app.databinding.text.FragmentScope;


import kotlin.reflect.KClass;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.List;

import app.ui4.DrawerScreen;
import app.ui4.StageFilterFragment;
import app.ui4.SwitchObserver;

import adapter.NamesListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.pigs.ActionViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelViewModel;
import app.pigs.SelectionViewModel;

public class ReviewRoomNamesFragment extends StageFilterFragment<NamesListAdapter> {

    /**
     * Set by createAdapter and null before it runs.
     */
    public NamesListAdapter roomNamesAdapter;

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
        SelectionViewModel viewModel = (SelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass);
        viewModel.progress.observe(this, new SwitchObserver(6, this));
    }

    @Override
    public final void refresh() {
        // The scan stops at the first builder with a positive count. Null counts count as none, so
        // with no counts set the flow goes to entry_root.
        boolean hasSelection = false;
        for (EntryListModel model : (List<EntryListModel>) getLabelListViewModel().groups) {
            for (LabelBuilder builder : (List<LabelBuilder>) model.entries) {
                Integer count = (Integer) builder.indexLive.getValue();
                if (count != null && count > 0) {
                    hasSelection = true;
                    break;
                }
            }
            if (hasSelection) {
                break;
            }
        }
        if (hasSelection) {
            e0_2.s(R.id.exit_exit, FragmentScope.navController(this));
        } else {
            e0_2.s(R.id.entry_root, FragmentScope.navController(this));
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        List<Object> list = new ArrayList<>();
        // Unlike the pen review, each group and all its entries are listed whatever their counts.
        for (EntryListModel model : (List<EntryListModel>) getLabelListViewModel().groups) {
            list.add(model);
            list.addAll(model.entries);
        }

        // This fragment is passed as the third adapter argument, where the pen review passes
        // numberOptions.
        roomNamesAdapter = new NamesListAdapter(getLabelListViewModel().labelOptions, getLabelListViewModel().textOptions, this);
        roomNamesAdapter.submitList(list);
        return roomNamesAdapter;
    }

    @Override
    public final void setViewModel(LabelViewModel viewModel) {
        viewModel.setFirstLabel(getString(2131886434));
        viewModel.setSecondLabel(getString(2131886429));
    }

    @Override
    public final void bindStageFilters(ActionViewModel actionViewModel) {
        // The same textOptions object goes to both actions and messages, while errors is cleared.
        DrawerScreen sharedState = getLabelListViewModel().textOptions;

        actionViewModel.actions.setValue(sharedState);
        actionViewModel.messages.setValue(sharedState);
        actionViewModel.errors.setValue(null);
    }
}
