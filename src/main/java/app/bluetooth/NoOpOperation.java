/*
 * GATT operation that does nothing: execute only checks that gatt is non-null and reports success
 * without touching the device.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothGatt;

public class NoOpOperation extends GattOperation {

    public NoOpOperation() {
    }

    @Override
    public final boolean execute(BluetoothGatt gatt) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        return true;
    }
}
