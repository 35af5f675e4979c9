/*
 * Routes system and app broadcasts to many screens and helpers through one receiver class. The
 * constructor pairs an integer selector with a target object. onReceive switches on that selector,
 * casts the target to the type the selector expects, and acts on the intent's action and extras.
 * Selectors 0 to 16 each expect one target type, and any other value treats the target as a
 * ClockLiveData. The scale and RFID branches restart connections or reading when Wi-Fi or
 * Bluetooth comes back on, and push weight, tag and state changes into their targets. The other
 * branches refresh connectivity, sync, login, pairing or drug-applicator state. Selector and
 * target must match, because a mismatch fails with a ClassCastException on the first broadcast.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.renvotro.BluetoothReader;
import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.core.ApplicatorFilter;
import app.databinding.text.NavControllers;
import app.db.DatabaseSession;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;
import app.icons2.Colors;
import app.pigs.ClockLiveData;
import app.pigs.TimeZoneLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.ui4.BaseActivity;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.RfidReaderController;
import app.weight.filter.WeighingCallbacks;
import app.weight.filter.ScanCallback;
import app.weight.filter.WeightListener;
import app.weight.filter.WeightModule;
import adapter.RecordCursorAdapter;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.BluetoothTroubleshootActivity;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.InitialSyncActivity;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.ScaleSettingsActivity;
import eu.renrinex.android.activity.VaccinationActivity;
import handler.IntentHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import support2.SupportTicketFragment;
import app.farm.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import java.lang.ref.Reference;
import java.util.TimerTask;

/**
 * Broadcast receiver shared by several screens; {@code classId} selects the handling
 * and {@code target} is the object the broadcast is forwarded to.
 */
public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Selects the branch taken in onReceive. It is fixed at construction, so one instance always
     * handles broadcasts the same way.
     */
    public final int classId;
    /**
     * Object the broadcast is forwarded to. onReceive casts it to the type its selector expects,
     * such as WeightModule for 3 or VaccinationActivity for 15.
     */
    public final Object target;

    /**
     * Pairs a selector with its target without checking that they fit. A wrong pairing only shows
     * up as a ClassCastException when a broadcast arrives.
     */
    public ActionReceiver(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * Each branch reads the action and extras, updates its target and returns. Most branches
     * ignore actions they do not recognise. Selectors 0, 2, 7, 14, 16 and the default act on every
     * broadcast, whatever its action.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Object obj = this.target;
        // Set only when Wi-Fi has just reached the enabled state; only selector 0 uses it.
        boolean z = false;
        switch (this.classId) {
            case 0:
                ConnectScaleReaderFragment connectScaleReaderFragment = (ConnectScaleReaderFragment) obj;
                // Wi-Fi state 3 is WifiManager.WIFI_STATE_ENABLED. The default of 4 keeps a
                // missing extra from counting as enabled.
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction()) && intent.getIntExtra("wifi_state", 4) == 3) {
                    z = true;
                }
                if (z) {
                    connectScaleReaderFragment.connectScale(false);
                }
                // Runs for every broadcast, not only for Wi-Fi changes.
                connectScaleReaderFragment.refreshStatus();
                // When the scale session already reports a connection, the hosting activity
                // disconnects the shared connectedScale and closes. getContext() must be a
                // ConnectScaleReaderActivity here, or the cast fails.
                if (connectScaleReaderFragment.getScaleSession().isConnected()) {
                    ConnectScaleReaderActivity connectScaleReaderActivity = (ConnectScaleReaderActivity) connectScaleReaderFragment.getContext();
                    connectScaleReaderActivity.disconnectScale(ConnectScaleReaderActivity.connectedScale, false);
                    connectScaleReaderActivity.finish();
                    return;
                }
                return;
            case 1:
                SupportTicketFragment supportTicketFragment = (SupportTicketFragment) obj;
                // Intrinsics.areEqual accepts null, so an intent without an action is simply
                // ignored.
                if (Intrinsics.areEqual(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    supportTicketFragment.updateConnectivityState();
                    return;
                }
                return;
            case 2:
                IntentHandler intentHandler = (IntentHandler) obj;
                // These Kotlin checks throw at once if either argument is null, before the handler
                // sees the intent.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Every intent is handed over, whatever its action.
                intentHandler.handle(intent);
                return;
            case 3:
                String action = intent.getAction();
                // The string switch below would throw on a null action, so an intent without an
                // action is dropped first.
                if (action != null) {
                    WeightModule weightModule = (WeightModule) obj;
                    // When tareEnabled is false, all weight-module handling is skipped, including
                    // the final updateUi.
                    if (weightModule.tareEnabled) {
                        Fragment fragment = weightModule.owner;
                        switch (action) {
                            case "android.net.wifi.WIFI_STATE_CHANGED":
                                // Reconnects only while scanning and not paused for a tare. State
                                // 3 is WIFI_STATE_ENABLED, and the default of 0 never matches it.
                                if (weightModule.scanning && !weightModule.paused && intent.getIntExtra("wifi_state", 0) == 3) {
                                    weightModule.startConnection();
                                }
                                break;
                            case "android.bluetooth.adapter.action.STATE_CHANGED":
                                // State 12 is BluetoothAdapter.STATE_ON, so the connection
                                // restarts only after Bluetooth has fully switched on.
                                if (weightModule.scanning && !weightModule.paused && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) == 12) {
                                    weightModule.startConnection();
                                }
                                break;
                            case "nl.leeo.scale.reader.action.STATE_CHANGED":
                                // Looked up fresh on each state broadcast, and may be null when no
                                // scale is active. In that case no reconnect happens and the
                                // callbacks receive null.
                                ScaleReader activeReader = ScaleManager.getActiveReader(fragment.getContext());
                                // A reader whose flags are exactly 512 suppresses the reconnect;
                                // any other value restarts it.
                                if (weightModule.scanning && !weightModule.paused && activeReader != null && activeReader.state.flags != 512) {
                                    weightModule.startConnection();
                                }
                                // The callbacks field is held as a Fragment and cast to
                                // WeighingCallbacks, so whatever is stored there must implement
                                // that interface.
                                Fragment receiver = weightModule.callbacks;
                                if (receiver != null) {
                                    ((WeighingCallbacks) receiver).onScaleStateChanged(activeReader);
                                }
                                break;
                            case "nl.leeo.scale.reader.action.SET_TARE_COMPLETE":
                                // Tare completion counts only while paused for it. The pause ends
                                // and scanning resumes. A failure shows an error dialog, and a
                                // missing SUCCESS extra counts as a failure.
                                if (weightModule.paused) {
                                    boolean booleanExtra3 = intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false);
                                    // Cleared first, so that readings arriving afterwards are no
                                    // longer dropped by the WEIGHT_READ branch.
                                    weightModule.paused = false;
                                    if (weightModule.scanning) {
                                        weightModule.startConnection();
                                    }
                                    if (!booleanExtra3) {
                                        DialogUtils.showError(fragment.getContext(), R.string.err_scale_tare_failed);
                                    }
                                }
                                break;
                            case "nl.leeo.scale.reader.action.WEIGHT_READ":
                                // Readings that arrive while paused for a tare or not scanning are
                                // dropped entirely, including any tag they carry.
                                if (weightModule.scanning && !weightModule.paused) {
                                    int intExtra = intent.getIntExtra("nl.leeo.scale.reader.extra.WEIGHT", 0);
                                    // A missing IS_STABLE extra counts as stable, while a missing
                                    // IS_FORCED extra counts as not forced.
                                    boolean booleanExtra = intent.getBooleanExtra("nl.leeo.scale.reader.extra.IS_STABLE", true);
                                    boolean booleanExtra2 = intent.getBooleanExtra("nl.leeo.scale.reader.extra.IS_FORCED", false);
                                    Integer num = weightModule.weight;
                                    // Updates happen only on a change: a first reading, a new
                                    // value, a new stability flag, or a forced reading. Example:
                                    // 1250 stable followed by 1250 stable is ignored. 1250 stable
                                    // followed by 1250 unstable passes, and so does any forced
                                    // reading.
                                    if (num == null || num.intValue() != intExtra || weightModule.weightStable != booleanExtra || booleanExtra2) {
                                        weightModule.weight = Integer.valueOf(intExtra);
                                        weightModule.weightStable = booleanExtra;
                                        // The view is null once the fragment's view has been
                                        // destroyed. Then only the stored weight and
                                        // onWeightChanged are updated.
                                        View view = fragment.getView();
                                        if (view != null) {
                                            weightModule.updateView(view);
                                        }
                                        // getDifference is called after the new weight is stored,
                                        // so it sees the new reading.
                                        weightModule.onWeightChanged(intExtra, weightModule.getDifference(), booleanExtra, booleanExtra2);
                                    }
                                    // The tag message is forwarded on every accepted reading, even
                                    // when the weight itself did not change.
                                    if (intent.hasExtra("nl.leeo.scale.reader.extra.TAG")) {
                                        weightModule.onMessage(intent.getStringExtra("nl.leeo.scale.reader.extra.TAG"));
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // Runs after every action that reaches the switch, including unrecognised
                        // ones.
                        weightModule.updateUi();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                String action2 = intent.getAction();
                if (action2 != null) {
                    // Selector 4 drives a ReadWeightObserver, which keeps its state in LiveData
                    // rather than plain fields. reader may be null here.
                    ReadWeightObserver readWeightObserver = (ReadWeightObserver) obj;
                    ScaleReader reader = readWeightObserver.getReader();
                    switch (action2) {
                        case "android.net.wifi.WIFI_STATE_CHANGED":
                            // A Wi-Fi restart applies only to a ConfiguredScaleReader, and the
                            // Bluetooth case below only to a DeviceScaleReader. Each reader
                            // therefore reacts only to its own transport coming back.
                            if (readWeightObserver.isReading() && !readWeightObserver.resumed && (reader instanceof ConfiguredScaleReader) && intent.getIntExtra("wifi_state", 0) == 3) {
                                readWeightObserver.startReading();
                            }
                            break;
                        case "android.bluetooth.adapter.action.STATE_CHANGED":
                            if (readWeightObserver.isReading() && !readWeightObserver.resumed && (reader instanceof DeviceScaleReader) && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) == 12) {
                                readWeightObserver.startReading();
                            }
                            break;
                        case "nl.leeo.scale.reader.action.STATE_CHANGED":
                            if (reader != null) {
                                // Passes the raw STATE extra, which defaults to 0 when absent;
                                // nothing happens without a reader.
                                readWeightObserver.updateState(reader, intent.getIntExtra("nl.leeo.scale.reader.extra.STATE", 0));
                            }
                            break;
                        case "nl.leeo.scale.reader.action.SET_TARE_COMPLETE":
                            // In this branch, resumed marks a pending tare. Readings are ignored
                            // while it is set. Tare completion clears it, reports any failure and
                            // restarts reading.
                            if (readWeightObserver.resumed) {
                                boolean booleanExtra6 = intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false);
                                readWeightObserver.resumed = false;
                                if (!booleanExtra6) {
                                    // The context is held through a Reference and may already be
                                    // cleared. In that case no error dialog is shown.
                                    Reference<Context> reference = readWeightObserver.contextRef;
                                    Context context2 = reference != null ? (Context) reference.get() : null;
                                    if (context2 != null) {
                                        DialogUtils.showError(context2, R.string.err_scale_tare_failed);
                                    }
                                }
                                if (readWeightObserver.isReading()) {
                                    readWeightObserver.startReading();
                                }
                            }
                            break;
                        case "nl.leeo.scale.reader.action.WEIGHT_READ":
                            if (readWeightObserver.isReading() && !readWeightObserver.resumed) {
                                int intExtra2 = intent.getIntExtra("nl.leeo.scale.reader.extra.WEIGHT", 0);
                                boolean booleanExtra4 = intent.getBooleanExtra("nl.leeo.scale.reader.extra.IS_STABLE", true);
                                boolean booleanExtra5 = intent.getBooleanExtra("nl.leeo.scale.reader.extra.IS_FORCED", false);
                                MutableLiveData<Integer> mutableLiveData = readWeightObserver.difference;
                                MutableLiveData mutableLiveData2 = readWeightObserver.stable;
                                WeightListener weightListener = readWeightObserver.listener;
                                // Uses the same change test as the weight-module branch, compared
                                // against the LiveData values. A null current value counts as
                                // different, so the first reading always passes.
                                if (booleanExtra5 || !Integer.valueOf(intExtra2).equals(readWeightObserver.weight.getValue()) || !Boolean.valueOf(booleanExtra4).equals(mutableLiveData2.getValue())) {
                                    // The difference is taken against the current target value
                                    // first. Weight, difference and stable are then published in
                                    // that order.
                                    Integer computeDifference = readWeightObserver.computeDifference(intExtra2, (Integer) readWeightObserver.target.getValue());
                                    readWeightObserver.weight.setValue(Integer.valueOf(intExtra2));
                                    mutableLiveData.setValue(computeDifference);
                                    mutableLiveData2.setValue(Boolean.valueOf(booleanExtra4));
                                    // A difference of zero or less cancels the outstanding request
                                    // before the listener is told.
                                    if (computeDifference.intValue() <= 0) {
                                        readWeightObserver.cancelRequest();
                                    }
                                    if (weightListener != null) {
                                        weightListener.onWeightRead(readWeightObserver, computeDifference, booleanExtra4, booleanExtra5);
                                    }
                                }
                                // A TAG extra that is present but null is ignored. Otherwise it is
                                // published as a tag and passed to the listener.
                                if (intent.hasExtra("nl.leeo.scale.reader.extra.TAG")) {
                                    String stringExtra = intent.getStringExtra("nl.leeo.scale.reader.extra.TAG");
                                    if (stringExtra != null) {
                                        readWeightObserver.tareRequest.setValue(ReaderRegistry.createTagFromString(stringExtra));
                                        if (weightListener != null) {
                                            weightListener.onMessage(stringExtra);
                                        }
                                    }
                                }
                            }
                            break;
                        case "nl.leeo.scale.reader.action.BATTERY_CHANGED":
                            if (reader != null) {
                                // Refreshed only while a reader is available.
                                readWeightObserver.lastWeight.setValue(reader.getProtocol());
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action3 = intent.getAction();
                if (action3 != null) {
                    RfidReaderController rfidReaderController = (RfidReaderController) obj;
                    // Dispatches on hashCode, then checks equals in each case. Another string with
                    // the same hash fails the equals test and returns without action.
                    switch (action3.hashCode()) {
                        case -2066963168:
                            // Barcodes are ignored unless the controller supports them. Blank text
                            // is dropped, and only a BarcodeCallback receives the rest.
                            if (!action3.equals("nl.leeo.rfid.reader.action.BARCODE_SCANNED") || !rfidReaderController.barcodeSupported) {
                                return;
                            }
                            String stringExtra2 = intent.getStringExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT");
                            if (stringExtra2 != null && !StringsKt.isBlank(stringExtra2)) {
                                ScanCallback scanCallback = rfidReaderController.callback;
                                if (scanCallback instanceof BarcodeCallback) {
                                    ((BarcodeCallback) scanCallback).onBarcode(stringExtra2);
                                    return;
                                }
                                return;
                            }
                            return;
                        case -1824651083:
                            if (!action3.equals("nl.leeo.rfid.reader.action.STATE_CHANGED")) {
                                return;
                            }
                            // The active reader is looked up fresh and may be null. The raw STATE
                            // extra defaults to 0.
                            rfidReaderController.updateState(ReaderRegistry.getActiveReader(context), intent.getIntExtra("nl.leeo.rfid.reader.extra.STATE", 0));
                            return;
                        case -1530327060:
                            // Once Bluetooth is fully on (state 12, STATE_ON), an enabled
                            // controller resets.
                            if (action3.equals("android.bluetooth.adapter.action.STATE_CHANGED") && rfidReaderController.isEnabled() && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) == 12) {
                                rfidReaderController.reset();
                                return;
                            }
                            return;
                        case -1087309199:
                            if (!action3.equals("nl.leeo.rfid.reader.action.BATTERY_CHANGED")) {
                                return;
                            }
                            Reader activeReader2 = ReaderRegistry.getActiveReader(context);
                            // Battery changes republish the active reader's info. With no active
                            // reader, nothing changes.
                            if (activeReader2 != null) {
                                rfidReaderController.infoData.setValue(activeReader2.getInfo());
                                return;
                            }
                            return;
                        case -231069254:
                            // Tags are ignored while the controller is disabled or busy, and an
                            // intent without a TAG_ID extra is dropped.
                            if (!action3.equals("nl.leeo.rfid.reader.action.TAG_SCANNED") || !rfidReaderController.isEnabled() || rfidReaderController.isBusy()) {
                                return;
                            }
                            String stringExtra3 = intent.getStringExtra("nl.leeo.rfid.reader.extra.TAG_ID");
                            if (stringExtra3 != null) {
                                rfidReaderController.callback.onReaderError(rfidReaderController, stringExtra3);
                                return;
                            }
                            return;
                        case 1066820881:
                            if (!action3.equals("nl.leeo.rfid.reader.action.READ_CANCELED")) {
                                return;
                            }
                            // A canceled read stops the controller.
                            rfidReaderController.stop();
                            return;
                        case 1866869169:
                            if (!action3.equals("nl.leeo.rfid.reader.action.KEY_PRESSED")) {
                                return;
                            }
                            // Key presses are read per reader type. Enter on a BluetoothReader
                            // resets a controller that is enabled and busy. T on a ScanndyReader,
                            // with barcode support, may switch the mode and then powers the reader
                            // off. Any other key or reader is ignored.
                            Reader activeReader3 = ReaderRegistry.getActiveReader(context);
                            if ((activeReader3 instanceof BluetoothReader) && "Enter".equals(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID"))) {
                                if (!rfidReaderController.isEnabled() || !rfidReaderController.isBusy()) {
                                    return;
                                }
                                rfidReaderController.reset();
                                return;
                            } else if ((activeReader3 instanceof ScanndyReader) && "T".equals(intent.getStringExtra("nl.leeo.rfid.reader.extra.KEY_ID")) && rfidReaderController.barcodeSupported) {
                                // The mode changes when the controller is enabled and either idle
                                // or asked to pause. powerOff below runs in either case.
                                if (rfidReaderController.isEnabled() && (!rfidReaderController.isBusy() || rfidReaderController.pauseRequested)) {
                                    rfidReaderController.setMode(6500);
                                }
                                ((ScanndyReader) activeReader3).powerOff();
                                return;
                            } else {
                                return;
                            }
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 6:
                // The intent is checked for null before its action is read. Only the decoder's
                // showdecodedata action is handled.
                if ("com.speedata.showdecodedata".equals(intent == null ? null : intent.getAction())) {
                    Log.i("Barcode", intent.getStringExtra("message"));
                    ((LocalBroadcastManager) obj).sendBroadcast(new Intent("nl.leeo.rfid.reader.action.BARCODE_SCANNED").setPackage("eu.renrinex.android").putExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT", intent.getStringExtra("message")));
                    return;
                }
                return;
            case 7:
                ((BroadcastReceiverConstraintTracker) obj).onBroadcastReceive(intent);
                return;
            case 8:
                if (intent.getAction() != null && "eu.renrinex.action.API_ACTION_SENT".equals(intent.getAction())) {
                    ApiActionListActivity apiActionListActivity = (ApiActionListActivity) obj;
                    // Pending records are reloaded only when both the adapter and a still-open
                    // database session exist. A closed session is left alone.
                    RecordCursorAdapter recordCursorAdapter = apiActionListActivity.adapter;
                    if (recordCursorAdapter != null) {
                        DatabaseSession databaseSession = apiActionListActivity.pendingQuery;
                        if (databaseSession != null && !databaseSession.closed) {
                            recordCursorAdapter.reloadPending(databaseSession);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                String action4 = intent.getAction();
                if (action4 != null) {
                    BaseActivity baseActivity = (BaseActivity) obj;
                    // Each recognised action maps to one activity call. An RFID reader state
                    // change rebuilds the options menu.
                    switch (action4) {
                        case "nl.leeo.rfid.reader.action.STATE_CHANGED":
                            baseActivity.invalidateOptionsMenu();
                            break;
                        case "eu.renrinex.action.SYNC_STARTED":
                            baseActivity.onSyncStarted();
                            break;
                        case "eu.renrinex.action.AUTHORIZATION_CONTEXT_CHANGED":
                            // Both session-loss cases show the message as a long, centred toast
                            // built from the dialog's view (gravity 17 is Gravity.CENTER, duration
                            // 1 is LENGTH_LONG). They then differ. An invalidated authorization
                            // context opens InitialSyncActivity, while a revoked token navigates
                            // back.
                            DialogUtils dialogUtils = new DialogUtils(baseActivity, 2131099949);
                            dialogUtils.setTitle(R.string.err_session_invalidated);
                            dialogUtils.setMessage(R.string.err_session_invalidated_long);
                            dialogUtils.setOptions(false, true);
                            Toast toast = new Toast(baseActivity);
                            toast.setView((View) dialogUtils.view);
                            toast.setGravity(17, 0, 0);
                            toast.setDuration(1);
                            toast.show();
                            baseActivity.startActivityForResult(new Intent(baseActivity, InitialSyncActivity.class), -1);
                            break;
                        case "eu.renrinex.action.API_TOKEN_REVOKED":
                            DialogUtils dialogUtils2 = new DialogUtils(baseActivity, 2131099788);
                            dialogUtils2.setTitle(R.string.login_failed_title);
                            dialogUtils2.setMessage(R.string.login_failed_msg);
                            dialogUtils2.setOptions(false, true);
                            Toast toast2 = new Toast(baseActivity);
                            toast2.setView((View) dialogUtils2.view);
                            toast2.setGravity(17, 0, 0);
                            toast2.setDuration(1);
                            toast2.show();
                            baseActivity.navigateBack();
                            break;
                        case "eu.renrinex.action.API_TOKEN_INVALID":
                            baseActivity.showLoginDialog();
                            break;
                        case "eu.renrinex.action.SYNC_FINISHED":
                            // SyncResult reads the sync outcome from the intent's extras.
                            baseActivity.handleSyncResult(new app.sync.SyncResult(intent));
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 10:
                String action5 = intent.getAction();
                // A pairing request gets a PIN from the first match: a known reader's model name,
                // otherwise a scale's device label. A blank value or no match sets no PIN.
                if (action5 != null && "android.bluetooth.device.action.PAIRING_REQUEST".equals(action5)) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (bluetoothDevice != null) {
                        BluetoothTroubleshootActivity bluetoothTroubleshootActivity = (BluetoothTroubleshootActivity) obj;
                        // A reader match ends the search even when its model name is blank. The
                        // scale lookup is tried only when no reader matches.
                        DeviceReader connectReader = ReaderRegistry.connectReader(bluetoothTroubleshootActivity, bluetoothDevice);
                        if (connectReader != null) {
                            if (!StringUtils.isBlank(connectReader.getModelName())) {
                                BluetoothHelper.setPairingPin(bluetoothTroubleshootActivity, bluetoothDevice, connectReader.getModelName());
                                return;
                            }
                            return;
                        }
                        DeviceScaleReader readerForDevice = ScaleManager.getReaderForDevice(bluetoothTroubleshootActivity, bluetoothDevice);
                        if (readerForDevice != null && !StringUtils.isBlank(readerForDevice.getDeviceLabel())) {
                            BluetoothHelper.setPairingPin(bluetoothTroubleshootActivity, bluetoothDevice, readerForDevice.getDeviceLabel());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
                if (Intrinsics.areEqual(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    ((ErrorCorrectionActivity) obj).updateLayoutVisibility();
                    return;
                }
                return;
            case 12:
                if ("eu.renrinex.action.SYNC_PROGRESS".equals(intent.getAction())) {
                    // Progress defaults to 0 of 0 when the extras are missing, and the entity name
                    // may be null.
                    CharSequence charSequenceExtra = intent.getCharSequenceExtra("nl.leeo.extra.SYNC_ENTITY");
                    int intExtra3 = intent.getIntExtra("nl.leeo.extra.PROGRESS_CURRENT", 0);
                    int intExtra4 = intent.getIntExtra("nl.leeo.extra.PROGRESS_MAX", 0);
                    boolean z2 = InitialSyncActivity.syncStarted;
                    ((InitialSyncActivity) obj).updateProgress(charSequenceExtra, intExtra3, intExtra4);
                    return;
                }
                return;
            case 13:
                if (intent.getAction() != null && "eu.renrinex.action.API_ACTION_SENT".equals(intent.getAction())) {
                    MainActivity mainActivity = (MainActivity) obj;
                    int i7 = MainActivity.DEFAULT_TAB;
                    // Each sent API action refreshes the sync status shown.
                    mainActivity.updateSyncStatus();
                    return;
                }
                return;
            case 14:
                ScaleSettingsActivity scaleSettingsActivity = (ScaleSettingsActivity) obj;
                // The scale view is refreshed for every broadcast, before the tare result is
                // looked at.
                scaleSettingsActivity.updateScaleView();
                if ("nl.leeo.scale.reader.action.SET_TARE_COMPLETE".equals(intent.getAction())) {
                    // A successful tare shows a confirmation dialog and closes the screen. A
                    // failure, or a missing SUCCESS extra, shows an error, clears busy and
                    // refreshes the view again.
                    if (intent.getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false)) {
                        DialogUtils dialogUtils3 = new DialogUtils(scaleSettingsActivity, 2131100940);
                        dialogUtils3.setIcon(Colors.SUCCESS);
                        dialogUtils3.setTitle(R.string.inf_scale_tare_complete);
                        dialogUtils3.show();
                        scaleSettingsActivity.finish();
                        return;
                    }
                    DialogUtils.showError(scaleSettingsActivity, R.string.err_scale_tare_failed);
                    scaleSettingsActivity.busy = false;
                    scaleSettingsActivity.updateScaleView();
                    return;
                }
                return;
            case 15:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action6 = intent.getAction();
                if (action6 != null) {
                    VaccinationActivity vaccinationActivity = (VaccinationActivity) obj;
                    // Uses the same hash-then-equals dispatch as selector 5. Each applicator
                    // action looks up the current connection and passes it to the view model only
                    // when ApplicatorFilter accepts it. The cast to IdalDevice relies on that
                    // check.
                    switch (action6.hashCode()) {
                        case -1785847005:
                            if (!action6.equals("nl.leeo.drug_applicator.action.DEVICE_INFO_CHANGED")) {
                                return;
                            }
                            GattConnection acquireCurrent = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                            if (ApplicatorFilter.accepts(acquireCurrent)) {
                                vaccinationActivity.getViewModel().onApplicatorChanged(context, (IdalDevice) acquireCurrent);
                                return;
                            }
                            return;
                        case -1301464611:
                            if (action6.equals("nl.leeo.drug_applicator.action.STATE_CHANGED")) {
                                GattConnection acquireCurrent2 = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                                // Ready means a current connection that reports isReadyToUse. A
                                // null connection counts as not ready.
                                boolean z3 = acquireCurrent2 != null && acquireCurrent2.isReadyToUse();
                                // A drop to not-ready is logged when the view model still shows
                                // the applicator as connected. That value is read before
                                // onApplicatorChanged runs.
                                if (!z3 && Intrinsics.areEqual(vaccinationActivity.getViewModel().applicatorConnected.getValue(), Boolean.TRUE)) {
                                    AnalyticsLogger.logEvent(7);
                                }
                                if (ApplicatorFilter.accepts(acquireCurrent2)) {
                                    vaccinationActivity.getViewModel().onApplicatorChanged(context, (IdalDevice) acquireCurrent2);
                                    // A ready applicator starts its session and info polling and
                                    // dismisses a visible connecting snackbar. One that is not
                                    // ready schedules the timer instead.
                                    if (z3) {
                                        IdalDevice idalDevice = (IdalDevice) acquireCurrent2;
                                        idalDevice.startSession();
                                        idalDevice.startInfoPolling();
                                        Snackbar snackbar = vaccinationActivity.snackbar;
                                        if (snackbar != null && snackbar.isShown()) {
                                            snackbar.dismiss();
                                        }
                                    } else {
                                        vaccinationActivity.scheduleTimer();
                                    }
                                }
                                // The pending timer is canceled whenever the applicator is ready,
                                // even if the filter rejected it.
                                TimerTask timerTask = vaccinationActivity.timerTask;
                                if (z3 && timerTask != null) {
                                    timerTask.cancel();
                                    return;
                                }
                                return;
                            }
                            return;
                        case -678546270:
                            if (!action6.equals("nl.leeo.drug_applicator.action.BATTERY_STATUS_CHANGED")) {
                                return;
                            }
                            GattConnection acquireCurrent3 = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                            if (ApplicatorFilter.accepts(acquireCurrent3)) {
                                vaccinationActivity.getViewModel().onApplicatorChanged(context, (IdalDevice) acquireCurrent3);
                                return;
                            }
                            return;
                        case 71439047:
                            if (action6.equals("nl.leeo.drug_applicator.action.DRUG_APPLIED")) {
                                GattConnection acquireCurrent4 = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                                String stringExtra4 = intent.getStringExtra("nl.leeo.idal.extra.DEVICE_SERIAL");
                                // The view model is updated only when the event came from the
                                // current applicator, matched by serial. A different or missing
                                // serial skips the update.
                                if (ApplicatorFilter.accepts(acquireCurrent4) && Intrinsics.areEqual(((IdalDevice) acquireCurrent4).deviceInfo.serial, stringExtra4)) {
                                    vaccinationActivity.getViewModel().onApplicatorChanged(context, (IdalDevice) acquireCurrent4);
                                }
                                // Navigation through the scan-overview action happens for every
                                // DRUG_APPLIED event, whichever device sent it. It is skipped when
                                // that screen is already shown or there is no current destination.
                                NavController navController = NavControllers.getNavController(vaccinationActivity, R.id.nav_host_fragment);
                                NavDestination currentDestination = navController.getCurrentDestination();
                                if (currentDestination != null && currentDestination.getId() != R.id.vaccination_scan_overview_fragment) {
                                    navController.navigate(R.id.action_vaccinationScanOverviewFragment, null, null);
                                    return;
                                }
                                return;
                            }
                            return;
                        case 1268413335:
                            if (!action6.equals("nl.leeo.idal.action.COUNTERS_CHANGED")) {
                                return;
                            }
                            GattConnection acquireCurrent32 = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                            if (ApplicatorFilter.accepts(acquireCurrent32)) {
                                vaccinationActivity.getViewModel().onApplicatorChanged(context, (IdalDevice) acquireCurrent32);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 16:
                ((TimeZoneLiveData) obj).refreshTimeZone();
                return;
            default:
                // Any selector not matched above lands here. The target is treated as a
                // ClockLiveData, and the current time is published on each broadcast.
                ClockLiveData clockLiveData = (ClockLiveData) obj;
                clockLiveData.setValue(clockLiveData.currentTime());
                return;
        }
    }

    /**
     * Builds the selector 6 barcode relay, which re-broadcasts decoded text through the given
     * LocalBroadcastManager.
     */
    public ActionReceiver(LocalBroadcastManager broadcastManager) {
        this.classId = 6;
        this.target = broadcastManager;
    }
}
