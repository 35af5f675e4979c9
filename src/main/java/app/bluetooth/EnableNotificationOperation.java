/*
 * GATT operation that turns on notifications for a characteristic. It writes the standard enable
 * value to the characteristic's Client Characteristic Configuration descriptor (0x2902). It reuses
 * GattWriteOperation's descriptor constructor for target and value, and overrides execute to write
 * a descriptor instead of a characteristic.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import java.util.UUID;

public final class EnableNotificationOperation extends GattWriteOperation {
    public EnableNotificationOperation(BluetoothGattCharacteristic characteristic) {
        super(characteristic.getDescriptor(CCCD_UUID), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the value goes with the call and a status of 0 means success. Older
            // versions store the value on the descriptor first and return the boolean result.
            int result = gatt.writeDescriptor((BluetoothGattDescriptor) target, value);
            return result == 0;
        }
        // Compat
        BluetoothGattDescriptor gattDescriptor = (BluetoothGattDescriptor) target;
        gattDescriptor.setValue(value);
        return gatt.writeDescriptor(gattDescriptor);
    }

    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
