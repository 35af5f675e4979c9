/*
 * Represents a Bluetooth device as a saved BaseDevice, built either from its stored JSON or from a
 * live BluetoothDevice, and written back with toJson. The JSON constructor and toJson round-trip
 * the address, gatt flag and serial, while equality combines the hardware address with readerType.
 */
package app.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.bluetooth.BluetoothHelper;

import device.BaseDevice;

import app.farm.util.JsonHelpers;

public final class BluetoothConnection extends BaseDevice {
  public final BluetoothDevice device;
  public final boolean gatt;
  /**
   * The serial number the applicator reported; kept with the configuration and saved again when
   * it changes.
   */
  public String serial;

  public BluetoothConnection(JSONObject json) throws JSONException {
    super("bluetooth", json);
    // Fails with IllegalStateException when the platform reports no Bluetooth adapter, because the
    // device object can only be obtained through one.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      throw new IllegalStateException("No bluetooth adapter");
    }
    String address = JsonHelpers.getString("address", json);
    // Checked first so that a malformed stored address fails with a message naming it rather than
    // inside getRemoteDevice.
    if (!BluetoothAdapter.checkBluetoothAddress(address)) {
      throw new IllegalStateException("Invalid bluetooth address in json: " + address);
    }
    this.device = adapter.getRemoteDevice(address);
    // An absent key reads as false, matching toJson, which writes gatt only when it is true.
    this.gatt = json.has("gatt") && json.getBoolean("gatt");
    this.serial = JsonHelpers.getString("serial", json);
  }

  /**
   * Compares only hardware addresses and ignores readerType and serial; null or any other type
   * gives false.
   */
  public final boolean matchesAddress(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BluetoothConnection)) {
      return false;
    }
    BluetoothConnection that = (BluetoothConnection) obj;
    return this.device.getAddress().equals(that.device.getAddress());
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    // Besides the address, equal connections must share readerType, compared so that two nulls
    // match.
    if (!matchesAddress(obj)) {
      return false;
    }
    BluetoothConnection that = (BluetoothConnection) obj;
    return JsonHelpers.equalsNullSafe(this.readerType, that.readerType);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(readerType.hashCode(), device);
  }

  @Override
  public final JSONObject toJson() {
    JSONObject json = super.toJson();
    JsonHelpers.putValue(json, "address", device.getAddress());
    if (gatt) {
      JsonHelpers.putValue(json, "gatt", Boolean.TRUE);
    }
    if (serial != null) {
      JsonHelpers.putValue(json, "serial", serial);
    }
    return json;
  }

  /**
   * Builds a connection for a freshly found device; serial stays null, so toJson leaves it out
   * until it is set.
   */
  public BluetoothConnection(BluetoothDevice device) {
    super("bluetooth", "IDAL", aliasOf(device));
    this.device = device;
    boolean gatt = false;
    try {
      // Only a device reporting the LE type counts as gatt; if reading the type throws
      // SecurityException, gatt stays false.
      gatt = device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    } catch (SecurityException oops) {
    }
    this.gatt = gatt;
  }

  // Returns the device's alias when it differs from its name, otherwise null.
  private static String aliasOf(BluetoothDevice device) {
    String alias = null;
    try {
      String found = BluetoothHelper.getAlias(device, null);
      if (!Objects.equals(found, device.getName())) {
        alias = found;
      }
    } catch (SecurityException oops) {
    }
    return alias;
  }
}
