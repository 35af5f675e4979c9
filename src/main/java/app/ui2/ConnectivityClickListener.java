/*
 * Handles the buttons of a scale settings screen, and the action number picks the behaviour: 0
 * forgets the scale, 1 saves its alias and options, 2 starts Bluetooth association, 3 and 4 open
 * the Wi-Fi and Bluetooth system settings, 5 opens the no-motion calibration dialog, and any other
 * value opens the scale calibration dialog. Actions 0 to 2 work on the fragment's current scale
 * reader. Actions 0 and 1 also change ScaleManager's shared device store and active reader, so
 * their changes reach whichever reader is live.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.databinding.adapters.ScreenTask;
import app.farm.util.JsonHelpers;
import app.ui.NoMotionCalibrationDialog;
import app.ui.ScaleCalibrationDialog;
import devices.scale.ScaleDevice;
import eu.renrinex.android.R;
import eu.renrinex.android.ScaleReaderActivity;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;

public final class ConnectivityClickListener implements View.OnClickListener {
    public final int action;
    public final ScaleReaderFragment2 fragment;

    public ConnectivityClickListener(ScaleReaderFragment2 scaleReaderFragment2, int action) {
        this.action = action;
        this.fragment = scaleReaderFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ScaleReaderFragment2 scaleReaderFragment2 = this.fragment;
                // A Bluetooth scale must first lose its pairing. Any other reader is removed from
                // ScaleManager straight away.
                if (scaleReaderFragment2.scale instanceof DeviceScaleReader) {
                    // Without the connect permission nothing is removed, and only a short toast is
                    // shown.
                    if (BluetoothHelper.hasConnectPermission(view.getContext())) {
                        BluetoothDevice bluetoothDevice = ((DeviceScaleReader) scaleReaderFragment2.scale).device;
                        // Bond state 10 is BluetoothDevice.BOND_NONE. If the device is still
                        // bonded and its bond can't be removed, a long toast appears and the user
                        // is sent to the system Bluetooth settings. The device then stays in
                        // ScaleManager while the phone still pairs with it.
                        if (bluetoothDevice.getBondState() != 10 && !BluetoothHelper.removeBond(bluetoothDevice)) {
                            Toast.makeText(scaleReaderFragment2.getActivity(), R.string.device_action_click, 1).show();
                            scaleReaderFragment2.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                            return;
                        } else {
                            ScaleManager.removeDevice(scaleReaderFragment2.scale.getDevice());
                        }
                    } else {
                        Toast.makeText(scaleReaderFragment2.getActivity(), R.string.bluetooth_scan_empty, 0).show();
                        return;
                    }
                } else {
                    ScaleManager.removeDevice(scaleReaderFragment2.scale.getDevice());
                }
                // The button is disabled to block a second click. A ScreenTask on the fragment is
                // posted to run half a second later, and the active reader is cleared at once.
                view.setEnabled(false);
                view.postDelayed(new ScreenTask(23, scaleReaderFragment2), 500L);
                ScaleManager.setActiveReader(null);
                return;
            case 1:
                ScaleReaderFragment2 scaleReaderFragment22 = this.fragment;
                View view2 = scaleReaderFragment22.getView();
                // Nothing happens when the fragment has no view. With no scale, a notice is shown
                // instead of saving.
                if (view2 != null) {
                    if (scaleReaderFragment22.scale == null) {
                        DialogUtils.showNotice(scaleReaderFragment22.getActivity(), R.string.connectivity_click_case_1);
                    } else {
                        EditText editText = (EditText) view2.findViewById(R.id.aliasField);
                        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.groupScale);
                        CheckBox checkBox2 = (CheckBox) view2.findViewById(R.id.rfidEnabled);
                        ScaleDevice device = scaleReaderFragment22.scale.getDevice();
                        // The checkbox states and the alias are written onto the device object in
                        // place. The device is then persisted. After the reader check, the back
                        // stack is popped back through the entry named "Settings", that entry
                        // included.
                        device.isGroupScale = checkBox.isChecked();
                        device.useRfidReader = checkBox2.isChecked();
                        device.setName(editText.getText().toString());
                        Context context = scaleReaderFragment22.requireContext();
                        ScaleManager.deviceStore.save(device);
                        ScaleReader scaleReader = ScaleManager.activeReader;
                        // The active reader is swapped only when it describes a device equal by
                        // JsonHelpers.areEqual but held in a different object. If the old reader
                        // reports a busy state, it is disconnected and the new one connects. A
                        // RuntimeException from connect is swallowed, so the back stack is still
                        // popped.
                        if (scaleReader != null && JsonHelpers.areEqual(scaleReader.getDevice(), device)) {
                            ScaleReader scaleReader2 = ScaleManager.activeReader;
                            if (scaleReader2.getDevice() != device) {
                                ScaleReader scaleReader3 = ScaleManager.activeReader;
                                ScaleManager.activeReader = ScaleManager.createReader(context, device);
                                if (scaleReader3 != null && scaleReader3.hasBusyState()) {
                                    scaleReader3.disconnect();
                                    ScaleReader newReader = ScaleManager.activeReader;
                                    if (newReader != null) {
                                        try {
                                            newReader.connect(false);
                                        } catch (RuntimeException e) {
                                        }
                                    }
                                }
                            }
                        }
                        ((ScaleReaderActivity) scaleReaderFragment22.requireActivity()).getSupportFragmentManager().popBackStack("Settings", 1);
                    }
                }
                return;
            case 2:
                ScaleReaderFragment2 scaleReaderFragment23 = this.fragment;
                // Association applies only to Bluetooth readers. For any other reader the click
                // does nothing.
                if (scaleReaderFragment23.scale instanceof DeviceScaleReader) {
                    BluetoothHelper.associateDevice(scaleReaderFragment23.requireActivity(), ((DeviceScaleReader) scaleReaderFragment23.scale).device, 0);
                    return;
                }
                return;
            case 3:
                androidx.fragment.app.Fragment fragment = this.fragment;
                fragment.getClass();
                // The button stays enabled only if the Wi-Fi settings activity started. If no such
                // activity exists, ActivityNotFoundException is caught and the button is disabled.
                boolean started = false;
                try {
                    fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    started = true;
                } catch (ActivityNotFoundException e) {
                }
                view.setEnabled(started);
                return;
            case 4:
                ScaleReaderFragment2 scaleReaderFragment24 = this.fragment;
                scaleReaderFragment24.getClass();
                // Likewise, the button is enabled or disabled according to whether
                // openBluetoothSettings reports success.
                view.setEnabled(BluetoothHelper.openBluetoothSettings(scaleReaderFragment24));
                return;
            case 5:
                androidx.fragment.app.Fragment fragment2 = this.fragment;
                fragment2.getClass();
                new NoMotionCalibrationDialog().show(fragment2.getChildFragmentManager(), null);
                return;
            default:
                androidx.fragment.app.Fragment fragment3 = this.fragment;
                fragment3.getClass();
                new ScaleCalibrationDialog().show(fragment3.getChildFragmentManager(), null);
                return;
        }
    }
}
