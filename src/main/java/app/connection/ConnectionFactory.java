/*
 * Turns a stored JSON object into the matching BaseDevice subtype, choosing the class by the
 * integer type fixed when the factory is built.
 */
package app.connection;

import device.BaseDevice;

import devices.scale.BluetoothScaleDevice;
import devices.scale.NetworkScaleDevice;

import config.DeviceConfiguration;
import config.NamedConfiguration;

import app.farm.util.JsonHelpers;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionFactory {
  public final int type;

  public ConnectionFactory(int type) {
    this.type = type;
  }

  /**
   * Types 0 to 3 give a Bluetooth connection, device configuration, built-in named configuration
   * and Bluetooth scale; any other value, negatives included, gives a network scale.
   */
  public final BaseDevice create(JSONObject json) throws JSONException {
    switch (type) {
      case 0: {
        return new BluetoothConnection(json);
      }
      case 1: {
        return new DeviceConfiguration(json);
      }
      case 2: {
        return new NamedConfiguration("BuiltIn", json);
      }
      case 3: {
        return new BluetoothScaleDevice(json);
      }
      default: {
        NetworkScaleDevice device = new NetworkScaleDevice("Wifi", json);
        device.hostname = JsonHelpers.getString("hostname", json);
        // Hostname is always assigned, but port is overwritten only when stored, so otherwise the
        // scale keeps whatever port its constructor left.
        if (json.has("port")) {
          device.port = JsonHelpers.getInteger("port", json);
        }
        return device;
      }
    }
  }
}
