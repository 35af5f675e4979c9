/*
 * Drives connecting to the RFID reader that the hosting ConnectRFIDReaderActivity holds as its
 * pending device. beginScan checks that a reader exists and that Bluetooth connect permission is
 * granted, bonds the device if needed and then connects. Each failure shows a toast and routes to
 * AddReaderFragment, except a ReaderException, which opens a dialog instead. showState maps the
 * reader's state, the permission and the bond state to title and description texts, and a local
 * broadcast receiver listens for reader state changes while the fragment is resumed.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.TextView;
import android.widget.Toast;

import app.renvotro.DeviceReader;
import app.bluetooth.BluetoothHelper;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.reader.ReaderException;
import app.ui.CallbackHandler;

import eu.renrinex.android.ConnectRFIDReaderActivity;

import java.io.IOException;
import eu.renrinex.android.R;

public class ConnectReaderFragment extends BluetoothDeviceFragment {
    /**
     * Registered in onResume and unregistered in onPause, so it only receives state broadcasts
     * while the fragment is resumed.
     */
    public final CallbackHandler stateReceiver2 = new CallbackHandler(21, this);

    @Override
    public final void beginScan() {
        DeviceReader reader = this.getReader();
        if (reader == null) {
            Toast.makeText(getActivity(), R.string.dispatching_click, Toast.LENGTH_SHORT).show();
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            ((ConnectRFIDReaderActivity) activity).navigateToFragment(R.id.fragment, new AddReaderFragment(), null, 7);
            return;
        }
        if (!BluetoothHelper.hasConnectPermission(requireContext())) {
            Toast.makeText(getActivity(), R.string.bluetooth_scan_empty, 0).show();
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            ((ConnectRFIDReaderActivity) activity).navigateToFragment(R.id.fragment, new AddReaderFragment(), null, 7);
            return;
        }
        // Bonding is only started for a device that is not yet bonded; the connect attempt below
        // runs either way.
        if (reader.bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            BluetoothHelper.createBond(getActivity(), reader);
        }
        try {
            // makes the checked ReaderException catchable below
            if (false) {
                throw (ReaderException) null;
            }
            reader.connect(false);
        } catch (IOException e) {
            // An IOException is logged through handleException with a message, then the user is
            // told and sent back to add a reader.
            JsonHelpers.handleException(e, false, "Could not connect to Bluetooth device");
            Toast.makeText(getActivity(), R.string.connect_reader_3, 0).show();
            androidx.appcompat.app.AppCompatActivity activity2 = (androidx.appcompat.app.AppCompatActivity) getActivity();
            ((ConnectRFIDReaderActivity) activity2).navigateToFragment(R.id.fragment, new AddReaderFragment(), null, 7);
        } catch (ReaderException e) {
            Context context = getContext();
            // The package name carried by the exception is handed to the dialog's confirm action
            // through ConfirmActionListener.
            String packageName = e.packageName;
            com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                    2131100881);
            dialog.D(2131888086, (FontAwesomeIcon) dialog.f_3);
            dialog.v(2131888085);
            dialog.s(-1, R.string.connect_reader_begin_scan, 0, FontAwesomeIcon.EXTERNAL_LINK, new ConfirmActionListener(context, packageName));
            dialog.y(2131886614, null, null);
            dialog.G();
        }
    }

    @Override
    public final void showState(TextView title, TextView description) {
        DeviceReader reader = this.getReader();
        if (reader == null) {
            return;
        }
        // Any state other than 0 gets one fixed pair of texts regardless of permission or bond;
        // only state 0 goes on to the permission and bond checks below.
        if (reader.getState() != 0) {
            title.setText(2131888089);
            description.setText(2131888090);
            return;
        }
        if (!BluetoothHelper.hasConnectPermission(requireContext())) {
            title.setText(2131886541);
            description.setText(2131887677);
        } else {
            // With permission granted, BOND_NONE gets its own texts, while the bonding and bonded
            // states share the last pair.
            if (reader.bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                title.setText(2131888091);
                description.setText(2131888092);
            } else {
                title.setText(2131888095);
                description.setText(2131888096);
            }
        }
    }

    @Override
    public final void refreshDevice() {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        ((ConnectRFIDReaderActivity) activity).connectReader();
    }

    /**
     * Requires the fragment to be attached to a ConnectRFIDReaderActivity, since the cast fails
     * otherwise. Returns null when no device is pending, and every caller in this class checks for
     * that.
     */
    public final DeviceReader getReader() {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        ConnectRFIDReaderActivity leeoActivity = (ConnectRFIDReaderActivity) activity;
        return leeoActivity.pendingDevice;
    }

    @Override
    public final BluetoothDevice getBondedDevice() {
        DeviceReader reader = this.getReader();
        if (reader == null) {
            return null;
        }
        return reader.bluetoothDevice;
    }

    @Override
    public final String getDeviceAddress() {
        DeviceReader reader = this.getReader();
        if (reader == null) {
            return null;
        }
        return reader.getAddress();
    }

    @Override
    public final boolean isDeviceSelected() {
        DeviceReader reader = this.getReader();
        // Only state 1 counts as selected, and a missing reader is never selected.
        return reader != null && reader.getState() == 1;
    }

    @Override
    public final void onPause() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stateReceiver2);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered before any connect is started below, so it is already in
        // place for the state changes that follow.
        filter.addAction("nl.leeo.rfid.reader.action.STATE_CHANGED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stateReceiver2, filter);
        DeviceReader reader = this.getReader();
        // A reconnect is only requested when the pending reader reports that it is ready;
        // updateStatus then runs in every case.
        if (reader != null && reader.isReadyToConnect()) {
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            ((ConnectRFIDReaderActivity) activity).connectReader();
        }
        updateStatus();
    }
}
