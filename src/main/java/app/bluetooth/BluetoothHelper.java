/*
 * Static Bluetooth helpers for aliases and names across Android versions, permission checks,
 * companion association, enabling Bluetooth, bonding and pairing PINs. On newer API levels they
 * call platform methods directly. On older ones, alias and bond calls are looked up by reflection,
 * and failures become false or a fallback value. The applyAlias methods build a label from a
 * reader's description and identifier, and write it only when the device is associated.
 */
package app.bluetooth;

import app.databinding.adapters.ViewUtils;

import app.farm.util.StringUtils;

import androidx.fragment.app.Fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.renvotro.DeviceReader;

import android.app.Activity;

import scale.reader.DeviceScaleReader;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.android.core.internal.gestures.i_2;

import java.lang.reflect.Method;
import java.util.UUID;

import app.ui4.ChannelAndDeviceFactory;

import app.cache.holder.DialogUtils;

import androidx.core.content.ContextCompat;

public abstract class BluetoothHelper {

    /**
     * Standard Serial Port Profile service UUID, as used for RFCOMM socket connections.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * Always true on API 31+. Earlier, true only if a public setAlias(String) is found by
     * reflection on this build.
     */
    public static boolean canSetAlias() {
        if (Build.VERSION.SDK_INT >= 31) {
            return true;
        }
        try {
            BluetoothDevice.class.getMethod("setAlias", String.class);
        } catch (NoSuchMethodException e) {
            return false;
        }

        return true;
    }

    /**
     * Looks up the BluetoothManager service; getAdapter returns null on hardware without
     * Bluetooth, a case requestEnableBluetooth checks.
     */
    public static BluetoothAdapter getAdapter2(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        return bluetoothManager.getAdapter();
    }

    /**
     * On API 30+ returns the platform alias. Below that, calls getAlias reflectively, and
     * deviceName is returned only if that call throws. A reflective call that succeeds but yields
     * null returns null, not the name.
     */
    public static String getAlias(BluetoothDevice device, String deviceName) {
        if (Build.VERSION.SDK_INT >= 30) {
            return device.getAlias();
        }

        Method getAlias;
        try {
            getAlias = device.getClass().getMethod("getAlias");
            return (String) getAlias.invoke(device);
        } catch (Exception ex) {
            SentryLogcatAdapter.e("BluetoothHelper", "Could not get alias", ex);
        }
        return deviceName;
    }

    /**
     * With a context, the name is read only when hasConnectPermission holds, and is null
     * otherwise. In both cases the result is then passed to getAlias, which uses it only as a
     * fallback.
     */
    public static String getDeviceName(Context context, BluetoothDevice bluetoothDevice) {
        String deviceName = null;
        if (context == null) {
            // Without a context the permission can't be checked, so a refused read leaves the name null.
            try {
                deviceName = bluetoothDevice.getName();
            } catch (SecurityException unused) {}
        } else if (hasConnectPermission(context)) {
            deviceName = bluetoothDevice.getName();
        }
        return getAlias(bluetoothDevice, deviceName);
    }

    /**
     * Below API 31 no runtime Bluetooth permission applies, so this passes. From 31 it depends on
     * i_2.u returning 0.
     */
    public static boolean hasConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < 31 || i_2.u(context) == 0;
    }

    /**
     * Same version split as hasConnectPermission, using i_2.a for the API 31+ check.
     */
    public static boolean hasScanPermission(Context context) {
        return Build.VERSION.SDK_INT < 31 || i_2.a(context) == 0;
    }

    /**
     * On API 31+ checks whether the device's address is among this app's companion associations.
     * Earlier versions skip the check and report true, so alias writes go ahead.
     */
    public static boolean isAssociated(Context context, BluetoothDevice device) {
        if (Build.VERSION.SDK_INT >= 31) {
            CompanionDeviceManager deviceManager = (CompanionDeviceManager) context.getSystemService("companiondevice");
            return deviceManager.getAssociations().contains(device.getAddress());
        }
        return true;
    }

    /**
     * Appends a space and the device id via ViewUtils.concat only when the id is non-empty. The
     * alias is written only if isAssociated passes; setAlias's result is ignored.
     */
    public static void applyAliasFromPreference(Context context, DeviceReader weightDevice) {
        String alias = weightDevice.getDescription(context).toString();
        String easi = weightDevice.getDeviceId();
        if (!StringUtils.isEmpty(easi)) {
            alias = ViewUtils.concat(alias, " ", easi);
        }
        BluetoothDevice bluetoothDevice = weightDevice.bluetoothDevice;
        if (isAssociated(context, bluetoothDevice)) {
            setAlias(bluetoothDevice, alias);
        }
    }

    /**
     * Same label-and-write steps as applyAliasFromPreference, taking the display name, identifier
     * and device from a DeviceScaleReader.
     */
    public static void applyAliasFromSession(Context context, DeviceScaleReader weightSession) {
        String alias = weightSession.getDisplayName(context).toString();
        String easi = weightSession.getIdentifier();
        if (!StringUtils.isEmpty(easi)) {
            alias = ViewUtils.concat(alias, " ", easi);
        }
        BluetoothDevice bluetoothDevice = weightSession.device;
        if (isAssociated(context, bluetoothDevice)) {
            setAlias(bluetoothDevice, alias);
        }
    }

    /**
     * Returns false instead of throwing when no activity handles the Bluetooth settings action.
     */
    public static boolean openBluetoothSettings(Fragment fragment) {
        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        try {
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    /**
     * Builds an association request filtered to this device's address and marked single-device
     * through ChannelAndDeviceFactory, then starts association. The outcome arrives in
     * AssociationCallback, which launches the system chooser under requestCode.
     */
    public static void associateDevice(Activity activity, BluetoothDevice device, int requestCode) {

        BluetoothDeviceFilter.Builder builder = ChannelAndDeviceFactory.createBluetoothDeviceFilterBuilder();
        builder.setAddress(device.getAddress());
        BluetoothDeviceFilter filter = builder.build();

        android.companion.AssociationRequest.Builder requestBuilder = ChannelAndDeviceFactory.createAssociationRequestBuilder().addDeviceFilter(filter);
        AssociationRequest request = ChannelAndDeviceFactory.setSingleDevice(requestBuilder).build();

        CompanionDeviceManager deviceManager = (CompanionDeviceManager) activity.getSystemService("companiondevice");
        AssociationCallback callback = new AssociationCallback(activity, requestCode);
        ChannelAndDeviceFactory.associateDevice(deviceManager, request, callback);
    }

    /** requestEnableBluetooth under the name the weighing and distribution screens call. */
    public static void requestEnable(Fragment fragment, boolean force) {
        requestEnableBluetooth(fragment, force);
    }

    /**
     * With no adapter, shows a message only when force is set, and otherwise does nothing. With an
     * adapter, it starts the enable request unconditionally, even if Bluetooth is already on. It
     * uses startActivity, so no result comes back to the fragment.
     */
    public static void requestEnableBluetooth(Fragment fragment, boolean force) {
        Context context = fragment.requireContext();

        BluetoothAdapter adapter = getAdapter2(context);
        if (adapter == null) {
            if (force) {
                DialogUtils.showMessage(context, 2131887458);
            }
        } else {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            intent.putExtra("android.intent.extra.PACKAGE_NAME", fragment.requireContext().getPackageName());
            fragment.startActivity(intent);
        }
    }

    /**
     * Calls removeBond by reflection and returns true only when the result is neither null nor
     * Boolean.FALSE. Any exception, including a missing method, is logged with its message and
     * yields false.
     */
    public static boolean removeBond(BluetoothDevice device) {
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            removeBond.setAccessible(true);
            Object result = removeBond.invoke(device);
            return result != null && !result.equals(Boolean.FALSE);
        } catch (Exception ex) {
            SentryLogcatAdapter.e("BluetoothHelper", ex.getMessage());
            return false;
        }
    }

    /**
     * On API 31+, success is a platform return of 0. Earlier versions call setAlias reflectively,
     * and a null or false result, or any exception, counts as failure.
     */
    public static boolean setAlias(BluetoothDevice device, String alias) {
        if (Build.VERSION.SDK_INT >= 31) {
            return device.setAlias(alias) == 0;
        }

        try {
            Method method = device.getClass().getMethod("setAlias", new Class[]{String.class});
            Object invoke = method.invoke(device, alias);
            if (invoke == null) {
                return false;
            }
            return !invoke.equals(Boolean.FALSE);
        } catch (Exception e) {
            SentryLogcatAdapter.e("BluetoothHelper", "Could not set alias", e);
            return false;
        }
    }

    /**
     * Sets the PIN only when it is non-empty and BLUETOOTH_ADMIN is granted, and otherwise returns
     * silently. The bytes come from the platform default charset.
     */
    public static void setPairingPin(Context context, BluetoothDevice device, String pin) {
        if (!StringUtils.isEmpty(pin)) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_ADMIN") == 0)
                device.setPin(pin.getBytes());
        }
    }


    /** The device's alias, or its name where no alias can be read (getDeviceName). */
    public static String getAliasedName(Context context, BluetoothDevice device) {
        // Delegates to getDeviceName, so the same permission checks and alias fallback apply.
        return getDeviceName(context, device);
    }

    /** Asks the system to pair with the reader's device; the system shows its pairing prompt. */
    public static boolean createBond(Context context, DeviceReader reader) {
        // Returns the platform createBond result directly; the context argument is not used.
        return reader.bluetoothDevice.createBond();
    }
}
