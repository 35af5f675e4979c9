/*
 * Screen shown while queued "leeo/v2/sendTransport" API actions wait to be synced. Two observable
 * flags bound into the layout report whether a sync is running and whether pending actions carry
 * an error. onResume recomputes both flags and finishes the activity once no such actions remain.
 * Back presses and navigation away are routed to callbacks registered in onAttach. A sync listener
 * is added in onCreate, and showSendConfirmation asks before running a given action.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ActionCardBinding2;
import app.ui.binding.PigDetailsBinding;

import app.ui.SwitchingObserver;

import app.ui2.TransportSyncClickListener;
import screen.SyncListener;
import app.ui2.SyncAwareFragment;
import screen.Observable;
import app.ui2.RunnableDialogClickListener;
import app.ui2.ActionCallback;


import app.actions.ActionItemModel;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.ui4.BaseActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

import androidx.appcompat.app.AppCompatActivity;

import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

public class TransportSynchronizationFragment extends SyncAwareFragment
{
    public ActionCardBinding2 binding;
    public final ObservableBoolean syncInProgress = new ObservableBoolean();
    public final ObservableBoolean hasUnsentTransports = new ObservableBoolean();
    /** syncInProgress under the name the sync progress listener sets. */
    public final ObservableBoolean syncing = syncInProgress;
    /** hasUnsentTransports (pending actions with an error) under the name the sync progress listener sets. */
    public final ObservableBoolean syncFailed = hasUnsentTransports;
    /** Whether a sync that left transports pending has been retried once. */
    public boolean hasRetried;

    /**
     * Created in onCreate and bound in onCreateView, which relies on the fragment lifecycle
     * running onCreate first.
     */
    public ActionItemModel syncViewModel;

    public final Observable backPressedCallback = new Observable(3, this);

    public final ActionCallback navigateAwayListener = new ActionCallback(2, this);

    public boolean hasSubscribed = false;

    @Override
    public final void onAttach(android.content.Context context)
    {
        super.onAttach(context);

        ComponentActivity driver = requireActivity();
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        driver.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Only a BaseActivity can report navigation away; under any other activity this is logged
        // and navigation away goes unhandled.
        if (driver instanceof BaseActivity) {
            ((BaseActivity) driver).whenLifecycleStarted(this, navigateAwayListener);
        } else {
            SentryLogcatAdapter.wtf("TransportSyncFrgmt", "Could not subscribe to onNavigateAway because parent activity is not an instance of BaseActivity.");
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        addSyncListener(new SyncListener(this, 0));

        syncViewModel = new ActionItemModel(requireContext());
        // The fragment itself is the owner, not its view, so the observer lives across view
        // recreation.
        syncViewModel.observe(this, new SwitchingObserver(26, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        binding = (ActionCardBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_transport_synchronization, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ActionItemModel model = syncViewModel;
        PigDetailsBinding bindingImpl = (PigDetailsBinding) binding;
        // The model is registered directly on the generated binding and its dirty bit is set
        // before invalidateAll, so the layout rebinds with it at once.
        bindingImpl.updateLiveDataRegistration(2, model);
        bindingImpl.actionItem = model;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(91);
        bindingImpl.invalidateAll();
        // The error flag drives the primary item and the sync flag the secondary one.
        binding.setPrimaryItem(hasUnsentTransports);
        binding.setSecondaryItem(syncInProgress);
        binding.materialCard.setOnClickListener(new TransportSyncClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new TransportSyncClickListener(this, 1));
        binding.actionButton.setOnClickListener(new TransportSyncClickListener(this, 2));

        return binding.getRoot();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        EntityQuery apiActions = DatabaseTables.API_ACTIONS;
        boolean hasTransportAction = apiActions.pendingActions().actionsOfType("leeo/v2/sendTransport").exists();
        if (!hasTransportAction) {
            // No pending send transport actions: close the activity.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        syncInProgress.set(SyncWorker.hasPendingSync(requireContext()));
        // This is true for any pending action with a last error, not only transport actions.
        hasUnsentTransports.set(apiActions.pendingActions().withLastError().exists());
    }

    /**
     * Show a confirmation dialog. If the user clicks yes, {@param onConfirm} is run.
     *
     * @param onConfirm runnable to execute when sync is confirmed
     */
    public final void showSendConfirmation(Runnable onConfirm)
    {
        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(requireContext(), R.color.progress_detail_text_icon);
        dialog.v(R.string.send_transports);
        dialog.y(2131888571, null, null);
        // -1 is DialogInterface.BUTTON_POSITIVE; its listener runs onConfirm.
        dialog.s(-1, R.string.send, 0, null,
                new RunnableDialogClickListener(1, onConfirm));
        dialog.b = 3;
        dialog.G();
    }
}
