/*
 * Writes a byte value to a GATT characteristic. The target can hold a characteristic or a
 * descriptor, but this execute always casts it to a characteristic. The descriptor constructor
 * therefore serves subclasses that override execute.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Parcelable;

public abstract class GattWriteOperation extends GattOperation {

    public final Parcelable target;
    public final byte[] value;

    public GattWriteOperation(BluetoothGattCharacteristic characteristic, byte[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.target = characteristic;
        this.value = value;
    }

    public GattWriteOperation(BluetoothGattDescriptor descriptor, byte[] value) {
        this.target = descriptor;
        this.value = value;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        // API 33+ passes the value and WRITE_TYPE_DEFAULT with the call, and a platform result of
        // 0 means success.
        if (Build.VERSION.SDK_INT >= 33) {
            int result = gatt.writeCharacteristic((BluetoothGattCharacteristic) target, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            return result == 0;
        }
        // Compat
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) target;
        byte[] value = this.value;
        // Older versions store the value on the characteristic object before writing. Write type 2
        // is WRITE_TYPE_DEFAULT, matching the newer branch.
        characteristic.setWriteType(2);
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }
}
