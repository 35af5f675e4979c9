package device;

import app.farm.util.JsonHelpers;

import java.util.Date;

import org.json.JSONObject;

import store.DeviceSet;

/**
 * A stored device configuration: how the device is reached (connection), which driver handles it
 * (readerType, the key of the registry's factories), the name the user gave it and when it was
 * last seen. The set that stores it is its owner and is saved again when the name changes.
 */
public abstract class BaseDevice {
  public final String connection;
  public final String readerType;
  public String deviceName;
  public Date lastSeen;
  public DeviceSet owner;

  public BaseDevice(String connection, String readerType, String deviceName) {
    this.connection = connection;
    this.readerType = readerType;
    this.deviceName = deviceName;
  }

  /**
   * Reads what toJson wrote. The name and the last-seen date are optional.
   */
  public BaseDevice(String connection, JSONObject json) {
    this.connection = connection;
    this.readerType = JsonHelpers.getString("type", json);
    this.deviceName = JsonHelpers.getString("name", json);
    Long seen = JsonHelpers.getLong("lastSeen", json);
    this.lastSeen = seen == null ? null : new Date(seen);
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String name) {
    deviceName = name;
    DeviceSet set = owner;
    if (set != null) {
      set.save();
    }
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    JsonHelpers.putValue(json, "connection", connection);
    JsonHelpers.putValue(json, "type", readerType);
    if (deviceName != null) {
      JsonHelpers.putValue(json, "name", deviceName);
    }
    if (lastSeen != null) {
      JsonHelpers.putValue(json, "lastSeen", lastSeen.getTime());
    }
    return json;
  }


  /** The name the user gave the device (setDeviceName). */
  public void setName(String name) {
    setDeviceName(name);
  }
}
