/*
 * Builds an IdalDevice from a stored connection and refuses, with an IllegalArgumentException
 * naming the actual value, any configuration whose readerType is not "IDAL".
 */
package ble.drugapplicator;

import android.content.Context;

import app.connection.BluetoothConnection;
import app.farm.util.JsonHelpers;

public final class DeviceFactory {
    public final IdalDevice createDevice(Context context, BluetoothConnection configuration) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "IDAL"))
            throw new IllegalArgumentException("configuration readerType does not match (" + configuration.readerType + ")");

        return new IdalDevice(context, configuration);
    }
}
