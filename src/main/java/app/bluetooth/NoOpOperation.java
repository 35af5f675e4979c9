package app.bluetooth;

import S5.i_2;

import android.bluetooth.BluetoothGatt;

public class NoOpOperation extends GattOperation {

    public NoOpOperation() {
    }

    /**
     * Sends nothing to the device and always reports success.
     */
    @Override
    public final boolean execute(BluetoothGatt gatt) {
        i_2.f(gatt, "gatt");
        return true;
    }
}
