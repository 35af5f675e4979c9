/*
 * Settings screen for the active RFID reader. onCreateView shows the power, rebond and alias
 * controls only when the reader is a DeviceReader, and wires every button to a
 * DeviceActionClickListener told apart by variant. onResume then checks the Bluetooth connect
 * permission and the reader's bond state, popping back out of the "Settings" entry when either
 * fails. Otherwise it matches the controls to whether the device is associated. The reader field
 * is set in onCreateView and read again in onResume.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.bluetooth.BluetoothHelper;

import eu.renrinex.android.R;
import eu.renrinex.android.RFIDReaderActivity;

public class BluetoothReaderFragment extends SyncAwareFragment {
    public Reader reader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_reader, container, false);

        // May be null. onCreateView hides the device controls in that case, and onResume then
        // leaves the screen.
        reader = ReaderRegistry.getActiveReader(getActivity());
        if (reader instanceof DeviceReader) {
            view.findViewById(R.id.alignPowerBtn).setOnClickListener(new DeviceActionClickListener(this, 0));
            view.findViewById(R.id.editPowerBtn).setOnClickListener(new DeviceActionClickListener(this, 1));
            // Rebond is offered only on API 26 and above; on older versions the button is hidden.
            if (Build.VERSION.SDK_INT >= 26) {
                view.findViewById(R.id.rebondBtn).setOnClickListener(new DeviceActionClickListener(this, 2));
            } else {
                view.findViewById(R.id.rebondBtn).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.alignPowerBtn).setVisibility(View.GONE);
            view.findViewById(R.id.editPowerBtn).setVisibility(View.GONE);
            view.findViewById(R.id.rebondBtn).setVisibility(View.GONE);
        }

        // Disconnect is wired for every reader type, including a null reader.
        view.findViewById(R.id.disconnectBtn).setOnClickListener(new DeviceActionClickListener(this, 3));

        EditText bleAlias = view.findViewById(R.id.bleAliasTxt);
        // The alias field needs both a DeviceReader and BluetoothHelper.canSetAlias(); failing
        // either hides the label and the field.
        if (!(reader instanceof DeviceReader) || !BluetoothHelper.canSetAlias()) {
            view.findViewById(R.id.bleAliasLbl).setVisibility(View.GONE);
            bleAlias.setVisibility(View.GONE);
        } else if (savedInstanceState == null) {
            BluetoothDevice d = ((DeviceReader) reader).bluetoothDevice;
            bleAlias.setText(BluetoothHelper.getDeviceName(getContext(), d));
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The permission check comes first, because the bond and association checks below touch
        // the BluetoothDevice.
        if (!BluetoothHelper.hasConnectPermission(requireContext())) {
            Toast.makeText(getActivity(), R.string.bluetoothReaderFragment_action_not_allowed, Toast.LENGTH_SHORT).show();

            RFIDReaderActivity host = (RFIDReaderActivity) requireActivity();
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the "Settings" entry itself
            // is popped as well as everything above it.
            host.getSupportFragmentManager().popBackStack("Settings", 1);
            return;
        }

        // A reader that is null or whose device has lost its bond (BOND_NONE) can no longer be
        // configured, so the screen is left.
        if (reader == null || (reader instanceof DeviceReader && ((DeviceReader) reader).bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)) {
            RFIDReaderActivity host = (RFIDReaderActivity) requireActivity();
            host.getSupportFragmentManager().popBackStack("Settings", 1);
            return;
        }

        // getView() can be null if the view was torn down, so the device controls are updated only
        // when it exists.
        View v = getView();
        if (reader instanceof DeviceReader && v != null) {
            boolean isConnected = BluetoothHelper.isAssociated(requireContext(), ((DeviceReader) reader).bluetoothDevice);
            v.findViewById(R.id.bleAliasTxt).setEnabled(isConnected);
            v.findViewById(R.id.alignPowerBtn).setVisibility(isConnected ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.reconnectView).setVisibility(isConnected ? View.GONE : View.VISIBLE);
            // Rebond shows only when the device is not associated and the API level is at least
            // 26.
            v.findViewById(R.id.rebondBtn).setVisibility(isConnected || Build.VERSION.SDK_INT < 26 ? View.GONE : View.VISIBLE);
        }
    }
}
