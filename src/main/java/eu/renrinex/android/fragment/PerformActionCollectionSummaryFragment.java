/*
 * Shows a summary card for the current action. onCreate feeds the PigSelectionLoader the selected
 * PigSelection and the barn action and pen record from BarnPenViewModel. Each time it does so, it
 * moves the loader's reloader callback from the old observable to the new one so that changes
 * trigger reloads. onCreateView binds the card to the loader and to a PigDetailViewModel.
 * propertyListener is added to the loader's listeners in onCreate and removed in onDestroy.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardSelectionBinding;

import app.ui.ObserverDispatcher;

import app.model.state.PigDetailSyncCallback;
import app.ui2.SyncAwareFragment;
import app.ui2.DispatchingClickListener;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.actions.ActionDefinition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;

import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.BarnPenViewModel;

import app.model.state.PigSelectionLoader;
import app.model.state.SelectionReloader;

import app.farm.JsonRecord;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformActionCollectionSummaryFragment extends SyncAwareFragment {
    public final PigDetailSyncCallback propertyListener = new PigDetailSyncCallback(this);

    /**
     * The provider returns its stored instance, so onCreate, onCreateView and onDestroy all work
     * on the same loader.
     */
    public final PigSelectionLoader getViewModel() {
        return (PigSelectionLoader) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionLoader.class));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActionDefinition actionDefinition;
        super.onCreate(bundle);
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        PigSelectionLoader viewModel = this.getViewModel();
        PigSelection pigSelection = (PigSelection) ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        BaseObservable observable = viewModel.selection;
        SelectionReloader observableChangedCallback = viewModel.reloader;
        // Detaches the reloader from the previous selection first, so that selection no longer
        // triggers reloads of this loader.
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.selection = pigSelection;

        if(pigSelection != null) {
            pigSelection.addOnPropertyChangedCallback(observableChangedCallback);
        }

        // Refreshes with the new selection now, and again once the action and record are replaced
        // below.
        viewModel.refresh();
        actionDefinition = barnPenViewModel.getBarn();
        JsonRecord jsonRecord = barnPenViewModel.getPen();
        // The record gets the same swap as the selection. The action definition is stored but not
        // observed.
        observable = viewModel.record;
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.action = actionDefinition;
        viewModel.record = jsonRecord;
        if(jsonRecord != null) {
            jsonRecord.addOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.refresh();
        // Bound to this fragment's lifecycle, so the observer is removed when the fragment is
        // destroyed.
        viewModel.liveResult.observe(this, new ObserverDispatcher(this, 5, viewModel));
        viewModel.listeners.addOnPropertyChangedCallback(this.propertyListener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CardSelectionBinding cardSelectionBinding = (CardSelectionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pig_collection_summary_card, viewGroup, false);
        cardSelectionBinding.setLifecycleOwner(getViewLifecycleOwner());
        cardSelectionBinding.setCardModel(this.getViewModel());
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String name = kClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which cannot be keyed.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The default key is the one ViewModelProvider uses for a get by class, so this returns
        // the same instance such a get on this fragment's store would.
        cardSelectionBinding.setDetailState((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass));
        DispatchingClickListener clickListener = new DispatchingClickListener(14, this);
        View root = cardSelectionBinding.getRoot();
        // Taps anywhere on the card go to DispatchingClickListener variant 14.
        root.setOnClickListener(clickListener);
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, so the loader no longer holds or calls this
        // fragment's callback.
        this.getViewModel().listeners.removeOnPropertyChangedCallback(this.propertyListener);
    }
}
