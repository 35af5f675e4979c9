/*
 * Base for one GATT step: execute returns whether it started, and onStart and onStatus are
 * optional no-op hooks.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;

public abstract class GattOperation {
    public Long timeout;
    public boolean completed;

    public abstract boolean execute(BluetoothGatt bluetoothGatt);

    public void onStart() {
    }

    public void onStatus(int status) {
    }
}
