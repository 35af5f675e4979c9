package config;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.bluetooth.BluetoothHelper;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reader reached over Bluetooth, identified by its reader type together with the remote
 * BluetoothDevice. For LE-only devices, which are not bonded, the bond check is disabled.
 */
public final class DeviceConfiguration extends ReaderConfiguration {
  public final BluetoothDevice device;
  public final boolean disabled;

  public DeviceConfiguration(BluetoothDevice device, String readerType) {
    super("Bluetooth", readerType, aliasOf(device));
    this.device = device;
    // getType can throw SecurityException without Bluetooth permission; the check then stays on.
    boolean gatt = false;
    try {
      gatt = device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    } catch (SecurityException ignore) {
    }
    this.disabled = gatt;
  }

  /**
   * Rebuilds the configuration from JSON written by toJson. Throws IllegalStateException when
   * there is no adapter or the stored address is malformed.
   */
  public DeviceConfiguration(JSONObject json) throws JSONException {
    super("Bluetooth", json);
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      throw new IllegalStateException("No bluetooth adapter");
    }
    String address = JsonHelpers.getString("address", json);
    if (!BluetoothAdapter.checkBluetoothAddress(address)) {
      throw new IllegalStateException("Invalid bluetooth address in json: " + address);
    }
    this.device = adapter.getRemoteDevice(address);
    this.disabled = json.has("gatt") && json.getBoolean("gatt");
  }

  // The alias, or null when it equals the device name or cannot be read
  private static String aliasOf(BluetoothDevice device) {
    try {
      String alias = BluetoothHelper.getAlias(device, null);
      return Objects.equals(alias, device.getName()) ? null : alias;
    } catch (SecurityException ignore) {
      return null;
    }
  }

  /**
   * Prefers a user alias that differs from the system name and copies it into the stored name.
   */
  @Override
  public String getDeviceName() {
    String name = aliasOf(device);
    if (name == null) {
      return deviceName;
    }
    if (!JsonHelpers.equalsNullSafe(name, deviceName)) {
      super.setDeviceName(name);
    }
    return name;
  }

  /**
   * The name is always stored; a non-empty one is also set as the device's alias.
   */
  @Override
  public void setDeviceName(String name) {
    super.setDeviceName(name);
    if (!StringUtils.isEmpty(name)) {
      try {
        BluetoothHelper.setAlias(device, name);
      } catch (SecurityException ignore) {
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    DeviceConfiguration that = (DeviceConfiguration) obj;
    return Objects.equals(readerType, that.readerType) && device.equals(that.device);
  }

  @Override
  public int hashCode() {
    return Objects.hash(readerType, device);
  }

  @Override
  public JSONObject toJson() {
    JSONObject json = super.toJson();
    JsonHelpers.putValue(json, "address", device.getAddress());
    if (disabled) {
      JsonHelpers.putValue(json, "gatt", Boolean.TRUE);
    }
    return json;
  }
}
