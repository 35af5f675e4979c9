package eu.renrinex.android.fragment;

import app.ui.binding.CardSelectionBinding;

import app.ui.ObserverDispatcher;

import app.ui2.SelectionCallback;
import fragments.BaseFragment2;
import app.ui2.DispatchingClickListener;

import N0.a_2;
import N0.g_2;

import R1.i_2;

import S5.e;
import S5.q_2;

import app.actions.ActionDefinition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import eu.renrinex.android.PigSelection;

import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.BarnPenViewModel;

import app.model.state.PigSelectionLoader;

import app.farm.JsonRecord;

/**
 * Summary card for the current pig selection, filtered by the barn action and pen chosen in
 * BarnPenViewModel.
 */
public class PerformActionCollectionSummaryFragment extends BaseFragment2 {
    public final SelectionCallback propertyListener = new SelectionCallback(0, this);

    public final PigSelectionLoader getViewModel() {
        return (PigSelectionLoader) getViewModelProvider().a(q_2.a(PigSelectionLoader.class));
    }

    @Override
    public final void E0(Bundle bundle) {
        ActionDefinition actionDefinition;
        super.E0(bundle);
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().a(q_2.a(BarnPenViewModel.class));
        PigSelectionLoader viewModel = this.getViewModel();
        PigSelection pigSelection = (PigSelection) ((PigSelectionViewModel) getViewModelProvider().a(q_2.a(PigSelectionViewModel.class))).selected.d();
        a_2 observable = viewModel.selection;
        // One callback is moved from the old selection to the new one, so the loader never keeps
        // listening to a replaced selection or listens twice.
        SelectionCallback observableChangedCallback = viewModel.reloader;
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.selection = pigSelection;

        if(pigSelection != null) {
            pigSelection.addOnPropertyChangedCallback(observableChangedCallback);
        }

        // Refreshed after each swap so the count reflects the new source straight away.
        viewModel.refresh();
        actionDefinition = barnPenViewModel.getBarn();
        JsonRecord jsonRecord = barnPenViewModel.getPen();
        // Same swap for the pen record. The barn action is only stored, not observed.
        observable = viewModel.filterModel;
        if(observable != null) {
            observable.removeOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.filter = actionDefinition;
        viewModel.filterModel = jsonRecord;
        if(jsonRecord != null) {
            jsonRecord.addOnPropertyChangedCallback(observableChangedCallback);
        }
        viewModel.refresh();
        viewModel.livePigCount.e(this, new ObserverDispatcher(this, 5, viewModel));
        // Paired with the removal in H0; without it the loader would keep calling back into a
        // destroyed fragment.
        viewModel.listeners.addOnPropertyChangedCallback(this.propertyListener);
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CardSelectionBinding cardSelectionBinding = (CardSelectionBinding) g_2.c(layoutInflater, 2131493145, viewGroup, false);
        cardSelectionBinding.U(q0());
        cardSelectionBinding.setCardModel(this.getViewModel());
        h0_2 viewModelStore = U();
        f0_2 factory = G();
        // PigDetailViewModel is fetched under the default key for its class name, so lookups by
        // that class in the same store share one instance. A class without a name cannot be keyed,
        // hence the throw.
        i_2 provider = e0_2.m(factory, "factory", viewModelStore, factory, H());
        e kClass = q_2.a(PigDetailViewModel.class);
        String name = kClass.b();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        cardSelectionBinding.setDetailState((PigDetailViewModel) provider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name)));
        DispatchingClickListener clickListener = new DispatchingClickListener(14, this);
        View root = cardSelectionBinding.T;
        root.setOnClickListener(clickListener);
        return root;
    }

    @Override
    public final void H0() {
        u0 = true;
        this.getViewModel().listeners.removeOnPropertyChangedCallback(this.propertyListener);
    }
}
