/*
 * Drives pairing of the device returned by getDevice through connection attempts. onResume starts
 * a connection when the device has no bond and marks bondRequested. When the connection reports
 * ready, onDeviceReady either connects again with true after a requested bond, or calls
 * unpairDevice. unpairDevice removes an existing bond and reconnects, or shows manual instructions
 * when removeBond cannot be found by reflection.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import app.ui4.BluetoothTroubleshootClickListener;
import eu.renrinex.android.BluetoothTroubleshootActivity;

import eu.renrinex.android.R;
import java.util.UUID;

public class BluetoothPairFragment extends BluetoothConnectFragment {
    /**
     * Set before each connect made to create a bond, so the next onDeviceReady connects with true
     * instead of unpairing.
     */
    public boolean bondRequested = false;

    @Override
    public final void onConnectFailed() {
        showMessage(2131888625, 2131888624, 2131099793);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BluetoothDevice device = getDevice();

        try {
            // Bond state reads can throw SecurityException on Android versions that require the
            // Bluetooth connect permission; bonded or bonding devices take no action here.
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                bondRequested = true;
                showMessage(2131888638, 2131888637, 0);
                connect(false);
                return;
            }
        } catch (SecurityException e) {
            showMessage(2131886541, 2131887677, 0);
        }
    }

    @Override
    public final void onDeviceReady() {
        if (bondRequested) {
            connect(true);
            return;
        }
        try {
            unpairDevice();
        } catch (SecurityException e) {
            showMessage(2131886541, 2131887677, 0);
        }
    }

    public final void unpairDevice() {
        BluetoothDevice device = getDevice();
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            UUID uuid = BluetoothHelper.SPP_UUID;

            try {
                // Only the method lookup happens here; when it succeeds,
                // BluetoothHelper.removeBond is called further down instead.
                BluetoothDevice.class.getMethod("removeBond");
            } catch (NoSuchMethodException e) {
                // Unpairing is not possible on this device, ask the user to do it manually
                View view = this.getView();
                if (view != null) {
                    TextView message = (TextView) view.findViewById(android.R.id.text1);
                    TextView details = (TextView) view.findViewById(android.R.id.text2);

                    message.setText(2131888640);

                    String deviceName = BluetoothHelper.getDeviceName(getContext(), device);
                    if (StringUtils.isNullOrEmpty(deviceName)) {
                        message.setText(2131888640);
                        details.setText(getString(R.string.bluetooth_pair_unpair_device));
                    } else {
                        message.setText(2131888640);
                        details.setText(getString(R.string.bluetooth_pair, deviceName));
                    }
                }
                if (getActivity() != null) {
                    // Assumes the host is a BluetoothTroubleshootActivity; any other activity
                    // fails this cast.
                    BluetoothTroubleshootActivity activity = (BluetoothTroubleshootActivity) getActivity();
                    activity.setBottomButtons(null, new BluetoothTroubleshootClickListener(activity, 1));
                }
                return;
            }

            showMessage(2131888638, 2131888637, 0);
            bondRequested = true;
            // bondRequested is already true when the bond is removed and the connection restarted,
            // so the next ready event connects with true.
            BluetoothHelper.removeBond(device);
            connect(false);
        } else {
            bondRequested = true;
            connect(true);
        }
    }
}
