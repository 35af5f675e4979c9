/*
 * Handles the buttons of a Bluetooth reader settings screen, with type choosing the action. The
 * actions are: save a new alias and close, remove the bond, associate the device, or open the
 * system Bluetooth settings. Branches 0 to 2 read the reader from the shared fragment, and only a
 * DeviceReader exposes the BluetoothDevice those actions need.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.tasks.TaskRunnable;

import eu.renrinex.android.RFIDReaderActivity;

import java.lang.ref.WeakReference;
import eu.renrinex.android.R;

public final class DeviceActionClickListener implements View.OnClickListener {
    /**
     * 0 saves and closes, 1 unpairs, 2 associates, and any other value opens the Bluetooth
     * settings.
     */
    public final int type;
    public final BluetoothReaderFragment fragment;

    public DeviceActionClickListener(BluetoothReaderFragment bluetoothReaderFragment, int type) {
        this.type = type;
        this.fragment = bluetoothReaderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BluetoothReaderFragment bluetoothReaderFragment = this.fragment;
                final View view2 = bluetoothReaderFragment.getView();
                // Without a fragment view the click does nothing, because the alias field is read
                // from that view.
                if (view2 != null) {
                    final Reader reader = bluetoothReaderFragment.reader;
                    if (reader == null) {
                        // popBackStack with flag 1 (POP_BACK_STACK_INCLUSIVE) removes the Settings
                        // entry as well as everything above it; the host must be an
                        // RFIDReaderActivity.
                        DialogUtils.showMessage(bluetoothReaderFragment.getActivity(), R.string.device_action_click_2);
                        ((RFIDReaderActivity) ((ReaderHostActivity) bluetoothReaderFragment.requireActivity())).getSupportFragmentManager().popBackStack("Settings", 1);
                        return;
                    } else {
                        // The alias is written only for a DeviceReader, and only when the helper
                        // reports that aliases can be set; otherwise the typed text is dropped and
                        // the screen closes anyway.
                        if ((reader instanceof DeviceReader) && BluetoothHelper.canSetAlias()) {
                            BluetoothHelper.setAlias(((DeviceReader) bluetoothReaderFragment.reader).bluetoothDevice, ((EditText) view2.findViewById(2131296400)).getText().toString());
                        }
                        ((RFIDReaderActivity) ((ReaderHostActivity) bluetoothReaderFragment.requireActivity())).getSupportFragmentManager().popBackStack("Settings", 1);
                        return;
                    }
                }
                return;
            case 1:
                BluetoothReaderFragment bluetoothReaderFragment2 = this.fragment;
                Reader reader2 = bluetoothReaderFragment2.reader;
                if (reader2 instanceof DeviceReader) {
                    final BluetoothDevice bluetoothDevice = ((DeviceReader) reader2).bluetoothDevice;
                    // If removeBond fails, a long toast is shown and the system Bluetooth settings
                    // screen is opened instead.
                    if (!BluetoothHelper.removeBond(bluetoothDevice)) {
                        Toast.makeText(bluetoothReaderFragment2.getActivity(), R.string.device_action_click, 1).show();
                        bluetoothReaderFragment2.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        return;
                    } else {
                        // On success the button is disabled and a TaskRunnable runs 500 ms later,
                        // holding the view only through a weak reference.
                        view.setEnabled(false);
                        final WeakReference weakReference = new WeakReference(view);
                        view.postDelayed(new TaskRunnable(bluetoothReaderFragment2, bluetoothDevice, weakReference, 2), 500L);
                        return;
                    }
                }
                return;
            case 2:
                BluetoothReaderFragment bluetoothReaderFragment3 = this.fragment;
                if (bluetoothReaderFragment3.reader instanceof DeviceReader) {
                    // Readers that are not a DeviceReader are ignored; 0 is passed through as the
                    // last association argument.
                    BluetoothHelper.associateDevice(bluetoothReaderFragment3.requireActivity(), ((DeviceReader) bluetoothReaderFragment3.reader).bluetoothDevice, 0);
                    return;
                }
                return;
            default:
                BluetoothReaderFragment bluetoothReaderFragment4 = this.fragment;
                // The button's enabled state follows the boolean result of the helper.
                view.setEnabled(BluetoothHelper.openBluetoothSettings(bluetoothReaderFragment4));
                return;
        }
    }
}
