/*
 * Keeps the set of known scales and the single active reader for the app. A static table of reader
 * factories, keyed by type string, turns stored device descriptors into readers. For bonded
 * Bluetooth devices that are not stored yet, findFactoryForDevice picks a factory by device name,
 * and for some types also by Bluetooth device type. getKnownDevices syncs the stored set with the
 * system's bonds, and getActiveReader builds on it to keep or choose the active reader.
 * setActiveReader and removeDevice keep the store's selection in step with that reader.
 */
package scale.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.bluetooth.BluetoothHelper;
import app.connection.ConnectionFactory;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import devices.scale.BluetoothScaleDevice;
import devices.scale.ScaleDevice;
import eu.renrinex.android.WeaningActivityOld;
import store.DeviceSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ScaleManager {

    /**
     * Filled once in the static block and keyed by each factory's getType, so a later factory with
     * the same key would replace an earlier one.
     */
    public static final HashMap<String, ScaleReaderFactory> readerFactories;
    public static final DeviceSet deviceStore;
    /**
     * Set through setActiveReader, which disconnects the replaced reader and records the selection
     * in deviceStore.
     */
    public static ScaleReader activeReader;

    /**
     * Prefers a stored descriptor for the same BluetoothDevice whose factory yields a
     * DeviceScaleReader. Stored entries that give null (unknown type or lost bond) or another kind
     * of reader are skipped, and the search goes on.
     */
    public static DeviceScaleReader getReaderForDevice(Context context, BluetoothDevice device) {
        Iterator iterator = ((HashSet) deviceStore.devices).iterator();
        DeviceScaleReader reader;
        while (true) {
            if (!iterator.hasNext()) {
                reader = null;
                break;
            }
            ScaleDevice devd = (ScaleDevice) iterator.next();
            if (!(devd instanceof BluetoothScaleDevice) || !Objects.equals(((BluetoothScaleDevice) devd).device, device)) {
                continue;
            }
            ScaleReader r = createReader(context, devd);
            if (r instanceof DeviceScaleReader) {
                reader = (DeviceScaleReader) r;
                break;
            }
        }
        if (reader != null) {
            return reader;
        }

        // With no usable stored entry, the device name picks a factory and a fresh descriptor is
        // built; that descriptor is not added to the store.
        ReaderFactory2 factory = findFactoryForDevice(device);
        if (factory != null) {
            BluetoothScaleDevice deviceDescriptor = new BluetoothScaleDevice(device, factory.getType());
            switch (factory.type) {
                case 0:
                    return ReaderFactory2.createAllScalesBleReader(context, deviceDescriptor);
                case 1:
                    return ReaderFactory2.createAllScalesEuropeReader(context, deviceDescriptor);
                case 2:
                    return ReaderFactory2.createEziiEscapeReader(context, deviceDescriptor);
                case 3:
                    return ReaderFactory2.createLeeOScaleReader(context, deviceDescriptor);
                case 4:
                    return ReaderFactory2.createSchippersBwBleReader(context, deviceDescriptor);
                // Covers type 5 and any other type value.
                default:
                    return ReaderFactory2.createSchippersBwReader(context, deviceDescriptor);
            }
        }
        return null;
    }

    /**
     * Returns null for a null device, for a readerType with no factory, or for a Bluetooth device
     * whose bond is gone (its address is logged); otherwise returns the factory's new reader.
     */
    public static ScaleReader createReader(Context context, ScaleDevice device) {
        if (device != null) {
            ScaleReaderFactory factory = readerFactories.get(device.readerType);
            if (factory != null) {
                if (device instanceof BluetoothScaleDevice && isBondLost(context, (BluetoothScaleDevice)device)) {
                    SentryLogcatAdapter.e("Scale", "Device " + ((BluetoothScaleDevice)device).device.getAddress() + " is no longer bonded, skipping configuration");
                    return null;
                }

                return factory.createReader(context, device);
            }
        }

        return null;
    }

    public static void removeDevice(ScaleDevice device) {
        // Clearing the active reader first disconnects it and clears the store's selection before
        // the device leaves the set.
        if (activeReader != null && JsonHelpers.equalsNullSafe(activeReader.getDevice(), device)) {
            setActiveReader(null);
        }

        // owner is cleared and the store saved only if the device was really in the set; the bond
        // below is removed either way.
        if (((HashSet) deviceStore.devices).remove(device)) {
            device.owner = null;
            deviceStore.save();
        }

        if (device instanceof BluetoothScaleDevice) {
            BluetoothHelper.removeBond(((BluetoothScaleDevice)device).device);
        }

    }

    /**
     * Returns the first factory whose test passes, visiting factories in HashMap order, so if a
     * name fits several patterns, the winner is not fixed. A null or empty name never matches any
     * type.
     */
    public static ReaderFactory2 findFactoryForDevice(BluetoothDevice device) {
        for (ScaleReaderFactory f : readerFactories.values()) {
            if (!(f instanceof ReaderFactory2)) {
                continue;
            }

            ReaderFactory2 factory = (ReaderFactory2) f;
            boolean matches = false;
            switch (factory.type) {
            case 0: {
                UUID serviceUuid = AllScalesBleReader.SERVICE_UUID;
                String deviceName = device.getName();
                // Only this type trims the name before matching, so a name with surrounding spaces
                // can still match here.
                if (!StringUtils.isNullOrEmpty(deviceName) && AllScalesBleReader.DEVICE_NAME_PATTERN.matcher(deviceName.trim()).matches()) {
                    matches = true;
                }
                break;
            }
            case 1: {
                Pattern pattern = AllScalesEuropeReader.NAME_PATTERN;
                String deviceName = device.getName();
                if (!StringUtils.isNullOrEmpty(deviceName) && AllScalesEuropeReader.NAME_PATTERN.matcher(deviceName).matches()) {
                    matches = true;
                }
                break;
            }
            case 2: {
                Pattern pattern = EziScaleDriver.namePattern;
                String deviceName = device.getName();
                if (!StringUtils.isNullOrEmpty(deviceName) && EziScaleDriver.namePattern.matcher(deviceName).matches()) {
                    matches = true;
                }
                break;
            }
            case 3: {
                Pattern pattern = LeeoScaleReader.hcNamePattern;
                String deviceName = device.getName();
                if (!StringUtils.isNullOrEmpty(deviceName) && LeeoScaleReader.hcNamePattern.matcher(deviceName).matches()) {
                    matches = true;
                }
                break;
            }
            case 4: {
                UUID serviceUuid = SchippersBwbBleReader.serviceUuid;
                String deviceName = device.getName();
                int type = device.getType();
                // Android's getType values 2 and 3 are DEVICE_TYPE_LE and DEVICE_TYPE_DUAL, so
                // this type accepts only devices that support Low Energy.
                if (type == 2 || type == 3) {
                    if (!StringUtils.isNullOrEmpty(deviceName) && SchippersBwbBleReader.namePattern.matcher(deviceName).matches()) {
                        matches = true;
                    }
                }
                break;
            }
            default: {
                Pattern pattern = BluetoothScaleReader.namePattern;
                String deviceName = device.getName();
                // This type rejects LE-only devices (type 2) and accepts classic, dual and unknown
                // types.
                if (device.getType() != 2 && !StringUtils.isNullOrEmpty(deviceName) && BluetoothScaleReader.namePattern.matcher(deviceName).matches()) {
                    matches = true;
                }
                break;
            }
            }

            if (matches) {
                return factory;
            }
        }

        return null;
    }

    public static HashSet<ScaleDevice> getKnownDevices(Context context) {
        // Returns the store's own set, not a copy, so callers that change it change the store.
        HashSet<ScaleDevice> knownDevices = (HashSet<ScaleDevice>) deviceStore.devices;
        boolean hasConnectPermission = BluetoothHelper.hasConnectPermission(context);
        boolean modified = false;
        // Without connect permission nothing is pruned or added, and the set is returned as
        // stored.
        if (hasConnectPermission) {
            Iterator<ScaleDevice> iterator = knownDevices.iterator();

            // iterator.remove deletes entries during the walk without a
            // ConcurrentModificationException.
            while(iterator.hasNext()) {
                ScaleDevice device = iterator.next();
                if (device instanceof BluetoothScaleDevice && isBondLost(context, (BluetoothScaleDevice)device)) {
                    iterator.remove();
                    modified = true;
                }
            }

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = adapter != null && BluetoothHelper.hasConnectPermission(context) ? adapter.getBondedDevices() : null;
            if (bondedDevices != null) {
                for (BluetoothDevice device : bondedDevices) {
                    ReaderFactory2 factory = findFactoryForDevice(device);
                    // add returns false when an equal descriptor is already stored, so only new
                    // devices mark the set as modified.
                    if (factory != null && knownDevices.add(new BluetoothScaleDevice(device, factory.getType()))) {
                        modified = true;
                    }
                }
            }
        }

        // Saves once after both passes, and only if something changed.
        if (modified) {
            deviceStore.save();
        }

        return knownDevices;
    }

    /** getKnownDevices under the name the weighing step's switch-scale button calls. */
    public static HashSet<ScaleDevice> getPairedReaders(Context context) {
        return getKnownDevices(context);
    }

    public static ArrayList<ScaleReader> getReaders(Context context) {
        HashSet<ScaleDevice> knownDevices = getKnownDevices(context);
        ArrayList<ScaleReader> readers = new ArrayList<>();
        for (ScaleDevice device : knownDevices) {
            ScaleReader r = createReader(context, device);
            if (r != null) {
                readers.add(r);
            }
        }
        return readers;
    }

    /**
     * Without connect permission a Bluetooth active reader is hidden (null is returned) but kept;
     * a lost bond disconnects and removes it.
     */
    public static ScaleReader getActiveReader(Context context) {
        if (activeReader instanceof DeviceScaleReader) {
            if (!BluetoothHelper.hasConnectPermission(context)) {
                return null;
            }

            if (isBondLost(context, ((DeviceScaleReader)activeReader).deviceDescriptor)) {
                try {
                    // Called directly because removeDevice disconnects only when the device still
                    // equals the active reader's.
                    activeReader.disconnect();
                } catch (RuntimeException ignored) {
                    // The reader is dropped anyway, a failing disconnect does not matter
                }

                removeDevice(activeReader.getDevice());
                // Nulled here in every case so the search below picks a replacement.
                activeReader = null;
            }
        }

        if (activeReader == null) {
            ScaleReader reader = null;

            // Takes the first known device that yields a reader; the set's iteration order decides
            // which one when there are several.
            for (ScaleDevice devd : getKnownDevices(context)) {
                ScaleReader r = createReader(context, devd);
                if (r != null) {
                    reader = r;
                    break;
                }
            }

            if (reader != null) {
                setActiveReader(reader);
            }
        }

        return activeReader;
    }

    /**
     * Reports a lost bond only when it can check: an adapter that is present and enabled, a
     * non-GATT device, connect permission, and bond state 10 (BluetoothDevice.BOND_NONE). GATT
     * devices are never reported as lost.
     */
    public static boolean isBondLost(Context context, BluetoothScaleDevice deviceDescriptor) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() && !deviceDescriptor.useGatt && BluetoothHelper.hasConnectPermission(context) && deviceDescriptor.device.getBondState() == 10;
    }

    /**
     * True only when an active reader exists and its device has the group-scale flag; the call may
     * itself choose and select a reader.
     */
    public static boolean isReaderConnected(WeaningActivityOld ctx) {
        ScaleReader scaleReader = getActiveReader(ctx);
        return scaleReader != null && scaleReader.getDevice().isGroupScale();
    }

    /**
     * The new reader is stored before the old one is disconnected. An old reader equal to the new
     * one (same log tag and device) is not disconnected, and null clears the store's selection.
     */
    public static void setActiveReader(ScaleReader reader) {
        ScaleReader oldActiveReader = activeReader;
        activeReader = reader;
        if (oldActiveReader != null && !JsonHelpers.equalsNullSafe(oldActiveReader, reader)) {
            oldActiveReader.disconnect();
        }

        ScaleDevice device = reader == null ? null : reader.getDevice();
        deviceStore.select(device);
    }

    /** Whether a scale is set up: there is an active reader (getActiveReader). */
    public static boolean isEnabled(Context context) {
        return getActiveReader(context) != null;
    }

    /**
     * Like isReaderConnected, but tests the device's RFID flag.
     */
    public static boolean isReadingActive(Context context) {
        ScaleReader reader = getActiveReader(context);
        return reader != null && reader.getDevice().isRfidEnabled();
    }

    static {
        int i = 0;
        // deviceStore gets two connection factories; readerFactories gets eight reader factories,
        // one per getType key.
        ConnectionFactory[] factories = new ConnectionFactory[]{new ConnectionFactory(3), new ConnectionFactory(4)};
        deviceStore = new DeviceSet("Scale", factories);
        ScaleReaderFactory[] factories2 = new ScaleReaderFactory[]{new ReaderFactory2(3), new ReaderFactory2(1), new ReaderFactory2(0), new ReaderFactory2(2), new ReaderFactory2(5), new ReaderFactory2(4), new ReaderFactory(1), new ReaderFactory(0)};
        readerFactories = new HashMap<>();
        // The bound 8 matches the array length, so adding a factory means changing both.
        for (; i < 8; ++i) {
            ScaleReaderFactory factory = factories2[i];
            readerFactories.put(factory.getType(), factory);
        }

    }
}
