package scale.reader;

import android.bluetooth.BluetoothGatt;

/**
 * Run by the GATT callback when the scale disconnects: resets the reader's state, stops its write queue and closes
 * the GATT connection; while the reader is still connecting, a connect timeout task is scheduled.
 */
public final class GattDisconnectTask implements Runnable {
    private final GattScaleReader gattScaleReader;

    public GattDisconnectTask(GattScaleReader gattScaleReader) {
        this.gattScaleReader = gattScaleReader;
    }

    @Override
    public void run() {
        // Resets the state and stops the write queue before the connection is closed.
        gattScaleReader.state.setState(0);
        gattScaleReader.writeQueue.ready = false;
        BluetoothGatt bluetoothGatt = gattScaleReader.gatt;
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.close();
            } catch (SecurityException ignored) {
            }
            gattScaleReader.gatt = null;
        }
        if (gattScaleReader.connecting) {
            // While still connecting, a timeout task is scheduled after 100 ms, repeating
            // every 300 ms.
            gattScaleReader.timer.schedule(new ConnectTimeoutTask(gattScaleReader), 100L, 300L);
        }
    }
}
