/*
 * Guides a Bluetooth reset step inside the connect flow inherited from BluetoothConnectFragment.
 * It shows a status message and one action button, and watches adapter state changes. Once the
 * adapter has been reset, it connects to the device again. hasResetAdapter is the only state it
 * adds: it survives recreation through the saved-instance bundle, and it decides whether
 * device-ready and state-change events finish the step or only refresh the screen.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.bluetooth.BluetoothHelper;
import app.icons2.Icons;
import eu.renrinex.android.R;

public class BluetoothResetFragment extends BluetoothConnectFragment {
    public boolean hasResetAdapter = false;

    /**
     * The button follows the adapter. A missing or disabled adapter gets the button with listener
     * kind 0. An enabled adapter not yet reset gets kind 1. An enabled adapter after a reset loses
     * the listener and gets visibility 8, leaving only the message.
     */
    public final void refreshBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothHelper.getAdapter2(requireContext());
        showMessage(R.string.bluetooth_reset_status_2, R.string.bluetooth_reset_status_refresh_bluetooth_state, 0);
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (!this.hasResetAdapter) {
                showButton(2131886779, Icons.ACTION_ICON, new BluetoothResetClickListener(this, 1));
                return;
            }
            // getView is null before the view exists or after it is destroyed; the button is then
            // left untouched.
            View view = getView();
            if (view != null) {
                MaterialButton button = (MaterialButton) view.findViewById(R.id.button);
                button.setOnClickListener(null);
                button.setVisibility(8);
                return;
            }
            return;
        }
        showButton(2131886546, null, new BluetoothResetClickListener(this, 0));
    }

    /** The adapter is back after the reset: the step ends by connecting the device again. */
    public final void finishStep(boolean showPrompt) {
        connect(showPrompt);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fresh start with a null bundle begins with no reset recorded.
        this.hasResetAdapter = bundle != null && bundle.getBoolean("HasResetAdapter");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("HasResetAdapter", this.hasResetAdapter);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        showMessage(R.string.bluetooth_reset_status_2, R.string.bluetooth_reset_status_refresh_bluetooth_state, 0);
        showButton(2131886779, Icons.ACTION_ICON, new BluetoothResetClickListener(this, 2));
    }

    @Override
    public final void onBluetoothStateChanged(int i2, int i5) {
        // Only a first state of 12 paired with a second state of 10 or 11 counts as the finished
        // reset. Every other pair refreshes the screen and goes on to the parent handler, which
        // the reset branch does not call.
        if (i2 != 12 || !(i5 == 10 || i5 == 11)) {
            refreshBluetoothState();
            super.onBluetoothStateChanged(i2, i5);
        } else {
            // The flag is set before refreshBluetoothState so that the refresh takes its reset
            // branch and hides the button before the connect starts.
            this.hasResetAdapter = true;
            refreshBluetoothState();
            finishStep(true);
        }
    }

    @Override
    public final void onDeviceReady() {
        if (this.hasResetAdapter) {
            finishStep(true);
        } else {
            refreshBluetoothState();
        }
    }

    @Override
    public final void onConnectFailed() {
        showMessage(R.string.bluetooth_reset_status_connect_failed, R.string.bluetooth_reset_status, R.color.text_row_color_from_resource);
        View view = getView();
        if (view != null) {
            MaterialButton button = (MaterialButton) view.findViewById(R.id.button);
            button.setOnClickListener(null);
            button.setVisibility(8);
        }
    }
}
