/*
 * Runs the vaccination screens and keeps a Bluetooth drug applicator connected, polled and
 * reported to VaccinationViewModel. onCreate restores a recent saved session, opens a pending
 * applicator connection, creates a daemon Timer and inflates the layout. onResume registers a
 * local broadcast receiver for applicator events and either starts polling a ready device or tries
 * to connect and schedules DevicePollTask through scheduleTimer. onPause reverses this by
 * unregistering the receiver, cancelling both poll tasks and dismissing any snackbar, and
 * onDestroy cancels the timer. The fields timer, timerTask, snackbar and binding are shared across
 * these callbacks and connectDevice.
 */
package eu.renrinex.android.activity;

import app.ui.binding.SimpleFlagBinding;

import kotlin.Lazy;

import app.ui2.ActionReceiver;
import app.ui2.Marker2;
import app.ui2.ScreenMarker;


import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.farm.util.JsonHelpers;

import app.databinding.adapters.ReaderException;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

import app.core.ApplicatorFilter;

import app.pigs.VaccinationViewModel;

import app.renvotro.DevicePollTask;

import app.screen.VaccinationActivityGetter;

import app.farm.DrugUsageRecord;

import eu.renrinex.android.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import app.ui4.BaseActivity;

import device.session.DeviceSessionManager;
import androidx.databinding.ViewDataBinding;

/**
 * This Activity is used when vaccinating
 */
public final class VaccinationActivity extends BaseActivity implements Marker2, ScreenMarker {
    /**
     * Created in onCreate and cancelled in onDestroy. scheduleTimer returns early while it is
     * null.
     */
    public Timer timer;
    /**
     * The single DevicePollTask currently scheduled on timer. It is replaced on each scheduleTimer
     * call and cancelled in onPause.
     */
    public DevicePollTask timerTask;

    /**
     * The last snackbar shown by this activity. It is dismissed before a new connection attempt
     * and in onPause.
     */
    public Snackbar snackbar;

    public SimpleFlagBinding binding;

    public final Lazy viewModelLazy;

    public final ActionReceiver deviceReceiver;

    public VaccinationActivity() {
        VaccinationActivityGetter factoryGetter = new VaccinationActivityGetter(this, 0);
        // ViewModelLazy takes the class, then store, factory and extras producers. The view model
        // is therefore created on the first getViewModel call, not here.
        viewModelLazy = new androidx.lifecycle.ViewModelLazy(
                Reflection.getOrCreateKotlinClass(VaccinationViewModel.class),
                new VaccinationActivityGetter(this, 1),
                factoryGetter,
                new VaccinationActivityGetter(this, 2)
        );
        // The number passed to ActionReceiver is used as it stands.
        deviceReceiver = new ActionReceiver(15, this);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    public final VaccinationViewModel getViewModel() {
        return (VaccinationViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.title_vaccination));
        setWindowBackground();
        enableHomeButton();

        // A saved session is restored only on first creation. It is used only if its startTime is
        // later than the cutoff from JsonHelpers.pastDate; older sessions are dropped.
        if (savedInstanceState == null) {
            VaccinationViewModel viewModel = getViewModel();
            DrugUsageRecord session = VaccinationViewModel.loadSession(this);
            if (session != null && session.startTime.after(JsonHelpers.pastDate(80, 10))) {
                viewModel.vaccinationData.setValue(session);
            }
        }

        GattConnection drugApplicator = ApplicatorRegistry.acquireCurrent(this);
        // An applicator that exists but is not ready is asked to connect straight away.
        if (drugApplicator != null && !drugApplicator.isReadyToUse()) {
            drugApplicator.onConnected();
        }

        // The true argument makes the timer thread a daemon, so it does not keep the process
        // alive.
        timer = new Timer(true);

        binding = (SimpleFlagBinding) obtainWithRetry(R.layout.activity_vaccination);
        if (binding == null) {
            // This throws an UninitializedPropertyAccessException naming binding, so a failed
            // inflate stops onCreate here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.setLifecycleOwner(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // checkNotNull throws if timer was never set.
        Intrinsics.checkNotNull(timer);
        timer.cancel();

        DeviceSessionManager.sendPendingAnalytics(this);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregistering here pairs with the registration in onResume, so applicator broadcasts are
        // handled only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);

        GattConnection drugApplicator = ApplicatorRegistry.acquireCurrent(this);
        // Only IdalDevice applicators carry an info poll task; for any other kind, applicator
        // stays null and this step is skipped.
        IdalDevice applicator = ApplicatorFilter.isIdalDevice(drugApplicator) ? (IdalDevice) drugApplicator : null;
        if (applicator != null) {
            TimerTask timerTask = applicator.infoPollTask;
            if (timerTask != null) {
                timerTask.cancel();
            }
            // The field is cleared after cancelling so the device no longer holds the stopped
            // task.
            applicator.infoPollTask = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Called on demand to connect or use the current applicator. A ready IdalDevice is reported to
     * the view model and polled. One that is not ready gets a connection attempt under an
     * indefinite "connecting" snackbar. With no IdalDevice at all, the user is sent to device
     * selection, unless the graph is on the configuration screen or has no destination.
     */
    public final void connectDevice() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        GattConnection drugApplicator = ApplicatorRegistry.acquireCurrent(this);
        if (ApplicatorFilter.isIdalDevice(drugApplicator)) {
            IdalDevice applicator = (IdalDevice) drugApplicator;

            if (applicator.isReadyToUse()) {
                VaccinationViewModel viewModel = getViewModel();
                viewModel.onApplicatorChanged(this, applicator);

                applicator.startInfoPolling();

            } else {
                ViewDataBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The duration -2 is Snackbar.LENGTH_INDEFINITE. The snackbar stays up until it is
                // dismissed, here or by the next call.
                Snackbar progressSnackbar = Snackbar.make(currentBinding.getRoot(), R.string.status_connecting, -2);
                progressSnackbar.show();
                snackbar = progressSnackbar;
                try {
                    // onConnected() can throw these checked exceptions without declaring them
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (ReaderException) null;
                    }
                    applicator.onConnected();
                } catch (IOException e) {
                    Snackbar hideSnackbar = snackbar;
                    if (hideSnackbar != null) {
                        hideSnackbar.dismiss();
                    }

                    ViewDataBinding localBinding = binding;
                    if (localBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar.make(localBinding.getRoot(), R.string.error_connection_failed, -1).show();
                } catch (ReaderException e2) {
                    Snackbar hideSnackbar = snackbar;
                    if (hideSnackbar != null) {
                        hideSnackbar.dismiss();
                    }

                    ViewDataBinding localBinding = binding;
                    if (localBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar.make(localBinding.getRoot(), R.string.error_connection_failed, -1).show();
                }
            }
        } else {
            // This is reached when the current applicator is missing or is not an IdalDevice.
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            NavDestination curDestination = navController.getCurrentDestination();
            if (curDestination != null && curDestination.getId() != R.id.vaccination_configuration) {
                navController.navigate(R.id.vaccination_choose_device, null, null);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The receiver registered here listens for battery, device-info, drug-applied, state and
        // counter changes from the applicator.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.drug_applicator.action.BATTERY_STATUS_CHANGED");
        intentFilter.addAction("nl.leeo.drug_applicator.action.DEVICE_INFO_CHANGED");
        intentFilter.addAction("nl.leeo.drug_applicator.action.DRUG_APPLIED");
        intentFilter.addAction("nl.leeo.drug_applicator.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.idal.action.COUNTERS_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, intentFilter);

        GattConnection drugApplicator = ApplicatorRegistry.acquireCurrent(this);
        if (ApplicatorFilter.isIdalDevice(drugApplicator)) {
            VaccinationViewModel viewModel = getViewModel();
            // The view model is told about the device before the ready check, so it sees the
            // applicator whether or not it is connected.
            viewModel.onApplicatorChanged(this, (IdalDevice) drugApplicator);

            if (((IdalDevice) drugApplicator).isReadyToUse()) {
                ((IdalDevice) drugApplicator).startInfoPolling();
            } else {
                // Failures to connect are ignored here. scheduleTimer then polls periodically
                // through DevicePollTask instead of reporting an error.
                try {
                    // onConnected() can throw these checked exceptions without declaring them
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (ReaderException) null;
                    }
                    ((IdalDevice) drugApplicator).onConnected();
                } catch (IOException | ReaderException ignored) {
                }

                scheduleTimer();
            }
        }
    }

    /**
     * Replaces any running poll task with a fresh DevicePollTask. A java.util.TimerTask cannot be
     * scheduled twice, so a new instance is needed each time. The task first runs after 3000 ms,
     * then with a fixed delay of 6000 ms between runs. The number passed to DevicePollTask is used
     * as it stands.
     */
    public final void scheduleTimer() {
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        // timer is still null before onCreate, and then nothing is scheduled.
        if (timer == null) {
            return;
        }
        this.timerTask = new DevicePollTask(5, this);
        Timer localTimer = timer;
        Intrinsics.checkNotNull(localTimer);
        localTimer.schedule(this.timerTask, 3000, 6000L);
    }
}
