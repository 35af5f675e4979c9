package config;

import device.BaseDevice;

import org.json.JSONObject;

/**
 * The stored configuration of one RFID reader; readerType names the reader factory in
 * ReaderRegistry that builds its reader.
 */
public abstract class ReaderConfiguration extends BaseDevice {
  public ReaderConfiguration(String connection, String readerType, String deviceName) {
    super(connection, readerType, deviceName);
  }

  public ReaderConfiguration(String connection, JSONObject json) {
    super(connection, json);
  }
}
