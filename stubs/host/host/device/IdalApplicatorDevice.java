package host.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stands in for the IDAL drug applicator (a BLE device named "IDAL..."), the device that
 * ble.drugapplicator.IdalDevice talks to. It plays the device's side of that protocol on a
 * Robolectric ShadowBluetoothGatt:
 *
 * <ul>
 *   <li>GATT service 6E400001-C352-11E5-953D-0002A5D5C51B; the app writes commands to
 *       characteristic 6E400002-... and gets replies as notifications of 6E400003-...;
 *   <li>each frame in either direction is the byte 1 followed by UTF-8 text;
 *   <li>commands and replies: "adc" - "adc#vvv" (battery voltage, 450..800); "Device" -
 *       "Serial#s", "DevName#n", "Firmware#nnn" (e.g. 123 for 1.23), "adc#vvv"; "Counter" -
 *       "Bottle1#n", "Bottle2#n", "Day#n", "Service#n", "Total#n"; "VaccSession" -
 *       "VaccSession#session#shots#rinses"; "StartSession" - "Session#id"; "StopSession" -
 *       "StopSession#id"; "Session id" - "Session#shots#created#rinses#restarts" (created in seconds
 *       since 2000-01-01); "ConnectionTiming 0", "Date ddMMyy", "Clock HHmm" and "Vibration ..."
 *       are answered by their own first word(s) ("ConnectionTiming", "Date ddMMyy", "Clock HHmm",
 *       "Vibration");
 *   <li>a shot (or rinse) given with the device is reported unasked as
 *       "VaccSession#session#shots#rinses".
 * </ul>
 */
public final class IdalApplicatorDevice {
    public static final UUID SERVICE_UUID = UUID.fromString("6E400001-C352-11E5-953D-0002A5D5C51B");
    public static final UUID WRITE_UUID = UUID.fromString("6E400002-C352-11E5-953D-0002A5D5C51B");
    public static final UUID READ_UUID = UUID.fromString("6E400003-C352-11E5-953D-0002A5D5C51B");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long SECONDS_2000 = 946684800L;

    private final String serial;
    private final String deviceName;
    private final int firmware;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IdalApplicatorDevice");
        t.setDaemon(true);
        return t;
    });
    private int voltage = 700;
    private int nextSessionId = 1;
    private int sessionId;
    private long sessionCreated;
    private int shots;
    private int rinses;
    private int restarts;
    private int bottle1;
    private int bottle2;
    private int day;
    private int service;
    private int total;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private final List<String> commands = new ArrayList<>();

    /**
     * @param serial   the serial the device reports
     * @param name     the device name it reports (DevName)
     * @param firmware the firmware version times 100 (123 for 1.23)
     */
    public IdalApplicatorDevice(String serial, String name, int firmware) {
        this.serial = serial;
        this.deviceName = name;
        this.firmware = firmware;
    }

    /** The GATT service such a device offers. */
    public static BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        read.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(read);
        return s;
    }

    /**
     * Serves the GATT client the app opened with connectGatt: offers the service for discovery
     * and stands between the client and the app's callback, answering each command the app
     * writes. Call {@link ShadowBluetoothGatt#notifyConnection} afterwards to connect.
     */
    public synchronized void attach(BluetoothGatt client) {
        ShadowBluetoothGatt shadow = Shadow.extract(client);
        BluetoothGattService s = service();
        shadow.addDiscoverableService(s);
        shadow.allowCharacteristicNotification(s.getCharacteristic(READ_UUID));
        this.gatt = client;
        this.notifyCharacteristic = s.getCharacteristic(READ_UUID);
        this.appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
    }

    /** The commands received so far, oldest first. */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    public synchronized void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /** Shots given with the device in its running session, reported to the app. */
    public synchronized void shoot(int count) {
        shots += count;
        total += count;
        day += count;
        service += count;
        bottle1 += count;
        send(vaccSession());
    }

    /** A rinse, reported to the app. */
    public synchronized void rinse() {
        rinses++;
        send(vaccSession());
    }

    /** The replies to one command, as the device gives them. */
    public synchronized List<String> answer(String command) {
        List<String> replies = new ArrayList<>();
        String[] words = command.trim().split(" ");
        switch (words[0]) {
            case "adc":
                replies.add("adc#" + voltage);
                break;
            case "Device":
                replies.add("Serial#" + serial);
                replies.add("DevName#" + deviceName);
                replies.add("Firmware#" + firmware);
                replies.add("adc#" + voltage);
                break;
            case "Counter":
                replies.add("Bottle1#" + bottle1);
                replies.add("Bottle2#" + bottle2);
                replies.add("Day#" + day);
                replies.add("Service#" + service);
                replies.add("Total#" + total);
                break;
            case "VaccSession":
                replies.add(vaccSession());
                break;
            case "StartSession":
                if (sessionId == 0) {
                    sessionId = nextSessionId++;
                    sessionCreated = System.currentTimeMillis() / 1000L - SECONDS_2000;
                    shots = 0;
                    rinses = 0;
                }
                replies.add("Session#" + sessionId);
                break;
            case "StopSession":
                replies.add("StopSession#" + sessionId);
                sessionId = 0;
                break;
            case "Session":
                replies.add("Session#" + shots + "#" + sessionCreated + "#" + rinses + "#" + restarts);
                break;
            case "Date":
            case "Clock":
                replies.add(command.trim());
                break;
            case "ConnectionTiming":
            case "Vibration":
                replies.add(words[0]);
                break;
            default:
                break;
        }
        return replies;
    }

    private String vaccSession() {
        return "VaccSession#" + sessionId + "#" + shots + "#" + rinses;
    }

    private static byte[] frame(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] value = new byte[bytes.length + 1];
        value[0] = 1;
        System.arraycopy(bytes, 0, value, 1, bytes.length);
        return value;
    }

    /** Sends a notification after whatever the app is doing now has returned. */
    private void send(String text) {
        final BluetoothGatt client = gatt;
        final BluetoothGattCallback callback = appCallback;
        final BluetoothGattCharacteristic characteristic = notifyCharacteristic;
        if (client == null) {
            return;
        }
        radio.execute(() -> {
            byte[] value = frame(text);
            characteristic.setValue(value);
            callback.onCharacteristicChanged(client, characteristic, value);
        });
    }

    private void received(byte[] value) {
        if (value == null || value.length == 0 || value[0] != 1) {
            return;
        }
        String command = new String(value, 1, value.length - 1, StandardCharsets.UTF_8);
        List<String> replies;
        synchronized (this) {
            commands.add(command);
            replies = answer(command);
        }
        for (String reply : replies) {
            send(reply);
        }
    }

    /** Passes every callback on to the app and answers the commands it writes. */
    private final class Relay extends BluetoothGattCallback {
        /** Held while the app handles a change of the link's state. */
        private final Object stateChange = new Object();

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                // As on a device, the link's end is reported after disconnect (and the close that follows it) has
                // returned: on the main thread, once the one that disconnects is done.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> appCallback.onConnectionStateChange(g, status, newState));
                return;
            }
            synchronized (stateChange) {
                appCallback.onConnectionStateChange(g, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // As on a device, discovery completes after discoverServices, and the connection callback that asked for
            // it, have returned.
            radio.execute(() -> {
                synchronized (stateChange) {
                    // the asking callback has returned
                }
                appCallback.onServicesDiscovered(g, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            appCallback.onCharacteristicWrite(g, c, status);
            if (WRITE_UUID.equals(c.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                received(value);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            appCallback.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            appCallback.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            appCallback.onCharacteristicChanged(g, c);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            appCallback.onCharacteristicChanged(g, c, value);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            appCallback.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            appCallback.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            appCallback.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            appCallback.onReadRemoteRssi(g, rssi, status);
        }
    }
}
