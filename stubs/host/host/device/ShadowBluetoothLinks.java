package host.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stands in for the device side of the app's Bluetooth RFCOMM links, as a Robolectric shadow of BluetoothDevice (a
 * test names it in its @Config shadows). Robolectric's own shadow hands every createRfcommSocketToServiceRecord one
 * shared socket, which stays closed once the app has dropped the link; the app drops its reader's link whenever it
 * pauses reading and links again to read the next tag. Here each link gets a new socket, as a real device accepts a
 * new link, and a device named as a Renvotro APR stick ("APR" model "_" serial, e.g. "APR650_123456") is played on
 * each link by a {@link RenvotroAprDevice}: {@link #stick()} is the one on the latest link.
 */
@Implements(BluetoothDevice.class)
public class ShadowBluetoothLinks extends ShadowBluetoothDevice {
    private static final Pattern APR_NAME = Pattern.compile("APR(\\d+)_(\\d+)");
    private static volatile RenvotroAprDevice stick;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        ShadowBluetoothDevice.reset();   // drops the shared socket: the link below gets its own
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        Matcher apr = APR_NAME.matcher(String.valueOf(getName()));
        if (apr.matches()) {
            stick = RenvotroAprDevice.attach(socket, apr.group(1), apr.group(2));
        }
        return socket;
    }

    /** The APR stick on the app's latest link, or null before the app linked to one. */
    public static RenvotroAprDevice stick() {
        return stick;
    }

    /**
     * The paired sticks' side of the app's Bluetooth discovery (a shadow of BluetoothAdapter, named in a test's @Config
     * shadows beside the links): a switched-on stick in range answers the inquiry, so each paired APR stick is found
     * (ACTION_FOUND) once discovery has started; discovery runs until the app cancels it, which ends it (finished).
     */
    @Implements(BluetoothAdapter.class)
    public static class Discovery extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected boolean startDiscovery() {
            boolean started = super.startDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            for (BluetoothDevice device : getBondedDevices()) {
                if (APR_NAME.matcher(String.valueOf(device.getName())).matches()) {
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
                }
            }
            return started;
        }

        @Implementation
        @Override
        protected boolean cancelDiscovery() {
            boolean cancelled = super.cancelDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            return cancelled;
        }
    }
}
