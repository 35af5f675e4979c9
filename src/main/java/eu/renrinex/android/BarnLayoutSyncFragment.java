/*
 * Shows the sync state after a barn layout has been created and lets the user act on it. onCreate
 * registers a sync listener and observes an ActionItemModel, and onCreateView binds that model and
 * two ObservableBoolean flags to the card. Each onResume checks the API action queue again. While
 * a createBarnLayout action is still queued it records whether the sync worker is running and
 * whether any queued action failed; when none is queued it calls e0_2.s with the fragment scope.
 */
package eu.renrinex.android;

import app.ui.binding.CardRowBinding2;
import app.ui.binding.OptionCardBinding;

import app.ui.SwitchingObserver;

import app.ui2.ViewModelHost;
import ui.SyncListener;

import androidx.databinding.ObservableBoolean;

import app.databinding.text.FragmentScope;

import app.actions.ActionItemModel;

import app.pig2.DatabaseTables;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.synchronization.SyncWorker;

import app.ui4.SyncFragmentClickListener;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutSyncFragment extends ViewModelHost {
    public ActionItemModel syncViewModel;
    public CardRowBinding2 binding;
    public final ObservableBoolean workerState;
    public final ObservableBoolean syncEnabled;
    /** workerState and syncEnabled under the names the sync progress listener sets. */
    public final ObservableBoolean syncing;
    public final ObservableBoolean syncFailed;

    public BarnLayoutSyncFragment() {
        this.workerState = new ObservableBoolean();
        this.syncEnabled = new ObservableBoolean();
        // These are aliases, not copies: syncing is the workerState object and syncFailed is the
        // syncEnabled object, so setting one updates views bound to either name.
        this.syncing = this.workerState;
        this.syncFailed = this.syncEnabled;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added in onCreate, so the listener is registered once per fragment instance rather than
        // once per view.
        this.addSyncListener(new SyncListener(this, 1));
        this.syncViewModel = new ActionItemModel(this.requireContext());
        // Observed with the fragment as owner, so the observer lives across view recreation rather
        // than ending with each view.
        this.syncViewModel.observe(this, new SwitchingObserver(29, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field so code outside onCreateView can reach the current view's widgets.
        this.binding = (CardRowBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_barn_layout_sync, container, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        ActionItemModel syncModel = this.syncViewModel;
        // Bind the sync model and mark it dirty so the views refresh
        OptionCardBinding cardBinding = (OptionCardBinding) this.binding;
        cardBinding.setSyncModel(syncModel);
        // The primary item gets syncEnabled, which the failure query below sets, and the secondary
        // item gets workerState.
        this.binding.setPrimaryItem(this.syncEnabled);
        this.binding.setSecondaryItem(this.workerState);
        this.binding.selectedCard.setOnClickListener(new SyncFragmentClickListener(this, 0));
        this.binding.secondaryButton.setOnClickListener(new SyncFragmentClickListener(this, 1));
        this.binding.actionButton.setOnClickListener(new SyncFragmentClickListener(this, 2));
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so both flags reflect the queue after the user returns from
        // another screen.
        if(DatabaseTables.API_ACTIONS.query().whereUrl("leeo/v2/createBarnLayout").exists()) {
            boolean workerEnabled = SyncWorker.isRunning(this.requireContext());
            this.workerState.set(workerEnabled);
            // True when any failed API action exists, not only a failed createBarnLayout action.
            this.syncEnabled.set(DatabaseTables.API_ACTIONS.query().failed().exists());
        } else {
            e0_2.s(2131297657, FragmentScope.of(this));
        }

    }
}
