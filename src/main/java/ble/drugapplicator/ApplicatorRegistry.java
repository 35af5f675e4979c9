/*
 * Keeps the known applicator connections and the single current applicator as static state. Stored
 * connections are pruned when their device is no longer bonded, and bonded devices whose name
 * matches the applicator pattern are added; the store is saved only when that changes it.
 * acquireCurrent ties these together: it drops an unbonded current device, then picks the first
 * stored connection that yields an applicator through the registered DeviceFactory. setCurrent and
 * removeDevice keep the current device, the store's selection and the bond in step.
 */
package ble.drugapplicator;

import store.DeviceSet;

import app.farm.util.JsonHelpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.connection.BluetoothConnection;
import app.connection.ConnectionFactory;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.bluetooth.BluetoothHelper;

public abstract class ApplicatorRegistry {

    /**
     * The applicator in use, or null when none. It is set by setCurrent and cleared directly by
     * acquireCurrent.
     */
    public static IdalDevice current;

    /**
     * Persisted set of BluetoothConnection entries, labelled DRUG-APPLICATOR and built with one
     * ConnectionFactory. Its devices field is used as a HashSet throughout.
     */
    public static final DeviceSet deviceStore;

    public static final HashMap drivers;

    static {
        ConnectionFactory[] factories = {new ConnectionFactory(0)};
        deviceStore = new DeviceSet("DRUG-APPLICATOR", factories);
        HashMap map = new HashMap();
        DeviceFactory[] driverArray = {new DeviceFactory()};
        drivers = map;
        DeviceFactory info = driverArray[0];
        // Only "IDAL" is registered, so a connection with any other readerType yields no
        // applicator.
        map.put("IDAL", info);
    }

    public static IdalDevice createApplicator(Context context, BluetoothConnection device) {
        DeviceFactory info;
        // Returns null for a null connection or an unregistered reader type, before bond state is
        // checked.
        if (device == null || (info = (DeviceFactory) drivers.get(device.readerType)) == null) {
            return null;
        }
        // An unbonded device is logged and skipped rather than configured.
        if (isUnbonded(context, device)) {
            SentryLogcatAdapter.e("DRUG-APPLICATOR", "Device " + device.device.getAddress() + " is no longer bonded, skipping configuration");
            return null;
        }
        return info.createDevice(context, device);
    }

    public static void removeDevice(BluetoothConnection device) {
        // If the connection belongs to the current device, setCurrent(null) disconnects it and
        // clears the store selection.
        GattConnection dev = ApplicatorRegistry.current;
        if (dev != null) {
            BluetoothConnection config = dev.configuration;
            if (JsonHelpers.equalsNullSafe(config, device)) {
                setCurrent(null);
            }
        }
        DeviceSet store = deviceStore;
        // The owner is cleared and the store saved only when the connection was actually in the
        // set. For a non-null connection the bond is removed either way.
        if (((HashSet) store.devices).remove(device)) {
            device.owner = null;
            store.save();
        }
        if (device != null) {
            BluetoothHelper.removeBond(device.device);
        }
    }

    public static DeviceFactory findDriver(BluetoothDevice device) {
        // With the single registered factory, this returns it exactly when the device name is
        // non-null and matches IdalDevice.IDAL_NAME_PATTERN. A device without a name yields null.
        for (DeviceFactory info : (Collection<DeviceFactory>) drivers.values()) {
            if (!(info instanceof DeviceFactory)) {
                continue;
            }
            UUID uuid = IdalDevice.SERVICE_UUID;
            String name = device.getName();
            if (name != null && IdalDevice.IDAL_NAME_PATTERN.matches(name)) {
                return info;
            }
        }
        return null;
    }

    public static IdalDevice findBondedApplicator(Context context) {
        DeviceSet store = deviceStore;
        HashSet<BluetoothConnection> configurations = (HashSet<BluetoothConnection>) store.devices;
        boolean foundChanges = false;
        // Without connect permission the store is neither pruned nor extended, but stored
        // connections are still tried below.
        if (BluetoothHelper.hasConnectPermission(context)) {
            for (Iterator it = configurations.iterator(); it.hasNext(); ) {
                BluetoothConnection config = (BluetoothConnection) it.next();
                // The iterator's remove lets the set shrink while it is being walked.
                if (config != null && isUnbonded(context, config)) {
                    it.remove();
                    foundChanges = true;
                }
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = adapter != null ? adapter.getBondedDevices() : null;
            if (bondedDevices != null) {
                for (BluetoothDevice device : bondedDevices) {
                    DeviceFactory info = findDriver(device);
                    if (info == null) {
                        continue;
                    }
                    // add returns false when an equal connection is already present, so a repeat
                    // scan reports no change and does not save.
                    if (configurations.add(new BluetoothConnection(device))) {
                        foundChanges = true;
                    }
                }
            }
        }
        if (foundChanges) {
            store.save();
        }
        // The first connection that yields an applicator wins. HashSet order is unspecified, so
        // with several bonded applicators, which one is returned is not fixed.
        for (BluetoothConnection config : configurations) {
            IdalDevice applicator = createApplicator(context, config);
            if (applicator != null) {
                return applicator;
            }
        }
        return null;
    }

    public static IdalDevice getApplicator(Context context, BluetoothDevice device) {
        IdalDevice applicator = null;
        // A stored connection for the same device is preferred, keeping its saved readerType. Only
        // if none yields an applicator is a fresh connection built from the name match.
        for (BluetoothConnection config : (HashSet<BluetoothConnection>) deviceStore.devices) {
            if (config == null || !Objects.equals(config.device, device)) {
                continue;
            }
            applicator = createApplicator(context, config);
            if (applicator != null) {
                break;
            }
        }
        if (applicator != null) {
            return applicator;
        }
        DeviceFactory info = findDriver(device);
        if (info != null) {
            return info.createDevice(context, new BluetoothConnection(device));
        }
        return null;
    }

    public static GattConnection acquireCurrent(Context context) {
        GattConnection dev = ApplicatorRegistry.current;
        if (dev != null) {
            // Returns null without permission even when a current device is set.
            if (!BluetoothHelper.hasConnectPermission(context)) {
                return null;
            }
            if (isUnbonded(context, dev.configuration)) {
                // A disconnect failure is ignored, so the stale device is still cleared,
                // deselected and removed, which also removes its bond.
                try {
                    ApplicatorRegistry.current.disconnect();
                } catch (RuntimeException ignored) {
                }
                BluetoothConnection config = ApplicatorRegistry.current.configuration;
                ApplicatorRegistry.current = null;
                deviceStore.select(null);
                removeDevice(
                        config);
            }
        }
        if (ApplicatorRegistry.current == null) {
            IdalDevice applicator = findBondedApplicator(context);
            if (applicator != null) {
                setCurrent(applicator);
            }
        }
        return ApplicatorRegistry.current;
    }

    public static boolean isUnbonded(Context context, BluetoothConnection apparaat) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // True only with an enabled adapter, a connection whose gatt flag is false, connect
        // permission and bond state 10 (BluetoothDevice.BOND_NONE). When the adapter is off, every
        // connection counts as still bonded.
        return defaultAdapter != null && defaultAdapter.isEnabled()
                && !apparaat.gatt
                && BluetoothHelper.hasConnectPermission(context)
                && apparaat.device.getBondState() == 10;
    }

    public static void setCurrent(IdalDevice apparaat) {
        GattConnection dev = ApplicatorRegistry.current;
        ApplicatorRegistry.current = apparaat;
        // The previous device is disconnected only when it differs from the new one, so setting
        // the same device again keeps its link.
        if (dev != null && !JsonHelpers.equalsNullSafe(dev, apparaat)) {
            dev.disconnect();
        }
        (deviceStore).select(apparaat == null ? null : apparaat.configuration);
    }
}
