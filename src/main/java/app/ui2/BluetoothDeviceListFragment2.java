/*
 * Keeps a list of scale readers built from discovered Bluetooth devices for a scanning screen, and
 * hands the chosen reader to the hosting connect activity. Devices arrive through addDevices and
 * addDevice. ScaleManager turns each one into a DeviceScaleReader, which is appended to devices
 * only if it is not already there. removeDevice takes a reader out again and clears the active
 * reader when it matches. The DeviceAdapter created in onCreate is built from that list. A reader
 * is selected either by tapping a row or automatically when scanning starts with exactly one
 * reader.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import adapter.DeviceAdapter;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import fragments.ScaleListMarker;

import eu.renrinex.android.ConnectScaleReaderActivity;

import java.util.ArrayList;

import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import eu.renrinex.android.R;

public class BluetoothDeviceListFragment2 extends BluetoothScanFragment {
    /**
     * Holds readers in the order they were found; 16 is only an initial capacity. The contains
     * checks keep duplicates out and rely on the reader's equals.
     */
    public final ArrayList devices = new ArrayList(16);
    public DeviceAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment instance. addDevice and removeDevice call notifyDataSetChanged
        // on it, so they assume onCreate has already run.
        this.adapter = new DeviceAdapter(this.requireContext(), this.devices, 2);
    }

    @Override
    public final void addDevices(ArrayList arrayList) {
        // Unlike addDevice, this bulk path does not check the connect permission or notify the
        // adapter. Devices for which ScaleManager returns no reader are skipped.
        for (BluetoothDevice bluetoothDevice : (ArrayList<BluetoothDevice>) arrayList) {
            DeviceScaleReader deviceScaleReader = ScaleManager.getReaderForDevice(this.requireActivity(), bluetoothDevice);
            if (deviceScaleReader == null || this.devices.contains(deviceScaleReader)) continue;
            this.devices.add(deviceScaleReader);
        }
    }

    @Override
    public final CharSequence getScanningMessage() {
        return getText(R.string.bluetooth_device_list_scanning_message);
    }

    @Override
    public final CharSequence getScanningSubtitle() {
        return getText(R.string.bluetooth_device_list_scanning_subtitle);
    }

    @Override
    public final ArrayList getDevices() {
        // Maps each stored reader back to its BluetoothDevice and returns a new list on every
        // call. Entries that are not DeviceScaleReader are dropped, so the result can be shorter
        // than devices.
        ArrayList arrayList = this.devices;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (ScaleReader scaleReader : (ArrayList<ScaleReader>) arrayList) {
            if (!(scaleReader instanceof DeviceScaleReader)) continue;
            arrayList2.add(((DeviceScaleReader) scaleReader).device);
        }
        return arrayList2;
    }

    @Override
    public final CharSequence getPlaceholderMessage() {
        return getText(R.string.bluetooth_device_list_placeholder_message);
    }

    @Override
    public final void removeDevice(BluetoothDevice bluetoothDevice) {
        // The active reader is cleared when it matches the removed device, so the selection
        // never points at a removed device.
        ScaleReader activeReader = this.getContext() == null ? null : ScaleManager.getActiveReader(this.getContext());
        if (activeReader instanceof DeviceScaleReader
                && JsonHelpers.equalsNullSafe(bluetoothDevice, ((DeviceScaleReader) activeReader).device)) {
            ScaleManager.setActiveReader(null);
        }
        // The reader is looked up again through ScaleManager and deleted there by its descriptor.
        // The adapter is refreshed only when the local list actually held that reader. Without a
        // context the whole call does nothing.
        Context context = this.getContext();
        if (context != null) {
            DeviceScaleReader deviceScaleReader = ScaleManager.getReaderForDevice(context, bluetoothDevice);
            if (deviceScaleReader != null) {
                ScaleManager.removeDevice(deviceScaleReader.deviceDescriptor);
                if (this.devices.remove(deviceScaleReader)) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void addDevice(BluetoothDevice bluetoothDevice) {
        Context context = this.getContext();
        if (context == null) return;
        // Without the connect permission the device is ignored, before any of its details are
        // read.
        if (!BluetoothHelper.hasConnectPermission(context)) return;
        DeviceScaleReader deviceScaleReader = ScaleManager.getReaderForDevice(context, bluetoothDevice);
        if (deviceScaleReader == null) return;
        if (this.devices.contains(deviceScaleReader)) return;
        this.devices.add(deviceScaleReader);
        // Type 2 is BluetoothDevice.DEVICE_TYPE_LE and bond state 12 is BOND_BONDED, so low-energy
        // or already paired devices are also recorded in foundDevices. For example, a paired
        // classic device (type 1, state 12) is recorded, and an unpaired classic one (type 1,
        // state 10) is not.
        if (bluetoothDevice.getType() == 2 || bluetoothDevice.getBondState() == 12) {
            DeviceAdapter deviceAdapter = this.adapter;
            deviceAdapter.foundDevices.add(bluetoothDevice);
            deviceAdapter.notifyDataSetChanged();
        }
        // Notified again so the new reader shows even when foundDevices was left unchanged.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void setScanning(boolean scanning) {
        // With zero or several readers, or when scanning is being switched off, no reader is
        // chosen automatically.
        if (scanning && this.devices.size() == 1) {
            ScaleReader scaleReader = (ScaleReader) this.devices.get(0);
            ScaleListMarker host = (ScaleListMarker) this.getActivity();
            if (host != null) {
                DeviceScaleReader deviceScaleReader = (DeviceScaleReader) scaleReader;
                // The host is cast to ConnectScaleReaderActivity. A SecurityException thrown while
                // selecting is shown as a message dialog instead of propagating.
                ConnectScaleReaderActivity activity = (ConnectScaleReaderActivity) host;
                try {
                    activity.onScaleSelected(deviceScaleReader);
                    return;
                } catch (SecurityException e) {
                    DialogUtils.showMessage(activity, 2131886541);
                    return;
                }
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // The tapped row is resolved through the adapter's items list and passed to the host in
        // the same way as the automatic selection in setScanning.
        ScaleReader scaleReader = (ScaleReader) this.adapter.items.get(position);
        ScaleListMarker host = (ScaleListMarker) this.getActivity();
        if (host != null) {
            DeviceScaleReader deviceScaleReader = (DeviceScaleReader) scaleReader;
            ConnectScaleReaderActivity activity = (ConnectScaleReaderActivity) host;
            try {
                activity.onScaleSelected(deviceScaleReader);
                return;
            } catch (SecurityException e) {
                DialogUtils.showMessage(activity, 2131886541);
                return;
            }
        }
    }

    @Override
    public final BluetoothDevice getDevice(int position) {
        // Also reads the adapter's items, so a position outside that list's range throws.
        return ((DeviceScaleReader) this.adapter.items.get(position)).device;
    }

    @Override
    public final CharSequence getEmptyText() {
        return getText(R.string.bluetooth_device_list_empty_text);
    }

    @Override
    public final ListAdapter getDeviceAdapter() {
        return this.adapter;
    }
}
