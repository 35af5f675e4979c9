/*
 * Keeps the process-wide set of reader configurations, a map from type string to provider, and the
 * single active reader. loadDevices brings the stored set in line with the system: it adds the
 * built-in SD55 entry on matching hardware, drops Bluetooth entries that are no longer bonded,
 * adds bonded devices whose name a factory matches, and saves only when something changed.
 * createReader turns a configuration into a reader through its provider. getActiveReader reuses
 * the current reader or picks the first one it can create, and setActiveReader disconnects the
 * reader it replaces and records the selection.
 */
package app.renvotro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import app.bluetooth.BluetoothHelper;
import app.connection.ConnectionFactory;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import common.SKTagFactory;
import config.DeviceConfiguration;
import config.NamedConfiguration;
import config.ReaderConfiguration;
import store.DeviceSet;
import tags.AltTagFactory;
import tags.DefaultTagFactory;
import tags.UnknownTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ReaderRegistry {
  /**
   * createTagFromString tries these in array order, so an id that two factories accept goes to the
   * earlier one.
   */
  public static final TagFactory[] tagFactories;
  public static final DeviceSet devices;
  /**
   * Keyed by each provider's getType; in the static block a later provider with the same type
   * would replace an earlier one.
   */
  public static final HashMap readerFactories;
  /**
   * Shared by all callers; written by getActiveReader, setActiveReader and removeDevice.
   */
  public static Reader activeReader;

  public static DeviceReader connectReader(Context context, BluetoothDevice bluetoothDevice) {
    DeviceReader deviceReader = null;
    // A stored configuration for the same device takes precedence over name matching. A
    // configuration whose createReader returns null or a non-DeviceReader is skipped.
    Iterator iterator = devices.devices.iterator();
    while (iterator.hasNext()) {
      ReaderConfiguration readerConfiguration = (ReaderConfiguration) iterator.next();
      if (!(readerConfiguration instanceof DeviceConfiguration)
          || !Objects.equals(((DeviceConfiguration) readerConfiguration).device, bluetoothDevice)) {
        continue;
      }
      Reader reader = ReaderRegistry.createReader(context, readerConfiguration);
      if (reader instanceof DeviceReader) {
        deviceReader = (DeviceReader) reader;
        break;
      }
    }
    if (deviceReader != null) {
      return deviceReader;
    }
    // With no usable stored entry, the factory is chosen by device name; the new configuration is
    // not added to devices here.
    ReaderFactory factory = ReaderRegistry.findFactory(bluetoothDevice);
    if (factory != null) {
      DeviceConfiguration deviceConfiguration = new DeviceConfiguration(bluetoothDevice, factory.getType());
      DeviceReader created;
      // Any readerKind outside 0 to 4 builds a TslReader, matching the default branch of
      // findFactory.
      switch (factory.readerKind) {
        case 4: {
          created = ReaderFactory.createScanndyReader(context, deviceConfiguration);
          break;
        }
        case 3: {
          created = ReaderFactory.createMerkoMaticReader(context, deviceConfiguration);
          break;
        }
        case 2: {
          created = ReaderFactory.createFree2moveReader(context, deviceConfiguration);
          break;
        }
        case 1: {
          created = ReaderFactory.createRenvotroAwrReader(context, deviceConfiguration);
          break;
        }
        case 0: {
          created = ReaderFactory.createRenvotroAprReader(context, deviceConfiguration);
          break;
        }
        default: {
          created = ReaderFactory.createTslReader(context, deviceConfiguration);
        }
      }
      return created;
    }
    return null;
  }

  public static boolean isUnbonded(Context context, DeviceConfiguration deviceConfiguration) {
    boolean bl;
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // 10 is BluetoothDevice.BOND_NONE
    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && !deviceConfiguration.disabled && BluetoothHelper.hasConnectPermission(context) && deviceConfiguration.device.getBondState() == 10) {
      bl = true;
    } else {
      bl = false;
    }
    return bl;
  }

  public static Reader createReader(Context context, ReaderConfiguration readerConfiguration) {
    if (readerConfiguration != null) {
      // A null configuration or a type with no provider gives null.
      ReaderProvider provider = (ReaderProvider) readerFactories.get(readerConfiguration.readerType);
      if (provider != null) {
        if (readerConfiguration instanceof DeviceConfiguration) {
          DeviceConfiguration deviceConfiguration = (DeviceConfiguration) readerConfiguration;
          // An unbonded Bluetooth configuration gives null and is logged, but it stays in the
          // stored set here.
          if (ReaderRegistry.isUnbonded(context, deviceConfiguration)) {
            SentryLogcatAdapter.e("RFID",
                "Device " + deviceConfiguration.device.getAddress() + " is no longer bonded, skipping configuration");
            return null;
          }
        }
        return provider.createReader(context, readerConfiguration);
      }
    }
    return null;
  }

  public static RfidTag createTagFromString(String id) {
    // The first factory that returns a non-null tag wins; an id no factory accepts becomes an
    // UnknownTag.
    for (TagFactory tagFactory : tagFactories) {
      RfidTag rfidTag = tagFactory.createTagFromId(id);
      if (rfidTag != null) {
        return rfidTag;
      }
    }
    return new UnknownTag(id);
  }

  public static RfidTag createTag(String id, String type, String data) {
    // The type must match getType exactly. A null or unknown type gives an UnknownTag, and data is
    // then not used.
    if (type != null) {
      TagFactory match = null;
      for (TagFactory tagFactory : tagFactories) {
        if (tagFactory.getType().equals(type)) {
          match = tagFactory;
          break;
        }
      }
      if (match != null) {
        return match.createTag(id, data);
      }
    }
    return new UnknownTag(id);
  }

  public static ReaderFactory findFactory(BluetoothDevice bluetoothDevice) {
    // Iterates HashMap values, so the order among providers is unspecified, and a name matching
    // two patterns may resolve to either factory. Providers that are not a ReaderFactory are
    // skipped.
    Iterator iterator = ((Collection<ReaderProvider>) readerFactories.values()).iterator();
    while (iterator.hasNext()) {
      ReaderFactory readerFactory;
      boolean bl;
      Pattern pattern;
      String string;
      Object object = iterator.next();
      if (!(object instanceof ReaderFactory)) continue;
      readerFactory = (ReaderFactory) object;
      switch (readerFactory.readerKind) {
        case 4: {
          pattern = ScanndyReader.NAME_PATTERN;
          string = bluetoothDevice.getName();
          // A null or empty device name never matches.
          if (!StringUtils.isEmpty(string) && pattern.matcher(string).matches()) {
            bl = true;
            break;
          }
          bl = false;
          break;
        }
        case 3: {
          pattern = MerkoMaticReader.NAME_PATTERN;
          string = bluetoothDevice.getName();
          if (!StringUtils.isEmpty(string) && pattern.matcher(string).matches()) {
            bl = true;
            break;
          }
          bl = false;
          break;
        }
        case 2: {
          // Free2move needs this exact name rather than a pattern.
          bl = JsonHelpers.equalsNullSafe("Free2move WU", bluetoothDevice.getName());
          break;
        }
        case 1: {
          pattern = AwrReader.AWR_PATTERN;
          string = bluetoothDevice.getName();
          if (!StringUtils.isEmpty(string) && pattern.matcher(string).matches()) {
            bl = true;
            break;
          }
          bl = false;
          break;
        }
        case 0: {
          pattern = AprReader.APR_PATTERN;
          string = bluetoothDevice.getName();
          if (!StringUtils.isEmpty(string) && pattern.matcher(string).matches()) {
            bl = true;
            break;
          }
          bl = false;
          break;
        }
        default: {
          pattern = TslReader.NAME_PATTERN;
          string = bluetoothDevice.getName();
          if (!StringUtils.isEmpty(string) && pattern.matcher(string).matches()) {
            bl = true;
            break;
          }
          bl = false;
        }
      }
      if (bl) {
        return readerFactory;
      }
    }
    return null;
  }

  public static void removeDevice(ReaderConfiguration readerConfiguration) {
    Reader reader = activeReader;
    // Clearing the active reader first goes through setActiveReader, which disconnects it and
    // clears the selection.
    if (reader != null && JsonHelpers.equalsNullSafe(reader.getDevice(), readerConfiguration)) {
      ReaderRegistry.setActiveReader(null);
    }
    DeviceSet devices = ReaderRegistry.devices;
    // The owner is cleared and the set saved only when the set really held this configuration.
    if (devices.devices.remove(readerConfiguration)) {
      readerConfiguration.owner = null;
      devices.save();
    }
    if (readerConfiguration instanceof DeviceConfiguration) {
      // The bond is removed even when the configuration was not in the set.
      BluetoothHelper.removeBond(((DeviceConfiguration) readerConfiguration).device);
    }
  }

  public static HashSet loadDevices(Context context) {
    DeviceSet devices = ReaderRegistry.devices;
    HashSet set = devices.devices;
    // the built-in reader is only offered on SD55UHF devices
    ReaderProvider sd55Factory = null;
    for (ReaderProvider provider : (Collection<ReaderProvider>) readerFactories.values()) {
      // Build.DEVICE, MODEL and PRODUCT must all equal "SD55UHF".
      if (provider instanceof SD55ReaderFactory
          && JsonHelpers.equalsNullSafe(Build.DEVICE, "SD55UHF")
          && JsonHelpers.equalsNullSafe(Build.MODEL, "SD55UHF")
          && JsonHelpers.equalsNullSafe(Build.PRODUCT, "SD55UHF")) {
        sd55Factory = provider;
        break;
      }
    }
    if (sd55Factory != null) {
      // This add is not counted as a change, so on its own it does not trigger a save.
      set.add(new NamedConfiguration("SD55Reader"));
    }
    boolean changed = false;
    // Without connect permission, stored Bluetooth entries are left as they are and no bonded
    // devices are added.
    if (BluetoothHelper.hasConnectPermission(context)) {
      Iterator iterator = set.iterator();
      while (iterator.hasNext()) {
        ReaderConfiguration readerConfiguration = (ReaderConfiguration) iterator.next();
        if (readerConfiguration instanceof DeviceConfiguration
            && ReaderRegistry.isUnbonded(context, (DeviceConfiguration) readerConfiguration)) {
          // Removing through the iterator avoids a ConcurrentModificationException while looping
          // over the set.
          iterator.remove();
          changed = true;
        }
      }
      Set<BluetoothDevice> bondedDevices = null;
      BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
      if (defaultAdapter != null) {
        bondedDevices = defaultAdapter.getBondedDevices();
      }
      if (bondedDevices != null) {
        for (BluetoothDevice device : bondedDevices) {
          ReaderProvider provider = ReaderRegistry.findFactory(device);
          // set.add returns false for a configuration already present, so only new ones mark the
          // set as changed.
          if (provider != null && set.add(new DeviceConfiguration(device, provider.getType()))) {
            changed = true;
          }
        }
      }
    }
    // One save after all changes, and none when nothing changed.
    if (changed) {
      devices.save();
    }
    return set;
  }

  public static ArrayList getReaders(Context activity) {
    // Configurations whose reader cannot be created, such as an unknown type or an unbonded
    // device, are left out of the list.
    HashSet set = ReaderRegistry.loadDevices(activity);
    ArrayList arrayList = new ArrayList<>();
    for (ReaderConfiguration readerConfiguration : (HashSet<ReaderConfiguration>) set) {
      Reader reader = ReaderRegistry.createReader(activity, readerConfiguration);
      if (reader == null) continue;
      arrayList.add(reader);
    }
    return arrayList;
  }

  /**
   * True when a stored configuration already uses the Bluetooth device of the given one.
   */
  public static boolean isInUse(Context context, DeviceConfiguration deviceConfiguration) {
    // Compares only the Bluetooth device, so the same device stored under another reader type
    // still counts as in use.
    for (Object item : devices.devices) {
      if (item instanceof DeviceConfiguration
          && Objects.equals(((DeviceConfiguration) item).device, deviceConfiguration.device)) {
        return true;
      }
    }
    return false;
  }

  public static Reader getActiveReader(Context context) {
    Reader found = null;
    if (activeReader instanceof DeviceReader) {
      // Without connect permission this returns null but keeps activeReader for a later call.
      if (!BluetoothHelper.hasConnectPermission(context)) {
        return null;
      }
      DeviceConfiguration deviceConfiguration = ((DeviceReader) activeReader).info;
      if (!deviceConfiguration.disabled && ReaderRegistry.isUnbonded(context, deviceConfiguration)) {
        try {
          // A RuntimeException from disconnect is ignored so that the removal below still happens.
          activeReader.disconnect();
        } catch (RuntimeException e) {
          // the reader is dropped below either way
        }
        ReaderRegistry.removeDevice(activeReader.getDevice());
        activeReader = null;
      }
    }
    if (activeReader == null) {
      // Takes the first reader that can be created, in HashSet iteration order, which is
      // unspecified.
      for (ReaderConfiguration readerConfiguration : (HashSet<ReaderConfiguration>) ReaderRegistry.loadDevices(context)) {
        Reader reader = ReaderRegistry.createReader(context, readerConfiguration);
        if (reader != null) {
          found = reader;
          break;
        }
      }
      if (found != null) {
        // When no reader can be created, activeReader stays null and null is returned.
        ReaderRegistry.setActiveReader(found);
      }
    }
    return activeReader;
  }

  /** getActiveReader under the name the RFID reader screen calls. */
  public static Reader getConnectedReader(Context context) {
    return getActiveReader(context);
  }

  public static void setActiveReader(Reader reader) {
    Reader previous = activeReader;
    activeReader = reader;
    // The old reader is disconnected only when it is replaced by one that is not equal to it, so
    // setting the same reader again keeps the connection.
    if (previous != null && !JsonHelpers.equalsNullSafe(previous, reader)) {
      previous.disconnect();
    }
    ReaderConfiguration readerConfiguration = reader == null ? null : reader.getDevice();
    // A null reader selects null, which clears the stored selection.
    devices.select(readerConfiguration);
  }

  static {
    // The static block fills every static field before any method can run.
    tagFactories = new TagFactory[]{new DefaultTagFactory(), new AltTagFactory(), new SKTagFactory(13)};
    ConnectionFactory[] connectionFactories = {new ConnectionFactory(1), new ConnectionFactory(2)};
    devices = new DeviceSet("RFID", connectionFactories);
    // The order here is the order of insertion into the map, but HashMap iteration does not keep
    // it.
    ReaderProvider[] providers = {new ReaderFactory(2), new ReaderFactory(4), new ReaderFactory(5), new SD55ReaderFactory(), new ReaderFactory(0), new ReaderFactory(1), new ReaderFactory(3)};
    readerFactories = new HashMap<>();
    for (ReaderProvider provider : providers) {
      readerFactories.put(provider.getType(), provider);
    }
  }

}
