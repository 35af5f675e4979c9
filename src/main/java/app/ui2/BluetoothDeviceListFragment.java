/*
 * Shows the stored scale readers in a list so the user can pick one, remove one or switch to
 * another list kind. onCreate builds the DeviceAdapter over the devices list, and every later
 * method reaches rows through that adapter, so onCreate must run first. Each resume rebuilds and
 * sorts the list through refreshDevices, then starts discovery with a DelayedRefreshRunnable. A
 * list position maps to a ScaleReader through adapter.items, and only DeviceScaleReader entries
 * count as connectable and give a BluetoothDevice.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapter.DeviceAdapter;

import app.renvotro.ReaderComparator;

import eu.renrinex.android.ConnectScaleReaderActivity;

import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.util.ArrayList;
import java.util.Collections;
import eu.renrinex.android.R;

public class BluetoothDeviceListFragment extends MetadataFabBase {
    public DeviceAdapter adapter;
    /**
     * Handed to the adapter in onCreate, then only changed in place by refreshDevices and
     * onRemoveDevice, each time followed by notifyDataSetChanged.
     */
    public final ArrayList<ScaleReader> devices = new ArrayList<>(16);

    @Override
    public final boolean isDeviceConnectable(int i) {
        // instanceof is false for null, so an empty slot counts as not connectable.
        return (ScaleReader) this.adapter.items.get(i) instanceof DeviceScaleReader;
    }

    @Override
    public final CharSequence getDescription() {
        return getText(R.string.bluetooth_scan_description);
    }

    @Override
    public final ListAdapter getDeviceAdapter() {
        return this.adapter;
    }

    @Override
    public final CharSequence getEmptyText() {
        return getText(R.string.scale_scan_detail_4);
    }

    @Override
    public final BluetoothDevice getDevice(int i) {
        // Null for any reader that is not a DeviceScaleReader, so callers check
        // isDeviceConnectable or null first.
        ScaleReader scaleReader = (ScaleReader) this.adapter.items.get(i);
        if (scaleReader instanceof DeviceScaleReader) {
            return ((DeviceScaleReader) scaleReader).device;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new DeviceAdapter(requireContext(), this.devices, 2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshDevices();
        // The refreshed list is already shown, and discovery starts only while the fragment is
        // still resumed.
        if (isResumed()) {
            this.adapter.startDiscovery(requireContext(), this, new DelayedRefreshRunnable(this, 0));
        }
    }

    public final void refreshDevices() {
        this.devices.clear();
        this.devices.addAll(ScaleManager.getReaders(requireContext()));
        ScaleReader activeReader = ScaleManager.getActiveReader(requireContext());
        // The active reader is added only when getReaders lacks it, judged by equals, so it never
        // appears twice.
        if (activeReader != null && !this.devices.contains(activeReader)) {
            this.devices.add(activeReader);
        }
        // Sorting after that addition puts the active reader in comparator order instead of at the
        // end.
        Collections.sort(this.devices, new ReaderComparator(1, requireContext()));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshRequested() {
        // A detached fragment has no activity and skips the swap; an attached host must be a
        // ConnectScaleReaderActivity or the cast throws ClassCastException.
        ListItemMarker listItemMarker = (ListItemMarker) getActivity();
        if (listItemMarker != null) {
            ConnectScaleReaderActivity connectScaleReaderActivity = (ConnectScaleReaderActivity) listItemMarker;
            // Swaps this screen for BluetoothDeviceListFragment2 or WifiScaleListFragment,
            // depending on which radio button in the group is checked.
            connectScaleReaderActivity.navigateToFragment(2131297188, ((RadioGroup) connectScaleReaderActivity.findViewById(2131296697)).getCheckedRadioButtonId() == 2131299048 ? new BluetoothDeviceListFragment2() : new WifiScaleListFragment(), null, 6);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (((ListItemMarker) getActivity()) != null) {
            ListItemMarker listItemMarker = (ListItemMarker) getActivity();
            ScaleReader scaleReader = (ScaleReader) this.adapter.items.get(i);
            ((ConnectScaleReaderActivity) listItemMarker).onScaleSelected(scaleReader);
        }
    }

    @Override
    public final void onRemoveDevice(int i) {
        if (isDeviceConnectable(i)) {
            BluetoothDevice device = getDevice(i);
            // Nothing changes when the device is null or checkDeviceEnabled rejects it.
            if (device != null && checkDeviceEnabled(device)) {
                DeviceScaleReader readerForDevice = ScaleManager.getReaderForDevice(requireContext(), device);
                // No stored reader matches the device, so the list is rebuilt to drop the stale
                // row.
                if (readerForDevice == null) {
                    refreshDevices();
                    return;
                } else {
                    ScaleManager.removeDevice(readerForDevice.deviceDescriptor);
                    // Drops just this row instead of rebuilding, and tells the adapter only when
                    // the row was really in the list.
                    if (this.devices.remove(readerForDevice)) {
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // Non-connectable rows are removed through the reader's own getDevice; a null entry is
        // skipped.
        ScaleReader scaleReader = (ScaleReader) this.adapter.items.get(i);
        if (scaleReader != null) {
            ScaleManager.removeDevice(scaleReader.getDevice());
            refreshDevices();
        }
    }

    @Override
    public final void setupFab(FloatingActionButton floatingActionButton) {
        super.setupFab(floatingActionButton);
        floatingActionButton.setContentDescription(getText(R.string.bluetooth_device_list_setup_fab));
    }
}
