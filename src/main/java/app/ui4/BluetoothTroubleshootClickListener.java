/*
 * Handles clicks on the Bluetooth troubleshooting screen, where the selector chooses one action
 * per button. Values 0, 4 and anything outside 0 to 7 finish the screen, and 1 opens the system
 * Bluetooth settings. Value 2 switches to the pairing fragment, and 3 and 7 switch to the device
 * fragment. Values 5 and 6 tell a connect fragment shown in the main container that the device is
 * ready.
 */
package app.ui4;

import app.ui2.BluetoothConnectFragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import eu.renrinex.android.BluetoothTroubleshootActivity;
import eu.renrinex.android.R;

public final class BluetoothTroubleshootClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so a given listener always takes the same branch. Values outside 0
     * to 7 behave like 0.
     */
    public final int which;
    public final BluetoothTroubleshootActivity activity;

    public BluetoothTroubleshootClickListener(BluetoothTroubleshootActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BluetoothTroubleshootActivity activity;
        int which = this.which;
        activity = this.activity;
        switch (which) {
            case 0: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.finish();
                return;
            }
            case 1: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                // The button is disabled before settings open, which blocks a second tap from
                // launching them twice. Nothing in this handler enables it again.
                view.setEnabled(false);
                // Forwards the device parcelable from the activity's own launch intent as the
                // settings extra. If the launch intent lacks that extra, null is put.
                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    .putExtra(
                        BluetoothDevice.EXTRA_DEVICE,
                        (BluetoothDevice) activity.getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)));
                return;
            }
            case 2: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.showPairingFragment();
                return;
            }
            case 3: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.showDeviceFragment();
                return;
            }
            case 4: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.finish();
                return;
            }
            case 5: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                // Acts only when the fragment in the main container is a connect fragment;
                // otherwise the tap does nothing.
                androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragment instanceof BluetoothConnectFragment) {
                    // Both bottom buttons are cleared with nulls before the fragment is told the
                    // device is ready.
                    activity.setBottomButtons(null, null);
                    ((BluetoothConnectFragment) fragment).onDeviceReady();
                }
                return;
            }
            case 6: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                // Repeats case 5, so a second button can trigger the same device-ready step.
                androidx.fragment.app.Fragment fragmentI = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragmentI instanceof BluetoothConnectFragment) {
                    activity.setBottomButtons(null, null);
                    ((BluetoothConnectFragment) fragmentI).onDeviceReady();
                }
                return;
            }
            case 7: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.showDeviceFragment();
                return;
            }
            default: {
                int defaultState = BluetoothTroubleshootActivity.defaultState;
                activity.finish();
                return;
            }
        }
    }
}
