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

import N0.g_2;
import N0.n_2;

import status.ActionItemModel;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.ui4.BaseActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.j_2;

import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

import g.m_2;

import io.sentry.android.core.H_2;

/**
 * Shown while transport send actions are pending; closes its activity as soon as none remain.
 */
public class TransportSynchronizationFragment extends SyncAwareFragment
{
    public ActionCardBinding2 binding;
    public final n_2 syncInProgress = new n_2();
    public final n_2 hasUnsentTransports = new n_2();

    public ActionItemModel syncViewModel;

    public final Observable backPressedCallback = new Observable(3, this);

    public final ActionCallback navigateAwayListener = new ActionCallback(2, this);

    public boolean hasSubscribed = false;

    @Override
    public final void B0(m_2 activity)
    {
        super.B0(activity);

        j_2 driver = X0();
        // The back callback is registered with this fragment as its lifecycle owner, so it goes
        // away with the fragment.
        driver.c0().a(this, backPressedCallback);

        // The navigate-away hook exists only on BaseActivity; with any other activity it is
        // skipped and only logged.
        if (driver instanceof BaseActivity) {
            ((BaseActivity) driver).whenLifecycleStarted(this, navigateAwayListener);
        } else {
            H_2.r("TransportSyncFrgmt", "Could not subscribe to onNavigateAway because parent activity is not an instance of BaseActivity.");
        }
    }

    @Override
    public final void E0(Bundle bundle)
    {
        super.E0(bundle);

        addSyncListener(new SyncListener(this, 0));

        // Created before G0 runs, because the binding there reads this model.
        syncViewModel = new ActionItemModel(Z0());
        syncViewModel.e(this, new SwitchingObserver(26, this));
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        binding = (ActionCardBinding2) g_2.c(layoutInflater, 2131493215, viewGroup, false);
        binding.U(q0());
        ActionItemModel model = syncViewModel;
        PigDetailsBinding bindingImpl = (PigDetailsBinding) binding;
        bindingImpl.W(2, model);
        bindingImpl.syncModel = model;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(91);
        bindingImpl.Q();
        binding.setPrimaryItem(hasUnsentTransports);
        binding.setSecondaryItem(syncInProgress);
        binding.materialCard.setOnClickListener(new TransportSyncClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new TransportSyncClickListener(this, 1));
        binding.actionButton.setOnClickListener(new TransportSyncClickListener(this, 2));

        return binding.T;
    }

    @Override
    public final void P0()
    {
        super.P0();

        EntityQuery apiActions = DatabaseTables.API_ACTIONS;
        // Checked every time P0 runs, so the screen closes once the last transport has been sent.
        boolean hasTransportAction = apiActions.pendingActions().actionsOfType("leeo/v2/sendTransport").exists();
        if (!hasTransportAction) {
            // No pending send transport actions: close the activity.
            Activity activity = g0();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        syncInProgress.F(SyncWorker.hasPendingSync(Z0()));
        // Counts pending actions of any type that have a last error, not just transport sends.
        hasUnsentTransports.F(apiActions.pendingActions().withLastError().exists());
    }

    /**
     * Show a confirmation dialog. If the user clicks yes, {@param onConfirm} is run.
     *
     * @param onConfirm runnable to execute when sync is confirmed
     */
    public final void showSendConfirmation(Runnable onConfirm)
    {
        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(Z0(), 2131100987);
        dialog.v(R.string.send_transports);
        dialog.y(2131888571, null, null);
        // -1 is DialogInterface.BUTTON_POSITIVE; only that button runs onConfirm.
        dialog.s(-1, R.string.send, 0, null,
                new RunnableDialogClickListener(1, onConfirm));
        dialog.b = 3;
        dialog.G();
    }
}
