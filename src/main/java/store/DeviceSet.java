package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.connection.ConnectionFactory;

import device.BaseDevice;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored configurations of one kind of device (RFID readers, scales, drug applicators) and
 * the one selected as current, kept as JSON in the shared preferences under the set's tag. Each
 * entry is rebuilt by the connection factory whose product has the entry's connection kind.
 */
public final class DeviceSet {
  public static final String PREFERENCES = "eu.renrinex.devices";

  public final String tag;
  public final ConnectionFactory[] factories;
  public final HashSet devices = new HashSet();
  public BaseDevice current;
  public SharedPreferences preferences;

  public DeviceSet(String tag, ConnectionFactory[] factories) {
    this.tag = tag;
    this.factories = factories;
  }

  /**
   * Replaces the set's contents with what is stored. Entries that no factory can rebuild are
   * logged and dropped.
   */
  public void load(Context context) {
    preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, 0);
    devices.clear();
    current = null;
    Set<String> stored = preferences.getStringSet(tag + ".all", null);
    if (stored != null) {
      for (String entry : stored) {
        BaseDevice device = parse(entry);
        if (device != null) {
          device.owner = this;
          devices.add(device);
        }
      }
    }
    BaseDevice selected = parse(preferences.getString(tag + ".current", null));
    if (selected != null) {
      // The stored current entry stands for the equal member of the set.
      for (Object device : devices) {
        if (device.equals(selected)) {
          selected = (BaseDevice) device;
          break;
        }
      }
      selected.owner = this;
      devices.add(selected);
      current = selected;
    }
  }

  public BaseDevice parse(String entry) {
    if (entry == null) {
      return null;
    }
    JSONObject json;
    try {
      json = new JSONObject(entry);
    } catch (JSONException e) {
      SentryLogcatAdapter.e(tag, "Cannot read stored device", e);
      return null;
    }
    String connection = json.optString("connection", null);
    for (ConnectionFactory factory : factories) {
      try {
        BaseDevice device = factory.create(json);
        if (device.connection.equals(connection)) {
          return device;
        }
      } catch (JSONException | RuntimeException e) {
        // Not this factory's kind of entry; the next factory is tried.
      }
    }
    SentryLogcatAdapter.e(tag, "No connection factory for stored device " + connection);
    return null;
  }

  /**
   * Makes the device current (null clears the selection), adds it to the set and stores both.
   */
  public void select(BaseDevice device) {
    current = device;
    if (device != null) {
      devices.add(device);
    }
    save();
  }

  /**
   * Stores a changed configuration: an equal entry in the set is replaced by this one.
   */
  public void save(BaseDevice device) {
    devices.remove(device);
    devices.add(device);
    if (current != null && current.equals(device)) {
      current = device;
    }
    save();
  }

  public void save() {
    HashSet<String> entries = new HashSet<>();
    for (Object item : devices) {
      BaseDevice device = (BaseDevice) item;
      device.owner = this;
      entries.add(device.toJson().toString());
    }
    SharedPreferences.Editor editor = preferences.edit().putStringSet(tag + ".all", entries);
    if (current == null) {
      editor.remove(tag + ".current");
    } else {
      editor.putString(tag + ".current", current.toJson().toString());
    }
    editor.apply();
  }
}
