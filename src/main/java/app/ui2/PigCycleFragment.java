/*
 * Shows the card for one sow cycle, chosen by pig id and cycle number from the fragment arguments,
 * inside a scrolling layout with five option views. onCreate fetches the activity-scoped
 * CounterViewModel, and onCreateView reads its scrollState, so onCreate must run first. The
 * binding gets a flag saying whether any insemination matches the boar sync filter, the stored
 * cycle or a new unsaved one, and the current scroll state. Picking a pig writes its id into the
 * shared view model and then navigates to the sow linking screen.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.navigation.ActionOnlyNavDirections;

import app.pig2.PigQuery;
import app.db.SqlFilter;
import app.model.SowCardCycle;
import app.pig2.DatabaseTables;
import app.pigs.CounterViewModel;
import app.ui.SwitchingObserver;
import app.ui.binding.NestedScrollBaseBinding;
import app.ui.binding.SowDetailCardsBinding;

import eu.renrinex.android.R;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class PigCycleFragment extends SyncAwareFragment {
    /**
     * Comes from the activity's store, so other fragments of the same activity asking for the
     * default key get this same instance.
     */
    public CounterViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Activity-scoped view model, stored under the default key of its qualified class name
        FragmentActivity X02 = requireActivity();
        ViewModelStore U6 = X02.getViewModelStore();
        ViewModelProvider.Factory G6 = X02.getDefaultViewModelProviderFactory();
        CreationExtras extras = X02.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(U6, G6, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(CounterViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // The default key is built from the qualified class name, so a class without one cannot be
        // looked up and fails at once.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (CounterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NestedScrollBaseBinding nestedScrollBaseBinding = (NestedScrollBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.sow_detail_cards, viewGroup, false);
        nestedScrollBaseBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The boarSyncId filter is negated before the null test is applied; exists() then reports
        // whether any insemination row matches it.
        SqlFilter boarSyncFilter = new SqlFilter("boarSyncId");
        boarSyncFilter.negated = true;
        boarSyncFilter.isNull();
        boolean exists = DatabaseTables.INSEMINATIONS.having(new SqlFilter[]{boarSyncFilter}).exists();
        SowDetailCardsBinding sowDetailCardsBinding = (SowDetailCardsBinding) nestedScrollBaseBinding;
        // Binding variable update: mark it dirty, notify observers and schedule a rebind
        sowDetailCardsBinding.hasBoarSyncIds = exists;
        synchronized (sowDetailCardsBinding) {
            sowDetailCardsBinding.mDirtyFlags |= 32;
        }
        sowDetailCardsBinding.notifyPropertyChanged(182);
        sowDetailCardsBinding.requestRebind();
        BaseBundle arguments = getArguments();
        // The pig id is required, while a missing arguments bundle turns the cycle into 0; for pig
        // 42 and cycle 3 the query narrows pig 42's cycles to cycle 3 and takes the first match.
        PigQuery cycleQuery = DatabaseTables.SOW_CARD_CYCLES.forSowCardCyclesByPig(getRequiredLongArgument("nl.leeo.extra.PIG_ID")).forSowCardCycles(arguments == null ? 0 : arguments.getInt("nl.leeo.extra.CYCLE"));
        SowCardCycle sowCardCycle = (SowCardCycle) cycleQuery.findFirst(cycleQuery);
        // With no stored row, a new cycle gets the same pig id and cycle number, so the card still
        // binds to something that carries them.
        if (sowCardCycle == null) {
            sowCardCycle = new SowCardCycle();
            sowCardCycle.setValue(getRequiredLongArgument("nl.leeo.extra.PIG_ID"), "pigId");
            BaseBundle cycleArguments = getArguments();
            sowCardCycle.setValue(cycleArguments == null ? 0 : cycleArguments.getInt("nl.leeo.extra.CYCLE"), "cycle");
            sowCardCycle.markUnsetFields();
        }
        nestedScrollBaseBinding.setSowCardCycle(sowCardCycle);
        // The observer pushes later scroll state changes into the binding, while the current value
        // is set right away, with an unset value read as 0.
        this.viewModel.scrollState.observe(getViewLifecycleOwner(), new SwitchingObserver(18, nestedScrollBaseBinding));
        Integer scrollState = (Integer) this.viewModel.scrollState.getValue();
        nestedScrollBaseBinding.setScrollState(scrollState == null ? 0 : scrollState.intValue());
        // Each option view gets a listener carrying its position, 0 for the first through 4 for
        // the fifth.
        nestedScrollBaseBinding.firstOption.getRoot().setOnClickListener(new ObservationTypeClickListener(this, 0));
        nestedScrollBaseBinding.secondOption.getRoot().setOnClickListener(new ObservationTypeClickListener(this, 1));
        nestedScrollBaseBinding.thirdOption.getRoot().setOnClickListener(new ObservationTypeClickListener(this, 2));
        nestedScrollBaseBinding.fourthOption.getRoot().setOnClickListener(new ObservationTypeClickListener(this, 3));
        nestedScrollBaseBinding.fifthOption.getRoot().setOnClickListener(new ObservationTypeClickListener(this, 4));
        return nestedScrollBaseBinding.getRoot();
    }

    public final void onPigIdSelected(String str) {
        // The id is stored before navigating so the destination can read it from the shared
        // activity-scoped view model.
        this.viewModel.selectedPigId.setValue(str);
        navigate(new ActionOnlyNavDirections(R.id.action_sowCardFragment_to_linkSowsFragment));
    }
}
