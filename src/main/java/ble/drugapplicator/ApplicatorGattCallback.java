/*
 * Routes Android GATT events for two device kinds through one class. Mode 0, set by the Function0
 * constructor, serves the applicator; any other mode, set by the disconnect-task constructor,
 * serves the scale reader. A connect event starts service discovery, and discovery readies the
 * shared WriteQueue, then enqueues notification setup and command/placeholder sequences for the
 * device. Each read, write, descriptor, MTU and reliable-write callback hands its status to the
 * queue. Each notification is routed by characteristic UUID and then completes a pending
 * NoOpOperation, so queued commands advance one reply at a time.
 */
package ble.drugapplicator;

import parser.PatternParser;

import session.ProfileSession;

import kotlin.jvm.functions.Function0;


import connection.ConnectionController;

import T6.ActivityResultOptions;

import queue.WriteQueue;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Arrays;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.farm.util.JsonHelpers;

import app.helpers.AppHelper;

import scale.reader.AllScalesBleReader;
import scale.reader.CharacteristicListener;
import scale.reader.CharacteristicListener2;
import scale.reader.ConnectionStateListener;

import app.bluetooth.EnableNotificationOperation;
import app.bluetooth.NoOpOperation;

/**
 * One GATT callback for two device kinds: mode 0 (Function0 constructor) drives the drug
 * applicator, mode 1 (DispatchRunnable2 constructor) the scale reader. Every finished GATT
 * operation is reported to the shared write queue.
 */
public final class ApplicatorGattCallback extends BluetoothGattCallback {
    /**
     * Queue shared with the device object. Every completion callback below reports its status
     * here, and discovery requires the queue's gatt to be set before marking it ready.
     */
    public final WriteQueue transport;
    /**
     * Selects the branch in each switch: 0 takes the applicator path, and every other value falls
     * to the default scale-reader path.
     */
    public int mode = 0;
    /**
     * Cast to ConnectionController in both modes, so one of the three-argument constructors must
     * have been used before connection events arrive.
     */
    public Object connection;
    /**
     * Holds a Function0 in mode 0, invoked on disconnect, and the disconnect task in mode 1, run
     * as a Runnable on disconnect.
     */
    public Object callback;
    /**
     * Assigned from outside. It is cast to ActivityResultOptions in mode 0 and to ProfileSession
     * in mode 1; while it is null, discovery performs no device setup.
     */
    public Object profile;
    /**
     * Maps a characteristic UUID to its notification target: ApplicatorRef values in mode 0 and
     * CharacteristicListener2 values otherwise. The single-argument constructor leaves it null.
     */
    public ConcurrentHashMap characteristicCallbacks;

    /**
     * Leaves mode at 0 and connection, callback and the map unset. The other constructors chain
     * here first, so transport is always assigned.
     */
    public ApplicatorGattCallback(WriteQueue transport) {
        this.transport = transport;
    }

    public ApplicatorGattCallback(ConnectionController connection, WriteQueue transport, scale.reader.GattDisconnectTask disconnectTask) {
        this(transport);
        // Mode 1 routes every switch to the scale-reader branch, and the disconnect task becomes
        // the callback run when the link drops.
        mode = 1;
        this.characteristicCallbacks = new ConcurrentHashMap();
        this.connection = connection;
        this.callback = disconnectTask;
    }

    public ApplicatorGattCallback(ConnectionController connection, WriteQueue transport, Function0 dispatcher) {
        this(transport);
        this.connection = connection;
        this.callback = dispatcher;
        this.characteristicCallbacks = new ConcurrentHashMap();
        mode = 0;
    }

    /**
     * Connection state handling of the drug applicator variant (mode 0).
     *
     * @param gatt     the GATT client whose state changed
     * @param status   GATT operation status
     * @param newState new connection state
     */
    private void handleStateChange(BluetoothGatt gatt, int status, int newState) {
        // Starting discovery, or clearing queue readiness, happens before the controller is
        // updated.
        updateConnectionState(gatt, status, newState);

        ConnectionController controller = (ConnectionController) this.connection;
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The controller state is replaced first, and the dispatcher runs after it.
            controller.updateState(new DisconnectedColor());
            ((Function0) this.callback).invoke();
        } else if (newState != BluetoothProfile.STATE_CONNECTED) {
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                controller.setConnectionState(1);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                controller.setConnectionState(0);
            }
        } else {
            // Under statusLock the status moves to 2 unless it is currently -256. For example, 0
            // becomes 2, while -256 stays -256.
            synchronized (controller.statusLock) {
                int currentStatus = controller.status;
                int newStatus = 2;
                // keep the special -256 status, otherwise move to 2
                if (JsonHelpers.containsFlag(new int[]{-256}, currentStatus)) {
                    newStatus = currentStatus;
                }
                // setStatus is called only when the value actually differs, so a repeated connect
                // event leaves an unchanged status untouched.
                if (newStatus != controller.status) {
                    controller.setStatus(newStatus);
                }
            }
        }
    }

    /**
     * Called after a characteristic value has been delivered to its specific callback.
     * Completes the current write-queue operation when it is a no-op placeholder.
     *
     * @param gatt           the GATT client
     * @param characteristic the characteristic that was changed
     * @param value          the new value
     */
    public final void handleCharacteristicValue(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // The value is not inspected. A notification advances the queue only when its current
        // operation is a NoOpOperation placeholder, completing it with status 0; any other
        // operation is left to its own completion callback.
        WriteQueue tr = this.transport;
        if (tr.currentOperation instanceof NoOpOperation) {
            tr.completeOperation(0);
        }
    }

    public final void updateConnectionState(BluetoothGatt gatt, int status, int newState) {
        // A connect starts service discovery, whose callback later readies the queue.
        // Disconnecting clears ready, while disconnected and connecting states return without
        // touching the queue.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else {
            if (newState != BluetoothProfile.STATE_DISCONNECTING) {
                return;
            }
            this.transport.ready = false;
        }
    }

    public final void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        // Throws IllegalStateException if the queue has no gatt. Otherwise it marks the queue
        // ready and calls processNext, so operations queued before discovery can begin.
        super.onServicesDiscovered(gatt, status);
        WriteQueue tr = this.transport;
        if (tr.gatt == null) {
            throw new IllegalStateException("You must first set the GATT");
        }
        tr.ready = true;
        tr.processNext();
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Mode 0 delegates the whole event to handleStateChange. The default branch repeats the
        // same steps with the Runnable callback, stateLock and target status 256.
        switch (this.mode) {
            case 0:
                handleStateChange(gatt, status, newState);
                break;
            default:
                updateConnectionState(gatt, status, newState);
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    ((Runnable) this.callback).run();
                } else if (newState != BluetoothProfile.STATE_CONNECTED) {
                    if (newState == BluetoothProfile.STATE_CONNECTING) {
                        ((ConnectionController) this.connection).setConnectionState(1);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                        ((ConnectionController) this.connection).setConnectionState(0);
                    }
                } else {
                    ConnectionController controller = (ConnectionController) this.connection;
                    // Same rule as mode 0 but with target 256: status 0 becomes 256, and -256 is
                    // kept.
                    synchronized (controller.stateLock) {
                        int newStatus = controller.status;
                        // keep the special -256 status, otherwise move to 256
                        if (!JsonHelpers.containsFlag(new int[]{-256}, newStatus)) {
                            newStatus = 256;
                        }
                        if (controller.status != newStatus) {
                            controller.setStatus(newStatus);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        switch (this.mode) {
            case 0:
                // The queue is readied before any setup is enqueued. compareAndSetStatus with {2}
                // and 256 is then called whether or not setup ran.
                handleServicesDiscovered(gatt, status);
                ActivityResultOptions options = (ActivityResultOptions) this.profile;
                if (options != null) {
                    BluetoothGattService service = gatt.getService(IdalDevice.SERVICE_UUID);
                    BluetoothGattCharacteristic characteristic = null;
                    BluetoothGattCharacteristic characteristic2 = null;
                    if (service != null) {
                        characteristic = service.getCharacteristic(IdalDevice.READ_CHARACTERISTIC_UUID);
                    }
                    if (service != null) {
                        characteristic2 = service.getCharacteristic(IdalDevice.READ_CHARACTERISTIC_UUID);
                    }
                    IdalDevice idalDevice = (IdalDevice) options.target;
                    // Both characteristic lookups must succeed. If the service or either lookup is
                    // missing, the device is disconnected and no commands or poll task are set up.
                    if (characteristic == null || characteristic2 == null) {
                        idalDevice.disconnect();
                    } else {
                        // Notifications are enabled on the client, and the
                        // EnableNotificationOperation is enqueued ahead of every command so it
                        // runs first.
                        gatt.setCharacteristicNotification(characteristic, true);
                        EnableNotificationOperation notifyOperation = new EnableNotificationOperation(characteristic);
                        idalDevice.commandQueue.enqueue(notifyOperation);
                        // Each NoOpOperation holds the queue until one notification arrives, so
                        // the placeholders after a command count the replies awaited for it: four
                        // after info command 2, one after info command 3 and five after the
                        // counter command.
                        idalDevice.enqueueCommands(new InfoCharacteristicCommand(idalDevice, service, 2),
                                new NoOpOperation(), new NoOpOperation(), new NoOpOperation(), new NoOpOperation(),
                                new InfoCharacteristicCommand(idalDevice, service, 3), new NoOpOperation(),
                                new CounterCommand(idalDevice, service, null), new NoOpOperation(), new NoOpOperation(),
                                new NoOpOperation(), new NoOpOperation(), new NoOpOperation());
                        // Info commands 4 and 5, each followed by one placeholder, are added only
                        // when a current session exists.
                        if (AppHelper.hasCurrentSession()) {
                            idalDevice.enqueueCommands(
                                    new InfoCharacteristicCommand(idalDevice, service, 4),
                                    new NoOpOperation(), new InfoCharacteristicCommand(idalDevice, service, 5),
                                    new NoOpOperation());
                        }
                        // Any earlier poll task is cancelled first, so one PollTask at a time
                        // stays scheduled from here. The new task first runs after 300000 ms and
                        // then every 300000 ms.
                        TimerTask task = idalDevice.statusPollTask;
                        if (task != null) {
                            task.cancel();
                        }
                        PollTask pollTask = new PollTask(idalDevice, 1);
                        idalDevice.statusPollTask = pollTask;
                        idalDevice.timer.schedule(pollTask, 300000L, 300000L);
                    }
                }
                ((ConnectionController) this.connection).compareAndSetStatus(new int[]{2}, 256);
                break;
            default:
                handleServicesDiscovered(gatt, status);
                // Mode 1 setup mirrors mode 0: the reader must find both its notify and write
                // characteristics, otherwise it disconnects.
                ProfileSession session = (ProfileSession) this.profile;
                if (session != null) {
                    UUID serviceUuid = AllScalesBleReader.SERVICE_UUID;
                    UUID notifyUuid = AllScalesBleReader.NOTIFY_UUID;
                    AllScalesBleReader bleReader = (AllScalesBleReader) session.reader;
                    BluetoothGattCharacteristic notifyCharacteristic = bleReader.findCharacteristic(serviceUuid, notifyUuid);
                    BluetoothGattCharacteristic writeCharacteristic = bleReader.findCharacteristic(serviceUuid, AllScalesBleReader.WRITE_UUID);
                    if (notifyCharacteristic != null && writeCharacteristic != null) {
                        gatt.setCharacteristicNotification(notifyCharacteristic, true);
                        EnableNotificationOperation notifyOperation = new EnableNotificationOperation(notifyCharacteristic);
                        WriteQueue queue = bleReader.writeQueue;
                        queue.enqueue(notifyOperation);
                        // Each write listener is followed by a placeholder that waits for one
                        // reply notification. With extendedInit, a third listener is followed by a
                        // ConnectionStateListener instead of a placeholder.
                        queue.enqueue(new CharacteristicListener(bleReader, writeCharacteristic, 2), new NoOpOperation());
                        queue.enqueue(new CharacteristicListener(bleReader, writeCharacteristic, 1), new NoOpOperation());
                        if (session.extendedInit) {
                            queue.enqueue(new CharacteristicListener(bleReader, writeCharacteristic, 0), new ConnectionStateListener(bleReader));
                        }
                    } else {
                        bleReader.disconnect();
                    }
                }
                break;
        }
    }

    // onCharacteristicChanged(BluetoothGatt, BluetoothGattCharacteristic):
    // reads the value and delegates to the 3-arg overload

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // This callback form carries no value argument, so the value is read from the
        // characteristic and handled by the three-argument overload.
        byte[] value = characteristic.getValue();
        onCharacteristicChanged(gatt, characteristic, value);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        switch (this.mode) {
            case 0:
                // Notifications are routed by characteristic UUID. An unregistered UUID is only
                // logged as a warning before the queue is advanced.
                ApplicatorRef ref = (ApplicatorRef) this.characteristicCallbacks.get(characteristic.getUuid());
                if (ref != null) {
                    IdalDevice idalDevice = ref.device;
                    PatternParser handler = idalDevice.messageHandler;
                    // Without a message handler the value is dropped unparsed, though the queue
                    // still advances below.
                    if (handler == null) {
                        // no handler registered — fall through to handleCharacteristicValue
                    } else if (value[0] != 1) {
                        // The first byte must be 1; otherwise the raw bytes are logged as an error
                        // and nothing is parsed.
                        String arrays = Arrays.toString(value);
                        SentryLogcatAdapter.e("IDAL", "cannot parse value: " + arrays + " (Start byte not found)");
                    } else {
                        // The bytes after the start byte are decoded as UTF-8. For example, {1,
                        // 'a', 'd', 'c', '#', '6', '5', '0'} gives "adc#650".
                        String str = new String(value, 1, value.length - 1, java.nio.charset.StandardCharsets.UTF_8);
                        // Unless the current handler is itself a VaccSessionHandler, the device's
                        // session pattern is tried first. On a full match that handler takes the
                        // text, the queue is advanced, and the method returns without offering the
                        // text to the current handler.
                        if (!(handler instanceof VaccSessionHandler)) {
                            VaccSessionHandler sessionHandler = idalDevice.vaccSessionHandler;
                            Regex sessionPattern = sessionHandler.pattern;
                            MatchResult sessionMatch = sessionPattern.matchEntire(str);
                            if (sessionMatch != null) {
                                sessionHandler.onMatch(sessionMatch);
                                handleCharacteristicValue(gatt, characteristic, value);
                                return;
                            }
                        }
                        Regex handlerPattern = handler.pattern;
                        // matchEntire needs the whole string to match. A miss is logged with the
                        // handler's class name, the text and the raw bytes.
                        MatchResult handlerMatch = handlerPattern.matchEntire(str);
                        if (handlerMatch != null) {
                            handler.onMatch(handlerMatch);
                        } else {
                            String name = handler.getClass().getName();
                            String arrays2 = Arrays.toString(value);
                            SentryLogcatAdapter.e("IDAL", name + " cannot parse value: " + str + " (" + arrays2 + ")");
                        }
                    }
                } else {
                    SentryLogcatAdapter.w("BLESDrugApplicator", "No callback set for characteristic " + characteristic.getUuid());
                }
                // Reached on every mode 0 path except the session-match return, which advances the
                // queue itself, so each notification completes at most one pending placeholder.
                handleCharacteristicValue(gatt, characteristic, value);
                break;
            default:
                // The scale listener is given the characteristic, not the byte array.
                CharacteristicListener2 listener = (CharacteristicListener2) this.characteristicCallbacks.get(characteristic.getUuid());
                if (listener != null) {
                    listener.onCharacteristicChanged(gatt, characteristic);
                } else {
                    SentryLogcatAdapter.w("BLEScaleReader", "No callback set for characteristic " + characteristic.getUuid());
                }
                handleCharacteristicValue(gatt, characteristic, value);
                break;
        }
    }

    // onCharacteristicRead(BluetoothGatt, BluetoothGattCharacteristic, int):
    // reads the value and delegates to the 4-arg overload

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // This callback form has no value argument, so the value comes from the characteristic and
        // the call forwards to the four-argument overload.
        byte[] value = characteristic.getValue();
        onCharacteristicRead(gatt, characteristic, value, status);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        // The read value is ignored, and only the status is passed on to complete the queue's
        // current operation. The write, descriptor, MTU and reliable-write callbacks below do the
        // same.
        this.transport.completeOperation(status);
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        this.transport.completeOperation(status);
    }

    // onDescriptorRead(BluetoothGatt, BluetoothGattDescriptor, int):
    // reads the value and delegates to the 4-arg overload

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Forwards the descriptor's stored value to the four-argument form.
        byte[] value = descriptor.getValue();
        onDescriptorRead(gatt, descriptor, status, value);
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
        this.transport.completeOperation(status);
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.transport.completeOperation(status);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        this.transport.completeOperation(status);
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        this.transport.completeOperation(status);
    }
}
