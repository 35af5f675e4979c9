/*
 * Callback that receives a BluetoothGatt and the characteristic that changed on it.
 */
package scale.reader;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicListener2 {
	void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
