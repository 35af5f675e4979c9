/*
 * Connection object for one IDAL applicator. It owns the GATT link, the command queue and the
 * reported state: device info, battery, session and counters. onConnected opens the GATT link and
 * starts a queue watchdog, and disconnect tears it down. Commands are queued through
 * enqueueCommands. Each command's onStart swaps messageHandler, so the replies arriving on
 * READ_CHARACTERISTIC_UUID are parsed for that command. Parsers write state back into these public
 * fields and announce changes through local broadcasts.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;

import app.bluetooth.NoOpOperation;
import app.connection.BluetoothConnection;

import parser.PatternParser;

import T6.ActivityResultOptions;

import model.Article;

import device.session.DeviceSessionManager;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.text.Regex;

public final class IdalDevice extends GattConnection {
    public static final Regex IDAL_NAME_PATTERN = new Regex("^IDAL.*$");
    public static final UUID SERVICE_UUID = UUID.fromString("6E400001-C352-11E5-953D-0002A5D5C51B");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("6E400002-C352-11E5-953D-0002A5D5C51B");
    public static final UUID READ_CHARACTERISTIC_UUID = UUID.fromString("6E400003-C352-11E5-953D-0002A5D5C51B");

    /**
     * statusPollTask is cancelled on disconnect. infoPollTask is replaced by startInfoPolling, and
     * PollTask cancels itself once the link is gone.
     */
    public PollTask statusPollTask;
    public PollTask infoPollTask;
    public final androidx.localbroadcastmanager.content.LocalBroadcastManager broadcaster;
    public final VaccSessionHandler vaccSessionHandler;
    public DeviceInfo deviceInfo;
    public SessionInfo session;
    public Article batteryStatus;
    /**
     * Shot count from the last VaccSession reply, used to derive the delta added to the totals. It
     * is cleared whenever the session changes.
     */
    public Integer lastShotCount;
    public Integer lastCounter;
    public Integer totalShots;
    public Integer totalRinses;
    public Integer totalRestarts;
    public Integer totalCounterH;
    /**
     * Parser for the reply to the command now running. Commands replace it in their onStart.
     */
    public PatternParser messageHandler;

    public IdalDevice(Context context, BluetoothConnection configuration) {
        super(context, configuration);
        broadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        // The device's own session parser treats a first sighting of a session as one applied shot
        // (emitOnFirst true).
        vaccSessionHandler = new VaccSessionHandler(this, true);
        deviceInfo = new DeviceInfo(null, null, null);
        // Seeding from the saved serial also broadcasts DEVICE_INFO_CHANGED, so observers see it
        // before any reply.
        if (configuration.serial != null)
            setDeviceInfo(new DeviceInfo(configuration.serial, null, null));
        // Registers the handler for data arriving on the read characteristic.
        commandProcessor.characteristicCallbacks.put(READ_CHARACTERISTIC_UUID, new ApplicatorRef(this));
    }

    public BluetoothGattService getIdalService() {
        var service = gatt != null ? gatt.getService(SERVICE_UUID) : null;
        // A missing service on a link that claims to be ready forces a disconnect. Callers then
        // get null and must skip their command.
        if (service == null && isReadyToUse()) disconnect();
        return service;
    }

    @Override
    public void onConnected() {
        // Proceeds only from status 0 or when there is no GATT object yet, so a second call during
        // an active connection does nothing.
        if (controller.status != 0 && gatt != null) return;
        commandProcessor.profile = new ActivityResultOptions(this);
        Context context = appContext.get();
        if (context == null) return;

        // Moves the controller from status 0 to 1 before connecting.
        controller.compareAndSetStatus(new int[]{0}, 1);
        var btDevice = getDevice();

        try {
            // autoConnect is false, and commandProcessor receives the GATT callbacks.
            BluetoothGatt currentGatt = btDevice.connectGatt(context, false, commandProcessor);
            if (currentGatt != null) {
                // The previous link is closed only after a new one exists, so a failed connectGatt
                // keeps the old GATT object.
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                gatt = currentGatt;
                commandQueue.gatt = currentGatt;
                if (pendingTask != null) pendingTask.cancel();
                // Only one watchdog runs. It starts 5 s after connecting and then ticks every
                // second.
                pendingTask = new QueueWatchdogTask(this);
                timer.schedule(pendingTask, 5000, 1000);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // Connection refused by the platform or missing permission: the status goes back to
            // idle so a later onConnected can retry.
            controller.setStatus(0);
        }
    }

    public void startInfoPolling() {
        // Cancelling first keeps a single info poller. The new one runs at once and then every 5
        // s.
        if (infoPollTask != null) {
            infoPollTask.cancel();
        }
        infoPollTask = new PollTask(this, 0);
        timer.schedule(infoPollTask, 0, 5000);
    }

    public static void notifyBattery(IdalDevice device, byte percentage) {
        var status = new Article(percentage, false);
        // The status is stored every time, but a broadcast goes out only when it differs from the
        // previous one under Objects.equals.
        boolean isEqual = Objects.equals(device.batteryStatus, status);
        device.batteryStatus = status;
        if (!isEqual) {
            var intent = new Intent("nl.leeo.drug_applicator.action.BATTERY_STATUS_CHANGED")
                    .putExtra("nl.leeo.drug_applicator.extra.BATTERY_PERCENTAGE", (int) percentage);
            device.broadcaster.sendBroadcast(intent);
        }
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // Broadcasts on every call, even when the info is unchanged.
        this.deviceInfo = deviceInfo;
        var intent = new Intent("nl.leeo.drug_applicator.action.DEVICE_INFO_CHANGED");
        broadcaster.sendBroadcast(intent);
    }

    public void startSession() {
        Context context = appContext.get();
        // Pending analytics are sent before the new session begins.
        if (context != null) DeviceSessionManager.sendPendingAnalytics(context);
        var gattService = getIdalService();
        if (gattService == null) return;
        // The StartSession reply is parsed by DeviceMessageHandler kind 1, which creates the local
        // session.
        enqueueCommands(new InfoCharacteristicCommand(this, gattService, 6), new NoOpOperation());
    }

    /**
     * The applicator's data has gone into the vaccination being set up: the device starts a new
     * session, so the shots it counts from now on belong to this vaccination.
     */
    public void markImported() {
        startSession();
    }

    @Override
    public void disconnect() {
        // The watchdog is stopped and the queue emptied before the link closes, so no queued write
        // runs against a closed GATT object.
        if (pendingTask != null) pendingTask.cancel();
        pendingTask = null;
        commandQueue.busy = false;
        ((ConcurrentLinkedQueue<?>) commandQueue.pending).clear();
        // SecurityException is swallowed so teardown always finishes: gatt is nulled and the
        // status reset to 0.
        if (gatt != null) try {
            gatt.disconnect();
            gatt.close();
        } catch (SecurityException ignored) {
        }
        gatt = null;
        controller.setStatus(0);
        if (statusPollTask != null) statusPollTask.cancel();
        statusPollTask = null;
    }

    /** Whether the device is still listed as connected (isDeviceConnected). */
    public boolean isConnected() {
        return isDeviceConnected();
    }

    /** The service the info commands are written to (getIdalService). */
    public BluetoothGattService getInfoService() {
        return getIdalService();
    }

    /** Queues the commands in order (enqueueCommands). */
    public void enqueue(app.bluetooth.GattOperation... commands) {
        enqueueCommands(commands);
    }
}
