/*
 * Represents a scale reached over Bluetooth, wrapping the platform BluetoothDevice and a flag for
 * talking to it over GATT. It is built either from a discovered device, taking the alias as its
 * name, or from saved JSON through the default adapter and the stored address. toJson writes the
 * address and the gatt flag back out. Name reads and writes stay in step with the device's
 * Bluetooth alias. The alias, type and bond lookups treat a SecurityException as having no data.
 */
package devices.scale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bluetooth.BluetoothHelper;

import app.farm.util.JsonHelpers;

import app.farm.util.StringUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class BluetoothScaleDevice extends ScaleDevice {

    public final BluetoothDevice device;
    public final boolean useGatt;

    public BluetoothScaleDevice(@NonNull final BluetoothDevice device, @NonNull final String deviceId) {
        super("Bluetooth", deviceId,
                aliasOf(device),
                null,
                null);
        this.device = device;
        // Only the Low Energy device type selects GATT; a denied permission leaves the flag false.
        boolean gatt = false;
        try {
            gatt = BluetoothDevice.DEVICE_TYPE_LE == device.getType();
        } catch (SecurityException ignore) {
        }
        this.useGatt = gatt;
    }

    // The alias, or null when it equals the device name or cannot be read
    @Nullable
    private static String aliasOf(@NonNull final BluetoothDevice device) {
        String alias = null;
        try {
            alias = BluetoothHelper.getAlias(device, null);
            if (Objects.equals(alias, device.getName())) {
                alias = null;
            }
        } catch (SecurityException ignore) {
            alias = null;
        }
        return alias;
    }

    /**
     * Throws IllegalStateException when there is no Bluetooth adapter, or when the stored address
     * is not in valid Bluetooth address form.
     */
    public BluetoothScaleDevice(@NonNull final JSONObject json) throws JSONException {
        super("Bluetooth", json);
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IllegalStateException("No bluetooth adapter");
        }
        final String address = JsonHelpers.getString("address", json);
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IllegalStateException("Invalid bluetooth address in json: " + address);
        }
        this.device = adapter.getRemoteDevice(address);
        // A missing gatt key reads as false, which matches toJson writing the key only when the
        // flag is true.
        this.useGatt = json.has("gatt") && json.getBoolean("gatt");
    }

    @Override
    public String getDeviceName() {
        // Prefers a live alias that differs from the system name. When that alias differs from the
        // stored name, it is saved through the base setter, so it is not written back to the
        // device. Otherwise the stored name is returned.
        String name = null;
        try {
            final String alias = BluetoothHelper.getAlias(device, null);
            if (!Objects.equals(alias, device.getName())) {
                name = alias;
            }
        } catch (SecurityException ignore) {
        }
        if (name == null) {
            name = deviceName;
        } else if (!JsonHelpers.equalsNullSafe(name, deviceName)) {
            super.setDeviceName(name);
        }
        return name;
    }

    @Override
    public void setDeviceName(@Nullable final String name) {
        super.setDeviceName(name);
        // Empty names are stored but not pushed to the device alias.
        if (!StringUtils.isEmpty(name)) {
            try {
                BluetoothHelper.setAlias(device, name);
            } catch (SecurityException ignore) {
            }
        }
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        final BluetoothScaleDevice that = (BluetoothScaleDevice) o;
        // Two scales are equal only when they have the same class, the same reader type per the
        // base check, and the same Bluetooth device; hashCode uses the same two values.
        return device.equals(that.device);
    }

    @Override
    public int hashCode() {
        return Objects.hash(readerType.hashCode(), device);
    }

    /** Bonded with this device; a denied permission reads as not paired, like the alias lookup above. */
    @Override
    public boolean isPaired() {
        try {
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        } catch (SecurityException ignore) {
            return false;
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        final JSONObject json = super.toJson();
        JsonHelpers.putValue(json, "address", device.getAddress());
        if (useGatt) {
            JsonHelpers.putValue(json, "gatt", true);
        }
        return json;
    }
}
