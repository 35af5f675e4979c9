/*
 * Routes each broadcast to one screen-specific handler, chosen by the integer kind fixed at
 * construction; target holds the screen object that handler casts to and drives. Each case reads
 * the intent action and extras, then updates views, starts scans or connections, powers off a
 * handheld reader, or passes scanned barcode text to the screen. Many cases share one pattern: a
 * barcode-scanned action forwards the text, and a key-pressed action with key id T powers off the
 * active reader when it is a ScanndyReader. Several cases first map the action string to a small
 * index and then switch on it, with a preset default so one action needs no explicit assignment.
 * The receiver changes fields of its target, such as retry and pairing flags, but holds no state
 * of its own beyond kind and target.
 */
package app.ui;

import app.ui.binding.AbstractFormBinding2;
import app.ui.binding.CheckableActionBinding;

import app.ui2.BelongsToFragment;
import app.ui2.BelongsToFragment2;
import app.ui2.BluetoothConnectFragment;
import app.ui2.BluetoothDeviceFragment;
import app.ui2.BluetoothScanFragment;
import app.ui2.ConnectReaderFragment;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.PigActionListener;
import app.ui2.PrepareScaleFragment;
import app.ui2.RfidReaderFragment;
import app.ui2.ScaleConnectFragment;
import app.ui2.ScaleConnectionFragment;
import app.ui2.ScaleReaderFragment;
import app.ui2.ScaleReaderFragment2;
import app.ui2.ScaleReaderHost;
import app.ui2.ScanCallbacks;
import app.ui2.SelectionMarker;
import app.ui2.SyncAwareFragment;
import app.ui2.TreatmentPickerFragment;
import app.ui2.ReaderFragment;
import app.ui2.ViewDelegate;

import app.databinding.text.AppSettings;
import app.databinding.text.WeightSensorUtils;

import app.bindings.BarcodeValidator;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.AppUpdateChecker;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.model.Drug;
import app.db.ModelFinder;
import app.auth.SupportMessage;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;

import app.pigs.SessionViewModel;

import appupdate.InstallProgress;
import appupdate.ManagerWithCallback;

import app.api.action.SyncListener;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

import app.icons2.Colors;

import app.bluetooth.BluetoothHelper;



import androidx.fragment.app.FragmentActivity;

import app.barcode.ParsedBarcode;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.play.core.install.InstallState;

import eu.renrinex.android.ConnectRFIDReaderActivity;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.BreedRegistryCodeFragment;
import eu.renrinex.android.fragment.IDALListFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.PerformTreatmentFragment;
import eu.renrinex.android.fragment.TransportRecentTreatmentListFragment;
import eu.renrinex.android.fragment.VaccinationFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;
import eu.renrinex.android.fragment.VaccinationSetupIdalFragment;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Broadcast receiver shared by many screens; {@code kind} selects how a broadcast is
 * handled and what type {@code target} has.
 */
public final class CallbackHandler extends BroadcastReceiver {
    /**
     * Selects the case in onReceive. Values 0 to 28, except 4, have their own case. Any other
     * value, including 4 and negatives, falls to the default case, which expects a
     * VaccinationSetupIdalFragment.
     */
    public final int kind;
    /**
     * Screen object that the chosen case casts to a concrete type. A target that does not match
     * its kind is not caught here; the cast throws ClassCastException only when a broadcast
     * reaches that case.
     */
    public final Object target;

    /**
     * Stores the pair without checks, so the caller must pair each kind with a target of the type
     * its case casts to.
     */
    public CallbackHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case ends with return, so exactly one case's work runs per broadcast and nothing
     * follows the switch. The locals below are shared defaults that only some cases read.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Set only in case 27, where it holds the active reader when that reader is a
        // ScanndyReader; every other case leaves it null.
        ScanndyReader scanner = null;
        // Preset for cases 3 and 9. An action with no explicit assignment keeps 3, so
        // SYNC_FINISHED in case 3 and ACTION_NAME_CHANGED in case 9 reach their branch 3. Unknown
        // actions are set to -1 and reach only the default branch.
        int index = 3;
        // Preset for cases 1, 20 and 22. An action matched by none of their strings leaves -1,
        // which selects only the empty default branch.
        int eventIndex = -1;
        // Preset for case 8: BOND_STATE_CHANGED assigns nothing and is therefore handled by branch
        // 2, while unknown actions are set to -1.
        int stateIndex = 2;
        // Never reassigned. The button3 expressions in cases 0 and 1 therefore reduce to whether
        // the active scale reader reports a busy state.
        boolean enabled = true;
        switch (kind) {
            // Scale calibration dialog. A state change refreshes readiness, a completed zero step
            // switches the dialog to the weight step, and a completed gain step finishes or
            // reports failure.
            case 0:
                {
                    // A broadcast without an action ends the case before target is cast or
                    // touched.
                    String action = intent.getAction();
                    if (action != null) {
                        boolean isStateChanged = action.equals("nl.leeo.scale.reader.action.STATE_CHANGED");
                        ScaleCalibrationDialog dialog = (ScaleCalibrationDialog) target;
                        if (isStateChanged) {
                            // The reader is looked up on every broadcast rather than cached. A
                            // reader that has gone away yields null, and the ready message is
                            // shown.
                            ScaleReader scaleReader = ScaleManager.getActiveReader(dialog.getActivity());
                            // The ready message appears when there is no reader or the reader is
                            // not busy. With a busy reader, whatever status is shown stays in
                            // place.
                            if (scaleReader == null || !scaleReader.hasBusyState()) {
                                dialog.setStatusMessage(R.string.ready_to_calibrate);
                            }
                            View rootView = dialog.getView();
                            if (rootView != null) {
                                // Worked cases: with no reader, setEnabled gets false. With a
                                // reader that has busy state, it gets enabled, which is true. The
                                // null check covers broadcasts that arrive after the dialog's view
                                // is gone.
                                rootView.findViewById(android.R.id.button3).setEnabled(scaleReader == null || !scaleReader.hasBusyState() ? false : enabled);
                            }
                        } else if (action.equals("nl.leeo.scale.reader.action.CALIBRATE_ZERO_COMPLETE")) {
                            // A missing SUCCESS extra counts as failure because of the false
                            // default.
                            if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                // This branch reads views directly from the root, so the dialog's
                                // view must exist when the zero step completes.
                                View rootView = dialog.getView();
                                TextView messageView = (TextView) rootView.findViewById(android.R.id.text1);
                                EditText inputEdit = (EditText) rootView.findViewById(R.id.kg_edit);
                                Button positiveButton = (Button) rootView.findViewById(android.R.id.button1);
                                Button negativeButton = (Button) rootView.findViewById(android.R.id.button3);
                                // The weight text is R.string.kg filled with 15.0 formatted by the
                                // default-locale NumberFormat, which drops the zero fraction and
                                // prints 15 in that locale's digits. It is then placed into the
                                // calibration_place_kg text.
                                messageView.setText(dialog.getString(R.string.calibration_place_kg, dialog.getString(R.string.kg, NumberFormat.getInstance().format(15.0))));
                                positiveButton.setText(R.string.menu_apply);
                                // The positive button is rewired for the next step. A
                                // ScaleDialogClickListener built with the dialog and the value 2
                                // replaces the listener it had during the zero step.
                                positiveButton.setOnClickListener(new ScaleDialogClickListener(dialog, 2));
                                negativeButton.setText(R.string.action_cancel);
                                // The negative button's new listener receives the kg input field,
                                // so its handler can read or clear the entered weight.
                                negativeButton.setOnClickListener(new DialogClickListener(dialog, 1, inputEdit));
                                // 0 is View.VISIBLE, which reveals the kg input container that the
                                // zero step kept hidden.
                                rootView.findViewById(R.id.kg_container).setVisibility(0);
                                dialog.setStatusMessage(0);
                            } else {
                                dialog.setStatusMessage(R.string.calibration_failed);
                            }
                        } else if (action.equals("nl.leeo.scale.reader.action.CALIBRATE_GAIN_COMPLETE")) {
                            if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                // A successful gain step ends the calibration and closes the
                                // dialog.
                                dialog.dismiss();
                            } else {
                                dialog.setStatusMessage(R.string.calibration_failed);
                            }
                        }
                    }
                    return;
                }
            // No-motion calibration dialog. Actions are first mapped to 0, 1 or 2; any other
            // action keeps -1 and does nothing.
            case 1:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // The cast comes after the null-action check, so a broadcast without an
                        // action never touches target.
                        NoMotionCalibrationDialog dialog = (NoMotionCalibrationDialog) target;
                        switch (action) {
                            case "nl.leeo.scale.reader.action.STATE_CHANGED":
                                eventIndex = 0;
                                break;
                            case "nl.leeo.scale.reader.action.NO_MOTION_PERIOD_COMPLETE":
                                eventIndex = 1;
                                break;
                            case "nl.leeo.scale.reader.action.NO_MOTION_RANGE_COMPLETE":
                                eventIndex = 2;
                                break;
                            default:
                                break;
                        }
                        switch (eventIndex) {
                            case 0:
                                {
                                    // Same readiness rule as case 0. The ready message is shown
                                    // when there is no reader or it is not busy, and button3 is
                                    // enabled only while the reader is busy.
                                    ScaleReader scaleReader = ScaleManager.getActiveReader(dialog.getActivity());
                                    if (scaleReader == null || !scaleReader.hasBusyState()) {
                                        dialog.showStatusMessage(R.string.ready_to_calibrate);
                                    }
                                    View rootView = dialog.getView();
                                    if (rootView != null) {
                                        rootView.findViewById(android.R.id.button3)
                                                .setEnabled(scaleReader == null || !scaleReader.hasBusyState() ? false : enabled);
                                    }
                                    break;
                                }
                            case 1:
                                // Success of the no-motion period step closes the dialog. The
                                // range step below reports only failure and does nothing on
                                // success.
                                if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                    dialog.dismiss();
                                    break;
                                }
                                dialog.showStatusMessage(R.string.calibration_failed);
                                break;
                            case 2:
                                if (!intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                    dialog.showStatusMessage(R.string.calibration_failed);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    return;
                }
            // Scan dialog. With barcode scanning enabled, scanned text goes to the dialog's scan
            // listener. A T key press also sets the tag scanner mode and powers off a
            // ScanndyReader.
            case 2:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // The dialog is cast only once an action is present. The settings check
                        // below uses the dialog's activity.
                        ScanDialogFragment dialog = (ScanDialogFragment) target;
                        if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                            // All three conditions must hold: the KEY_PRESSED action, key id T
                            // compared null-safely so a missing extra fails, and barcode scanning
                            // enabled for the dialog's activity.
                            if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")
                                    && (JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")
                                    && AppSettings.isBarcodeScanEnabled(dialog.getActivity()))) {
                                // The active reader is resolved from the receiver's context, not
                                // the dialog's. Only a ScanndyReader changes the tag scanner mode
                                // and is powered off.
                                Reader activeReader = ReaderRegistry.getActiveReader(context);
                                if (activeReader instanceof ScanndyReader) {
                                    dialog.tagScanner.setMode(5000);
                                    ((ScanndyReader) activeReader).powerOff();
                                }
                            }
                        } else if (AppSettings.isBarcodeScanEnabled(dialog.getActivity())) {
                            String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                            // A null listener drops the text without logging.
                            ErrorCorrectionFragment errorFragment = dialog.getScanListener();
                            if (errorFragment != null) {
                                ViewDelegate handler = errorFragment.actionHandler;
                                // Only an action handler that is a PigActionListener receives the
                                // text, together with the dialog. Any other handler type only logs
                                // a warning, and the scan is lost.
                                if (handler instanceof PigActionListener) {
                                    ((PigActionListener) handler).onStatusChanged(dialog, stringExtra);
                                } else {
                                    SentryLogcatAdapter.w("ErrorCorrection",
                                            "Implementation doesn't implement ScanTagListener");
                                }
                            }
                        }
                    }
                    return;
                }
            // Sync progress dialog. Actions map to 0 to 3, with SYNC_FINISHED keeping the preset
            // 3. Every path except the two early returns ends in updateViews.
            case 3:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // The dialog's retryCount and retried fields are written here and persist
                        // across broadcasts.
                        SyncProgressDialogFragment dialog = (SyncProgressDialogFragment) target;
                        switch (action) {
                            case "eu.renrinex.action.SYNC_STARTED":
                                index = 0;
                                break;
                            case ConnectivityManager.CONNECTIVITY_ACTION:
                                index = 1;
                                break;
                            case "eu.renrinex.action.API_ACTION_SENT":
                                index = 2;
                                break;
                            case "eu.renrinex.action.SYNC_FINISHED":
                                break;
                            default:
                                index = -1;
                                break;
                        }
                        switch (index) {
                            case 0:
                                {
                                    // On SYNC_STARTED the count of pending API actions is stored.
                                    // Retry is disabled only when none of those pending actions
                                    // carries a last error.
                                    EntityQuery query = DatabaseTables.API_ACTIONS;
                                    dialog.retryCount = query.pendingActions().count(null);
                                    // Retry is left unchanged when the view is gone or when some
                                    // pending action has an error.
                                    if (dialog.getView() != null && !query.pendingActions().withLastError().exists()) {
                                        dialog.getView().findViewById(R.id.retry_now_button).setEnabled(false);
                                    }
                                    break;
                                }
                            case 1:
                                // A connectivity change starts a sync only when JsonHelpers
                                // reports a connection. Losing the network just refreshes the
                                // views.
                                if (JsonHelpers.isNetworkConnected(context)) {
                                    dialog.syncIfNeeded();
                                }
                                break;
                            case 2:
                                // Once nothing is pending after a send, the dialog is dismissed
                                // and the method returns, so updateViews is skipped for this
                                // broadcast.
                                if (!DatabaseTables.API_ACTIONS.pendingActions().exists()) {
                                    dialog.dismiss();
                                    return;
                                }
                                break;
                            case 3:
                                {
                                    // A finish with work still pending retries once, guarded by
                                    // retried. Example: the first finish with 2 actions pending
                                    // sets retried and calls syncIfNeeded, returning before
                                    // updateViews. A second finish still pending falls through,
                                    // enables retry now and updates the views.
                                    if (DatabaseTables.API_ACTIONS.pendingActions().exists() && !dialog.retried) {
                                        dialog.retried = true;
                                        dialog.syncIfNeeded();
                                        return;
                                    }
                                    View rootView = dialog.getView();
                                    if (rootView != null) {
                                        rootView.findViewById(R.id.retry_now_button).setEnabled(true);
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // Reached by branches 0 and 1, by actions mapped to -1, and by the
                        // non-returning paths of branches 2 and 3.
                        dialog.updateViews();
                    }
                    return;
                }
            // Artificial insemination screen. Scanned text goes to handleBarcode unchecked, so a
            // null barcode extra reaches it as null. A T key press powers off a ScanndyReader.
            case 5:
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        // The barcode extra is passed on without a null or format check.
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((ArtificialInseminationFragment) target).handleBarcode(stringExtra);
                    }
                }
                return;
            // Code assignment screen. A scanned barcode replaces the input field's text, and a T
            // key press powers off a ScanndyReader.
            case 6:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        int hashCode = action.hashCode();
                        // The hash only routes between the two actions. Each branch still compares
                        // the exact action string with equals, so another action that shares a
                        // hash does nothing.
                        if (hashCode != -2066963168) {
                            if (hashCode == 1866869169 && action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                                Reader activeReader = ReaderRegistry.getActiveReader(context);
                                if (activeReader instanceof ScanndyReader
                                        && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                    ((ScanndyReader) activeReader).powerOff();
                                }
                            }
                        } else if (action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                            String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                            // Null barcode text is skipped, and so is a null binding, which keeps
                            // the fragment safe before its view is built or after it is destroyed.
                            if (stringExtra != null) {
                                AbstractFormBinding2 binding = ((AssignCodesPrepareFragment) target).binding;
                                if (binding != null) {
                                    binding.inputField.setText(stringExtra);
                                }
                            }
                        }
                    }
                    return;
                }
            // Sync-aware fragment. SYNC_STARTED and SYNC_FINISHED are passed to every listener in
            // its pending set.
            case 7:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // The set is iterated directly. A listener must not add to or remove from
                        // it during a callback, or the HashSet iterator throws
                        // ConcurrentModificationException.
                        HashSet listeners = ((SyncAwareFragment) target).pendingSyncListeners;
                        if (!action.equals("eu.renrinex.action.SYNC_STARTED")) {
                            if (action.equals("eu.renrinex.action.SYNC_FINISHED")) {
                                // A missing or zero COMPLETED_AT is rejected with
                                // IllegalArgumentException before any listener hears of the
                                // finish.
                                long longExtra = intent.getLongExtra("nl.leeo.extra.COMPLETED_AT", 0L);
                                if (longExtra == 0L) {
                                    throw new IllegalArgumentException("Intent did not contain nl.leeo.extra.COMPLETED_AT");
                                }
                                new Date(longExtra);
                                long longExtra1 = intent.getLongExtra("nl.leeo.extra.LAST_SUCCESSFUL_COMPLETION_AT", 0L);
                                if (longExtra1 != 0L) {
                                    new Date(longExtra1);
                                }
                                String[] stringArrayExtra = intent.getStringArrayExtra("nl.leeo.extra.ERRORS");
                                if (stringArrayExtra != null && stringArrayExtra.length != 0) {
                                    Collections.addAll(new HashSet<>(), stringArrayExtra);
                                }
                                // Listeners are called in HashSet order, which is unspecified, and
                                // receive no arguments.
                                for (SyncListener e1 : (HashSet<SyncListener>) listeners) {
                                    e1.onSyncFinished();
                                }
                            }
                        } else {
                            // The start notice goes to the same set with no extras read.
                            for (SyncListener e1 : (HashSet<SyncListener>) listeners) {
                                e1.onSyncStarted();
                            }
                        }
                    }
                    return;
                }
            // Bluetooth device screen. Adapter on starts a scan, a pairing request for the bonded
            // device supplies a PIN once, and a completed bond to that device finishes setup.
            // updateStatus runs after every non-null action.
            case 8:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // getBondedDevice is the reference device; every branch compares the
                        // intent's device with it null-safely.
                        BluetoothDeviceFragment fragment = (BluetoothDeviceFragment) target;
                        switch (action) {
                            case BluetoothAdapter.ACTION_STATE_CHANGED:
                                stateIndex = 0;
                                break;
                            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                                stateIndex = 1;
                                break;
                            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                                break;
                            default:
                                stateIndex = -1;
                                break;
                        }
                        switch (stateIndex) {
                            case 0:
                                // STATE_OFF is the default, so a missing state extra does not
                                // start a scan.
                                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON) {
                                    fragment.startScan();
                                }
                                break;
                            case 1:
                                {
                                    BluetoothDevice parcelableExtra = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    // receiverRegistered works as a once-only flag. The first
                                    // matching pairing request sets it, and later requests are
                                    // ignored.
                                    if (!fragment.receiverRegistered && JsonHelpers.equalsNullSafe(parcelableExtra, fragment.getBondedDevice())) {
                                        fragment.receiverRegistered = true;
                                        String s1 = fragment.getDeviceAddress();
                                        // The PIN comes from getDeviceAddress. A null or empty
                                        // value skips setPairingPin, but the flag above is already
                                        // set, so no later request retries.
                                        if (!StringUtils.isNullOrEmpty(s1)) {
                                            BluetoothHelper.setPairingPin(fragment.getActivity(), parcelableExtra, s1);
                                        }
                                    }
                                    break;
                                }
                            case 2:
                                {
                                    BluetoothDevice parcelableExtra = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    // Only BOND_BONDED for the same device proceeds. A missing
                                    // bond state reads -1 and is ignored.
                                    if (JsonHelpers.equalsNullSafe(parcelableExtra, fragment.getBondedDevice())
                                            && intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) == BluetoothDevice.BOND_BONDED) {
                                        // On API level 31 and later, the device is associated
                                        // through the host activity and refreshDevice is skipped.
                                        // Earlier levels call refreshDevice instead. The value
                                        // 1000 is passed through unchanged.
                                        if (Build.VERSION.SDK_INT >= 31) {
                                            BluetoothHelper.associateDevice(fragment.getHostActivity(), parcelableExtra, 1000);
                                            break;
                                        }
                                        fragment.refreshDevice();
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // Runs for every non-null action, including unknown ones mapped to -1.
                        fragment.updateStatus();
                    }
                    return;
                }
            // Bluetooth scan screen. Handles discovery end, adapter state, found devices and name
            // changes; updateStatusView follows any non-null action.
            case 9:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        // autoConnect on this fragment is both read and cleared below, so its
                        // value carries across broadcasts.
                        BluetoothScanFragment scanFragment = (BluetoothScanFragment) target;
                        switch (action) {
                            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                                index = 0;
                                break;
                            case BluetoothAdapter.ACTION_STATE_CHANGED:
                                index = 1;
                                break;
                            case BluetoothDevice.ACTION_FOUND:
                                index = 2;
                                break;
                            case BluetoothDevice.ACTION_NAME_CHANGED:
                                break;
                            default:
                                index = -1;
                                break;
                        }
                        switch (index) {
                            case 0:
                                // At discovery end, setScanning receives the autoConnect value, so
                                // the outcome depends on that flag rather than always stopping.
                                scanFragment.setScanning(scanFragment.autoConnect);
                                break;
                            case 1:
                                // With the adapter on, discovery restarts on the default adapter
                                // with false as the second argument. Any other state, including a
                                // missing extra read as STATE_OFF, clears autoConnect.
                                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON) {
                                    scanFragment.startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
                                    break;
                                }
                                scanFragment.autoConnect = false;
                                break;
                            case 2:
                            case 3:
                                {
                                    // ACTION_FOUND and ACTION_NAME_CHANGED share this branch
                                    // through the preset 3. A null device extra is skipped.
                                    BluetoothDevice parcelableExtra = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    if (parcelableExtra != null) {
                                        scanFragment.resolveDeviceName(parcelableExtra, 0);
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        scanFragment.updateStatusView();
                    }
                    return;
                }
            // Scale connect screen. refreshUi runs on every broadcast, even without an action. A
            // state change asks the host activity to connect when the fragment's scale reports a
            // busy state.
            case 10:
                {
                    // This case reads no action before acting, so it reacts to any broadcast the
                    // receiver is registered for.
                    ScaleConnectFragment connectFragment = (ScaleConnectFragment) target;
                    connectFragment.refreshUi();
                    if ("nl.leeo.scale.reader.action.STATE_CHANGED".equals(intent.getAction())) {
                        ScaleReader scale = connectFragment.getConnection();
                        if (scale != null && scale.hasBusyState()) {
                            ((ConnectScaleReaderActivity) (ScaleReaderHost) connectFragment.getActivity()).connectScale();
                        }
                    }
                    return;
                }
            // Bluetooth connect screen. Forwards the new and previous adapter states.
            case 11:
                {
                    String action = intent.getAction();
                    if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // A missing current state reads -1 and the broadcast is dropped. A missing
                        // previous state is still passed on as -1.
                        int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        int intExtra1 = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
                        if (intExtra != -1) {
                            ((BluetoothConnectFragment) target).onBluetoothStateChanged(intExtra, intExtra1);
                        }
                    }
                    return;
                }
            // Breed registry code screen. Scanned text, possibly null, goes to applyScannedCode; a
            // T key press powers off a ScanndyReader.
            case 12:
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((BreedRegistryCodeFragment) target).applyScannedCode(stringExtra);
                    }
                }
                return;
            // The comparison is null-safe, so a broadcast with no action is ignored instead of
            // throwing.
            case 13:
                if (JsonHelpers.equalsNullSafe(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ((BelongsToFragment) target).updateConnectivityViews();
                }
                return;
            // Any broadcast, whatever its action, refreshes the IDAL list adapter.
            case 14:
                ((IDALListFragment) target).adapter.notifyDataSetChanged();
                return;
            // Only connectivity changes refresh the connection view; the null-safe comparison
            // ignores broadcasts without an action.
            case 15:
                if (JsonHelpers.equalsNullSafe(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ((BelongsToFragment2) target).refreshConnectionView();
                }
                return;
            // Drug administration screen. The action is dereferenced directly, so every broadcast
            // for this kind must carry an action.
            case 16:
                {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        // The scanned text is looked up with null as the first argument and is not
                        // checked for null first.
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((PerformDrugAdministrationFragment) target).lookupDrug(null, stringExtra);
                    }
                    return;
                }
            // Treatment screen. A scanned code is reduced to a GTIN, the drug with that GTIN is
            // looked up, and a match fills the footer name and refreshes the selection.
            case 17:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        int hashCode = action.hashCode();
                        if (hashCode != -2066963168) {
                            if (hashCode == 1866869169 && action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                                // Same T-key rule as the other scan cases; the equals call, not
                                // the hash, decides the match.
                                Reader activeReader = ReaderRegistry.getActiveReader(context);
                                if (activeReader instanceof ScanndyReader
                                        && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                    ((ScanndyReader) activeReader).powerOff();
                                }
                            }
                        } else if (action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                            String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                            if (stringExtra != null) {
                                // A code accepted by BarcodeValidator is reduced to segment 1 of
                                // the parsed barcode. Any other code is kept as a GTIN only if
                                // Gtin reports a valid checksum; otherwise it is
                                // dropped.
                                if (BarcodeValidator.isValid(stringExtra)) {
                                    // Segment 1 of the parsed barcode is passed through
                                    // StringUtils.normalize with '0' as the second argument, and
                                    // the result is used as the GTIN.
                                    stringExtra = StringUtils.normalize(new ParsedBarcode(stringExtra).getSegment(1), '0');
                                } else if (!app.barcode.Gtin.isValid(stringExtra)) {
                                    stringExtra = null;
                                }
                                if (stringExtra != null) {
                                    // byGtin builds the query and findFirst returns its first
                                    // match. A null result drops the scan without feedback.
                                    ModelFinder finder = DatabaseTables.DRUGS.byGtin(stringExtra);
                                    Drug drug = (Drug) finder.findFirst(finder);
                                    if (drug != null) {
                                        // Analytics event 6 is logged only after a drug is found.
                                        AnalyticsLogger.logEvent(6);
                                        PerformTreatmentFragment fragment = (PerformTreatmentFragment) target;
                                        CheckableActionBinding binding = fragment.binding;
                                        // fragment.binding is used without a null check, so the
                                        // view binding must exist whenever a matching drug is
                                        // scanned.
                                        binding.footer.nameText.setText(drug.getName());
                                        fragment.refreshSelection(true);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            // RFID reader screen. Scanned text is sent with sendCode using 2 as the first
            // argument; a T key press powers off a ScanndyReader.
            case 18:
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((RfidReaderFragment) target).sendCode(2, stringExtra);
                    }
                }
                return;
            case 19:
                {
                    // Scale reader screen. Buttons refresh on every broadcast before the action is
                    // read. Tare completion starts reading or shows an error, and Bluetooth or
                    // Wi-Fi coming on rechecks the scale connection.
                    ScaleReaderFragment fragment = (ScaleReaderFragment) target;
                    fragment.updateButtons();
                    String action = intent.getAction();
                    if (action != null) {
                        int hashCode = action.hashCode();
                        // The hash values only route between the three actions. Each branch also
                        // compares the action with equals.
                        if (hashCode != -1875733435) {
                            if (hashCode != -1530327060) {
                                if (hashCode == 548356303
                                        && action.equals("nl.leeo.scale.reader.action.SET_TARE_COMPLETE")) {
                                    // After a failed tare, the error dialog appears only while the
                                    // fragment is added and errorShown is false. errorShown is
                                    // read here but not set.
                                    if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                        fragment.onReadingStarted();
                                    } else if (fragment.isAdded() && !fragment.errorShown) {
                                        DialogUtils.showError(fragment.getHostContext(), R.string.calibration_failed);
                                    }
                                }
                            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                                fragment.checkScaleConnection();
                            }
                        } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) == WifiManager.WIFI_STATE_ENABLED) {
                            fragment.checkScaleConnection();
                        }
                    }
                    return;
                }
            case 20:
                {
                    // Scale preparation screen. updateUi runs on every broadcast. Wi-Fi enabled or
                    // Bluetooth on starts the scale connection, and tare completion notifies the
                    // host activity or shows an error.
                    PrepareScaleFragment fragment = (PrepareScaleFragment) target;
                    fragment.updateUi();
                    String action = intent.getAction();
                    if (action != null) {
                        switch (action) {
                            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                                eventIndex = 0;
                                break;
                            case BluetoothAdapter.ACTION_STATE_CHANGED:
                                eventIndex = 1;
                                break;
                            case "nl.leeo.scale.reader.action.SET_TARE_COMPLETE":
                                eventIndex = 2;
                                break;
                            default:
                                break;
                        }
                        switch (eventIndex) {
                            case 0:
                                // Other Wi-Fi states, including enabling and a missing extra read
                                // as 0, leave the connection alone.
                                if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) == WifiManager.WIFI_STATE_ENABLED) {
                                    fragment.startScaleConnection();
                                }
                                break;
                            case 1:
                                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                                    fragment.startScaleConnection();
                                }
                                break;
                            case 2:
                                if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                                    // The host activity must implement ScanCallbacks. A detached
                                    // fragment with a null activity skips the notice but is still
                                    // treated as success.
                                    FragmentActivity activity = fragment.getActivity();
                                    if (activity != null) {
                                        ((ScanCallbacks) activity).onTareCompleted();
                                    }
                                    break;
                                }
                                // requireActivity throws IllegalStateException if the fragment is
                                // detached when a failed tare arrives.
                                DialogUtils.showError(fragment.requireActivity(), R.string.calibration_failed);
                                break;
                            default:
                                break;
                        }
                    }
                    return;
                }
            // RFID connect screen. refreshUi runs for any non-null action, and a reader state
            // change asks the host ConnectRFIDReaderActivity to connect when the fragment's reader
            // reports isSupported.
            case 21:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        ConnectReaderFragment fragment = (ConnectReaderFragment) target;
                        fragment.refreshUi();
                        if (action.equals("nl.leeo.rfid.reader.action.STATE_CHANGED")) {
                            // The reader comes from the fragment, not from ReaderRegistry. A null
                            // reader leaves the connection untouched.
                            Reader activeReader = fragment.getReader();
                            if (activeReader != null && activeReader.isSupported()) {
                                ((ConnectRFIDReaderActivity) (SelectionMarker) fragment.getActivity()).connectReader();
                            }
                        }
                    }
                    return;
                }
            // Reader screen. A scanned barcode is shown in a dialog, a pairing request sets the
            // PIN for a device the registry connects, and a T key press powers off a
            // ScanndyReader. The view is redrawn afterward whenever it exists.
            case 22:
                {
                    String action = intent.getAction();
                    if (action != null) {
                        ReaderFragment fragment = (ReaderFragment) target;
                        switch (action) {
                            case "nl.leeo.rfid.reader.action.BARCODE_SCANNED":
                                eventIndex = 0;
                                break;
                            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                                eventIndex = 1;
                                break;
                            case "nl.leeo.rfid.reader.action.KEY_PRESSED":
                                eventIndex = 2;
                                break;
                            default:
                                break;
                        }
                        switch (eventIndex) {
                            case 0:
                                // The message is the barcode_scan_item text, a space, and then the
                                // scanned text, shown with the alert icon and true as the last
                                // argument.
                                DialogUtils.showDialog(fragment.getActivity(),
                                        new SpannableStringBuilder().append(fragment.getString(R.string.barcode_scan_item)).append(" ")
                                        .append(intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT")),
                                        Colors.ALERT_ICON, true);
                                break;
                            case 1:
                                {
                                    // A null device extra skips pairing entirely.
                                    BluetoothDevice parcelableExtra = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    if (parcelableExtra != null) {
                                        // A null result from connectReader skips the PIN.
                                        // Otherwise the reader's model name is passed as the PIN.
                                        DeviceReader deviceReader = ReaderRegistry.connectReader(fragment.requireActivity(), parcelableExtra);
                                        if (deviceReader != null) {
                                            BluetoothHelper.setPairingPin(fragment.requireActivity(), parcelableExtra, deviceReader.getModelName());
                                        }
                                    }
                                    break;
                                }
                            case 2:
                                {
                                    Reader activeReader = ReaderRegistry.getActiveReader(context);
                                    if (activeReader instanceof ScanndyReader
                                            && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                        ((ScanndyReader) activeReader).powerOff();
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // Runs for every non-null action, including ones mapped to -1, so the view
                        // reflects the latest reader state.
                        View rootView = fragment.getView();
                        if (rootView != null) {
                            fragment.updateView(rootView);
                        }
                    }
                    return;
                }
            // Scale connection screen. Any broadcast refreshes the status view while the fragment
            // has a view; the action is not read.
            case 23:
                {
                    ScaleConnectionFragment fragment = (ScaleConnectionFragment) target;
                    View rootView = fragment.getView();
                    if (rootView != null) {
                        fragment.updateStatusView(rootView);
                    }
                    return;
                }
            // Any broadcast refreshes the buttons; the action is not read.
            case 24:
                ((ScaleReaderFragment2) target).updateButtons();
                return;
            // Only connectivity changes refresh the connection indicator; a missing action is
            // ignored.
            case 25:
                if (JsonHelpers.equalsNullSafe(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ((TransportRecentTreatmentListFragment) target).updateConnectivityView();
                }
                return;
            // Treatment picker. Scanned text is looked up by barcode; a T key press powers off a
            // ScanndyReader.
            case 26:
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((TreatmentPickerFragment) target).lookupByBarcode(stringExtra);
                    }
                }
                return;
            // Vaccination screen. When the drug applicator reports state 0, the reader is started
            // after a delay for the configured scale type, and a ScanndyReader plays its failure
            // signal.
            case 27:
                {
                    String action = intent.getAction();
                    // The hash check and equals must both pass. A missing STATE extra reads -1, so
                    // only an explicit state 0 proceeds.
                    if (action != null && action.hashCode() == -1301464611
                            && (action.equals("nl.leeo.drug_applicator.action.STATE_CHANGED")
                            && intent.getIntExtra("nl.leeo.drug_applicator.extra.STATE", -1) == 0)) {
                        VaccinationFragment fragment = (VaccinationFragment) target;
                        // The scale type is read from settings through the fragment's context and
                        // passed unchanged to startReaderDelayed.
                        int scaleType = WeightSensorUtils.getScaleType(fragment.requireContext());
                        fragment.startReaderDelayed(scaleType);
                        // Only a ScanndyReader can play the signal. Any other reader type, or
                        // none, leaves scanner null and skips it.
                        Reader activeReader = ReaderRegistry.getActiveReader(fragment.requireContext());
                        if (activeReader instanceof ScanndyReader) {
                            scanner = (ScanndyReader) activeReader;
                        }
                        if (scanner != null) {
                            scanner.playFailure();
                        }
                    }
                    return;
                }
            // Vaccination drug setup. Scanned text is assigned with null as the first argument.
            // The action is dereferenced directly, so every broadcast for this kind must carry
            // one.
            case 28:
                {
                    String action = intent.getAction();
                    if (!action.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED")) {
                        if (action.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                            Reader activeReader = ReaderRegistry.getActiveReader(context);
                            if (activeReader instanceof ScanndyReader
                                    && JsonHelpers.equalsNullSafe(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"), "T")) {
                                ((ScanndyReader) activeReader).powerOff();
                            }
                        }
                    } else {
                        String stringExtra = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                        ((VaccinationSetupDrugsFragment) target).assignTag(null, stringExtra);
                    }
                    return;
                }
            // Reached by kind 4 and any value outside 0 to 28. It reacts only to applicator state
            // changes while the fragment is attached.
            default:
                {
                    VaccinationSetupIdalFragment fragment = (VaccinationSetupIdalFragment) target;
                    if (fragment.isAttached() && "nl.leeo.drug_applicator.action.STATE_CHANGED".equals(intent.getAction())) {
                        // The current applicator connection is fetched through the application
                        // context. Nothing happens unless it exists and reports ready to use.
                        GattConnection connection = ApplicatorRegistry.acquireCurrent(fragment.getHostActivity().getApplicationContext());
                        if (connection != null && connection.isReadyToUse()) {
                            // A ready connection is cast to IdalDevice, so on this path the
                            // registry's current connection must be of that type.
                            IdalDevice device = (IdalDevice) connection;
                            com.google.android.material.snackbar.Snackbar tracker = fragment.idalDevice;
                            // A shown progress snackbar is dismissed before the fragment
                            // receives the device data.
                            if (tracker != null && tracker.isShownOrQueued()) {
                                fragment.idalDevice.dismiss();
                            }
                            // Device data is delivered only after any visible progress snackbar
                            // has been dismissed.
                            fragment.onIdalDataReceived(device);
                        }
                    }
                    return;
                }
        }
    }
}
