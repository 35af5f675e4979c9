/*
 * Drives a Bluetooth LE scale through GATT. connect opens the GATT link and starts a PollTask that
 * repeats every five minutes. startReading queues notification setup and a write listener on the
 * service's write characteristic, and stopReading changes the status in the shared
 * ConnectionController. Notify data goes to a BleCharacteristicCallback registered in the
 * constructor. CharacteristicListener and ConnectionStateListener run from the write queue, pick
 * the active ResponseType into state2 and reschedule timeoutTask. Capability queries answer false
 * and both weight getters return null, so this reader exposes only connection and reading control.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bluetooth.EnableNotificationOperation;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import model.Article;
import queue.WriteQueue;
import session.ProfileSession;

import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Pattern;

public final class AllScalesBleReader extends GattScaleReader {
    public static final UUID SERVICE_UUID = UUID.fromString("F000A00F-0451-4000-B000-000000000000");
    public static final UUID NOTIFY_UUID = UUID.fromString("F000A031-0451-4000-B000-000000000000");
    public static final UUID WRITE_UUID = UUID.fromString("F000A032-0451-4000-B000-000000000000");
    public static final Pattern DEVICE_NAME_PATTERN = Pattern.compile("^BLX Slave$");
    /**
     * Returned by getModelName; it stays null until something assigns it.
     */
    public String deviceName;
    public final LocalBroadcastManager settings;
    /**
     * These three ResponseType instances are fixed for each reader, and
     * CharacteristicListener.onStart stores one of them into state2.
     */
    public final ResponseType stateReading = new ResponseType(this, 1);
    public final ResponseType stateStable = new ResponseType(this, 0);
    public final ResponseType stateInit = new ResponseType(this, 2);
    public Article scaleInfo;
    /**
     * Repeating poller that connect starts. disconnect cancels and clears it, and connect cancels
     * any earlier one before it replaces it.
     */
    public PollTask pollTask2;
    public ResponseType state2;
    /**
     * One-shot PollTask. CharacteristicListener and ConnectionStateListener replace it on status
     * callbacks, and stopReading cancels it.
     */
    public PollTask timeoutTask;

    public AllScalesBleReader(Context context, BluetoothScaleDevice bluetoothScaleDevice) {
        super(context, bluetoothScaleDevice, new ConnectionController("AllScalesBLEReader", LocalBroadcastManager.getInstance(context)));

        this.settings = LocalBroadcastManager.getInstance(context);
        BleCharacteristicCallback bleCharacteristicCallback = new BleCharacteristicCallback(this);
        // Maps the notify characteristic to its handler in the GATT callback shared with the base
        // class. This is done in the constructor, so it is in place before connect runs.
        this.gattCallback.characteristicCallbacks.put(NOTIFY_UUID, bleCharacteristicCallback);
    }

    /**
     * This is only the link requirement; tare, unit change, hold, calibration and auto-connect are
     * all reported as unsupported below.
     */
    @Override
    public final boolean requiresConnection() {
        return true;
    }

    @Override
    public final String getDeviceLabel() {
        return "0000";
    }

    @Override
    public final boolean setTare(int i) {
        return false;
    }

    @Override
    public final boolean zeroScale() {
        return false;
    }

    @Override
    public final boolean supportsTare() {
        return false;
    }

    @Override
    public final boolean supportsUnitChange() {
        return false;
    }

    @Override
    public final boolean supportsHold() {
        return false;
    }

    @Override
    public final boolean supportsCalibration() {
        return false;
    }

    @Override
    public final boolean supportsAutoConnect() {
        return false;
    }

    /**
     * Tears down GATT, resets the status to 0 and stops the periodic poller; timeoutTask is
     * cancelled by stopReading, not here.
     */
    @Override
    public final void disconnect() {
        disconnectGatt();
        this.state.setStatus(0);
        PollTask pollTask = this.pollTask2;
        if (pollTask != null) {
            pollTask.cancel();
            this.pollTask2 = null;
        }
    }

    @Override
    public final Article getProtocol() {
        return this.scaleInfo;
    }

    @Override
    public final Drawable getIcon(Context context) {
        return context.getDrawable(R.drawable.ic_scale_bluetooth);
    }

    @Override
    public final String getModelName() {
        return this.deviceName;
    }

    @Override
    public final CharSequence getTitle(Context context) {
        return context.getString(R.string.reader_type_bluetooth);
    }

    @Override
    public final Integer getRawWeight() {
        return null;
    }

    @Override
    public final Integer getWeight() {
        return null;
    }

    @Override
    public final String getLogTag() {
        return "AllScalesBLEReader";
    }

    @Override
    public final boolean isExperimental() {
        return false;
    }

    @Override
    public final boolean setUnit(int i) {
        return false;
    }

    @Override
    public final boolean setMaxWeight(int i) {
        return false;
    }

    @Override
    public final boolean resetScale() {
        return false;
    }

    @Override
    public final void connect(boolean z) {
        // A connection can start only from status 0, so calls made while the status holds any
        // other value do nothing.
        if (this.state.status != 0) {
            return;
        }
        // The status moves to 1 before connectGatt, so a second call made in the meantime is
        // turned away by the check above.
        this.state.setStatus(1);

        ProfileSession profileSession = new ProfileSession(7, this, z);
        // Each attempt hands the GATT callback a fresh session that carries the caller's flag z.
        this.gattCallback.profile = profileSession;

        if (connectGatt()) {
            PollTask pollTask = this.pollTask2;
            // Any poller left from an earlier connection is cancelled before it is replaced, so
            // two pollers never run at once.
            if (pollTask != null) {
                pollTask.cancel();
            }
            PollTask pollTask2 = new PollTask(this, 1);
            this.pollTask2 = pollTask2;
            // The first run comes after 300000 ms and then every 300000 ms after that, which is
            // every five minutes.
            this.timer.schedule(pollTask2, 300000L, 300000L);
        } else {
            // connectGatt failed, so the status is rolled back to 0 and a later connect can try
            // again.
            this.state.setStatus(0);
        }
    }

    @Override
    public final boolean startReading() {
        if (isConnected()) {
            UUID uuid = SERVICE_UUID;
            // Both characteristics are looked up under the same SERVICE_UUID.
            BluetoothGattCharacteristic findCharacteristic = findCharacteristic(uuid, WRITE_UUID);
            if (findCharacteristic != null) {
                BluetoothGatt bluetoothGatt = this.gatt;
                WriteQueue writeQueue = this.writeQueue;
                if (bluetoothGatt != null) {
                    BluetoothGattCharacteristic findCharacteristic2 = findCharacteristic(uuid, NOTIFY_UUID);
                    if (findCharacteristic2 != null) {
                        // Notification setup is skipped without error if gatt is null or the
                        // notify characteristic is missing, and reading still goes ahead with the
                        // write listener.
                        bluetoothGatt.setCharacteristicNotification(findCharacteristic2, true);
                        // Enables notifications locally, then queues the matching operation so it
                        // is ordered ahead of the writes queued below.
                        writeQueue.enqueue(new EnableNotificationOperation(findCharacteristic2));
                    }
                }
                CharacteristicListener characteristicListener = new CharacteristicListener(this, findCharacteristic, 0);
                ConnectionStateListener connectionStateListener = new ConnectionStateListener(this);
                // Queued after the notification step, in this argument order.
                // CharacteristicListener type 0 may set status 512, and ConnectionStateListener
                // checks for that value.
                writeQueue.enqueue(characteristicListener, connectionStateListener);
                return true;
            }
            // The link is up but the write characteristic is missing, so the link is dropped and
            // false is returned.
            disconnect();
        }
        return false;
    }

    @Override
    public final boolean stopReading() {
        // Any pending one-shot timeout is cancelled first, whatever the connection state.
        TimerTask timerTask = this.timeoutTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (isConnected()) {
            BluetoothGatt bluetoothGatt = this.gatt;
            // isConnected reports a connection but there is no gatt handle, so the status falls
            // back to 0 and false is returned.
            if (bluetoothGatt == null) {
                this.state.setStatus(0);
            } else {
                // With a gatt handle, stopping only sets status 256 and reports success; no GATT
                // write is made here.
                this.state.setStatus(256);
                return true;
            }
        }
        return false;
    }
}
