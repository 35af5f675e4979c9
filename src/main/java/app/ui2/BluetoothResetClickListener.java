package app.ui2;

import android.view.View;

import app.bluetooth.BluetoothHelper;

/**
 * The button of the Bluetooth reset step: 0 asks to switch Bluetooth on (no adapter enabled yet),
 * 1 and 2 open the system Bluetooth settings, where the user switches Bluetooth off and on again;
 * the fragment sees the state change and completes the step.
 */
public final class BluetoothResetClickListener implements View.OnClickListener {
    public final int kind;
    public final BluetoothResetFragment fragment;

    public BluetoothResetClickListener(BluetoothResetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BluetoothHelper.requestEnableBluetooth(this.fragment, true);
                return;
            case 1:
            case 2:
                BluetoothHelper.openBluetoothSettings(this.fragment);
                return;
            default:
                throw new IllegalArgumentException("Unknown Bluetooth reset kind " + this.kind);
        }
    }
}
