/*
 * Lists Bluetooth devices found by the inherited scan as readers. Each found device is turned into
 * a DeviceReader by ReaderRegistry.connectReader and kept in devices, which the DeviceAdapter
 * built in onCreate shows. Adding and removing keep devices and the adapter in step, and removal
 * also clears the active reader when it wraps the removed device. A tap on a row, or the start of
 * a scan with exactly one reader listed, hands that reader to the hosting
 * ConnectRFIDReaderActivity through onDeviceSelected. A SecurityException there becomes a message
 * dialog.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import adapter.DeviceAdapter;
import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import eu.renrinex.android.ConnectRFIDReaderActivity;

import java.util.ArrayList;
import eu.renrinex.android.R;

public class AddReaderFragment extends BluetoothScanFragment
{
	/**
	 * Readers shown in the list; the adapter is built over this same list, so rows change here and
	 * appear once the adapter is notified. Duplicates are kept out with contains, which depends on
	 * DeviceReader equality.
	 */
	public final ArrayList devices = new ArrayList(16);
	public DeviceAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireContext throws when the fragment is not attached, so this needs an attached
		// fragment; methods that use adapter assume onCreate has run.
		adapter = new DeviceAdapter(requireContext(), devices, 1);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addDevices(final ArrayList foundDevices)
	{
		for(final BluetoothDevice device : (ArrayList<BluetoothDevice>)foundDevices)
		{
			// Devices for which connectReader returns null are skipped. No adapter notification is
			// sent here.
			DeviceReader ri = ReaderRegistry.connectReader(requireContext(), device);
			if(ri != null && !devices.contains(ri)) {
				devices.add(ri);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharSequence getPlaceholderMessage()
	{
		return getText(R.string.add_reader_placeholder_message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharSequence getScanningMessage()
	{
		return getText(R.string.add_reader_scanning_message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharSequence getScanningSubtitle()
	{
		return getText(R.string.add_reader_scanning_subtitle);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ArrayList getDevices()
	{
		// Maps readers back to their Bluetooth devices; entries that are not DeviceReader are
		// dropped, so the result can be shorter than devices.
		final ArrayList bluetoothDevices = new ArrayList(devices.size());
		for(Reader device : (ArrayList<Reader>)devices)
		{
			if(device instanceof DeviceReader) {
				bluetoothDevices.add(((DeviceReader)device).bluetoothDevice);
			}
		}
		return bluetoothDevices;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharSequence getEmptyText()
	{
		return getText(R.string.add_reader_header_text);
	}

	@Override
	public ListAdapter getDeviceAdapter() {
		return adapter;
	}

	@Override
	public BluetoothDevice getDevice(final int pos) {
		// Reads the adapter's items and casts to DeviceReader, so pos must be a valid adapter
		// position that holds a DeviceReader.
		return ((DeviceReader)adapter.items.get(pos)).bluetoothDevice;
	}

	@Override
	public void addDevice(BluetoothDevice device) {
		// Returns quietly when the fragment is detached, when the Bluetooth connect permission is
		// missing, or when no reader can be made for the device.
		Context context = getContext();
		if(context == null) {
			return;
		}

		if(!BluetoothHelper.hasConnectPermission(context)) {
			return;
		}

		DeviceReader info = ReaderRegistry.connectReader(context, device);
		if(info == null) {
			return;
		}

		// Add to collections.
		if(devices.contains(info)) {
			return;
		}
		devices.add(info);
		// LE devices and bonded devices are also recorded in the adapter's foundDevices; other
		// devices go only into devices.
		if((device.getType() == BluetoothDevice.DEVICE_TYPE_LE) || (device.getBondState() == BluetoothDevice.BOND_BONDED)) {
			adapter.foundDevices.add(device);
			adapter.notifyDataSetChanged();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeDevice(final BluetoothDevice device)
	{
		// The active reader is cleared first. When the fragment is detached, nothing is done.
		Context context = getContext();
		Reader reader = context != null ? ReaderRegistry.getActiveReader(context) : null;
		if(reader instanceof DeviceReader) {
			DeviceReader dr = (DeviceReader)reader;
			// Clears the active reader only when it wraps this same device.
			if(JsonHelpers.equalsNullSafe(device, dr.bluetoothDevice)) {
				ReaderRegistry.setActiveReader(null);
			}
		}

		if(context == null) {
			return;
		}

		DeviceReader info = ReaderRegistry.connectReader(context, device);
		if(info == null) {
			return;
		}

		// Erase from list.
		ReaderRegistry.removeDevice(info.info);
		// The registry entry is removed even if the reader was not in devices; the adapter is
		// notified only when the list actually changed.
		if(devices.remove(info)) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setScanning(boolean scanning)
	{
		// Starting a scan with exactly one listed reader selects it at once, as if its row had
		// been tapped; with zero or several readers nothing happens.
		if(scanning && devices.size() == 1) {
			Reader reader = (Reader)devices.get(0);
			Marker4 parent = (Marker4)getActivity();
			if(parent != null) {
				ConnectRFIDReaderActivity activity = (ConnectRFIDReaderActivity)parent;
				try {
					activity.onDeviceSelected((DeviceReader)reader);
				}
				catch(SecurityException e)
				{
					// Shows a fixed message resource instead of letting the SecurityException
					// escape.
					DialogUtils.showMessage(activity, 2131886541);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int itemPosition, long id)
	{
		super.onItemClick(adapterView, view, itemPosition, id);

		// itemPosition indexes the adapter's items, which are cast to Reader and then to
		// DeviceReader for the activity.
		Reader reader = (Reader)adapter.items.get(itemPosition);
		Marker4 parent = (Marker4)getActivity();
		if(parent != null) {
			ConnectRFIDReaderActivity activity = (ConnectRFIDReaderActivity)parent;
			try {
				activity.onDeviceSelected((DeviceReader)reader);
			}
			catch(SecurityException e)
			{
				DialogUtils.showMessage(activity, 2131886541);
			}
		}
	}
}
