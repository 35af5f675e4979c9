/*
 * Drives the connection to the Bluetooth scale held in the host activity's connectedScale and
 * shows whether it is connecting, pairing or failed. While resumed, it listens for local scale
 * state broadcasts through receiver and asks the host to connect when the reader has a busy state.
 * beginScan connects the reader; with no reader, or when the connect fails, it shows a toast and
 * swaps in the Bluetooth device list fragment. The host activity must be a
 * ConnectScaleReaderActivity, or the casts fail.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.widget.TextView;
import android.widget.Toast;

import app.bluetooth.BluetoothHelper;
import app.farm.util.JsonHelpers;
import app.ui.CallbackHandler;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.R;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleReader;

import java.io.IOException;

public class ScaleConnectFragment extends BluetoothDeviceFragment {
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * fragment is resumed.
     */
    public final CallbackHandler receiver = new CallbackHandler(10, this);

    @Override
    public final void beginScan() {
        DeviceScaleReader connection = getConnection();
        // With no reader there is nothing to connect, so the user gets a short toast and is sent
        // to the Bluetooth scale list.
        if (connection == null) {
            Toast.makeText(getActivity(), R.string.description_scale_no_connection, 0).show();
            ((ConnectScaleReaderActivity) (ScaleReaderHost) getActivity()).replaceFragment(R.id.fragment, new BluetoothDeviceListFragment2(), null, 7);
            return;
        }
        try {
            // 12 is BluetoothDevice.BOND_BONDED; a device that is not yet bonded goes through
            // applyAliasFromSession before connecting.
            if (connection.device.getBondState() != 12) {
                BluetoothHelper.applyAliasFromSession(getActivity(), connection);
            }
        } catch (SecurityException e) {
            // Without Bluetooth permission, the scan stops here and no connect is tried.
            return;
        }
        try {
            connection.connect(false);
        } catch (Exception e2) {
            // A failed connect is reported through handleException, and the user gets a toast and
            // is sent back to the device list.
            JsonHelpers.handleException(e2, false, "Could not connect to Bluetooth device");
            Toast.makeText(getActivity(), R.string.description_scale_connect_failed, 0).show();
            ((ConnectScaleReaderActivity) (ScaleReaderHost) getActivity()).replaceFragment(R.id.fragment, new BluetoothDeviceListFragment2(), null, 7);
        }
    }

    @Override
    public final void showState(TextView descriptionView, TextView detailView) {
        DeviceScaleReader connection = getConnection();
        if (connection != null) {
            try {
                // Any non-zero reader state is shown as connecting; at state 0, bond state 10
                // (BOND_NONE) means pairing is needed, and any other bond state means the attempt
                // failed.
                if (connection.state.value != 0) {
                    descriptionView.setText(R.string.scale_bluetooth_connecting);
                    detailView.setText(R.string.scale_bluetooth_connecting_description);
                } else if (connection.device.getBondState() == 10) {
                    descriptionView.setText(R.string.scale_bluetooth_pairing);
                    detailView.setText(R.string.scale_bluetooth_pairing_description);
                } else {
                    descriptionView.setText(R.string.scale_bluetooth_state_failed);
                    detailView.setText(R.string.scale_bluetooth_state_failed_description);
                }
            } catch (SecurityException e) {
            }
        }
    }

    public final DeviceScaleReader getConnection() {
        // Reads the activity's static connectedScale on each call, so every method sees the
        // current reader, or null.
        return (DeviceScaleReader) ConnectScaleReaderActivity.connectedScale;
    }

    @Override
    public final void onPause() {
        // Unregisters before super.onPause, so no broadcast reaches the fragment once it pauses.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.receiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.receiver, intentFilter);
        ScaleReader connection = getConnection();
        if (connection != null) {
            // When the reader has a busy state, the host's connectScale runs again on each resume.
            if (connection.hasBusyState()) {
                ((ConnectScaleReaderActivity) ((ScaleReaderHost) getActivity())).connectScale();
            }
        }
        startStatusUpdates();
    }

    /** Shows the current state right after the receiver is registered, so no change made before it listened is missed. */
    public final void startStatusUpdates() {
        updateStatus();
    }

    @Override
    public final BluetoothDevice getBondedDevice() {
        DeviceScaleReader connection = getConnection();
        if (connection == null) {
            return null;
        }
        return connection.device;
    }

    @Override
    public final String getDeviceAddress() {
        DeviceScaleReader connection = getConnection();
        if (connection == null) {
            return null;
        }
        // The reported address is the reader's device label, or null with no reader.
        return connection.getDeviceLabel();
    }

    @Override
    public final boolean isDeviceSelected() {
        ScaleReader connection = getConnection();
        // A reader counts as selected only when its state value is exactly 1; with no reader the
        // result is false.
        return (connection == null || connection.state.value != 1) ? false : true;
    }

    @Override
    public final void refreshDevice() {
        ((ConnectScaleReaderActivity) ((ScaleReaderHost) getActivity())).connectScale();
    }
}
