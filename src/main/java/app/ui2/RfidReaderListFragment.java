package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapter.DeviceAdapter;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderComparator;
import app.renvotro.ReaderRegistry;

import eu.renrinex.android.ConnectRFIDReaderActivity;
import eu.renrinex.android.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the stored RFID readers of ConnectRFIDReaderActivity, the same way BluetoothDeviceListFragment
 * lists the scale readers. Only rows backed by a DeviceReader count as connectable and expose a
 * Bluetooth device. While shown, discovery is repeated every 5 seconds (PeriodicRefresh).
 */
public class RfidReaderListFragment extends MetadataFabBase {
    public DeviceAdapter adapter;
    /**
     * refreshDevices refills this list in place and then notifies the adapter built from it.
     */
    public final ArrayList<Reader> devices = new ArrayList<>(16);

    @Override
    public final boolean isDeviceConnectable(int i) {
        return (Reader) this.adapter.items.get(i) instanceof DeviceReader;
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
        return getText(R.string.reader_no_reader_found_message);
    }

    @Override
    public final BluetoothDevice getDevice(int i) {
        Reader reader = (Reader) this.adapter.items.get(i);
        if (reader instanceof DeviceReader) {
            return ((DeviceReader) reader).bluetoothDevice;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new DeviceAdapter(requireContext(), this.devices, 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshDevices();
        if (isAdded()) {
            this.adapter.startDiscovery(requireContext(), this, new PeriodicRefresh(this, 0));
        }
    }

    public final void refreshDevices() {
        this.devices.clear();
        this.devices.addAll(ReaderRegistry.getReaders(requireContext()));
        Reader activeReader = ReaderRegistry.getActiveReader(requireContext());
        // The active reader stays listed even when it is not among the stored ones.
        if (activeReader != null && !this.devices.contains(activeReader)) {
            this.devices.add(activeReader);
        }
        Collections.sort(this.devices, new ReaderComparator(0, requireContext()));
        this.adapter.notifyDataSetChanged();
    }

    /** Opens the Bluetooth scan that adds a reader. */
    @Override
    public final void onRefreshRequested() {
        ConnectRFIDReaderActivity activity = (ConnectRFIDReaderActivity) getActivity();
        if (activity != null) {
            activity.navigateToFragment(R.id.fragment, new AddReaderFragment(), null, 6);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ConnectRFIDReaderActivity activity = (ConnectRFIDReaderActivity) getActivity();
        if (activity != null) {
            activity.onDeviceSelected((Reader) this.adapter.items.get(i));
        }
    }

    @Override
    public final void onRemoveDevice(int i) {
        Reader reader = (Reader) this.adapter.items.get(i);
        // A Bluetooth reader whose device is disabled is left alone.
        if (reader instanceof DeviceReader && !checkDeviceEnabled(((DeviceReader) reader).bluetoothDevice)) {
            return;
        }
        if (reader != null) {
            ReaderRegistry.removeDevice(reader.getDevice());
            refreshDevices();
        }
    }

    @Override
    public final void setupFab(FloatingActionButton floatingActionButton) {
        super.setupFab(floatingActionButton);
        floatingActionButton.setContentDescription(getText(R.string.add_reader));
    }
}
