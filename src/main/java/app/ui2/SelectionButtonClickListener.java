/*
 * Asks for Bluetooth to be enabled on behalf of ScaleReaderFragment, disabling the button first.
 * Type 0 calls BluetoothHelper.requestEnableBluetooth and any other type calls
 * AppHelper.requestBluetoothEnable, both with true.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import app.bluetooth.BluetoothHelper;
import app.helpers.AppHelper;

public final class SelectionButtonClickListener implements View.OnClickListener {

    public final int type;
    public final Button button;
    public final ScaleReaderFragment fragment;

    public SelectionButtonClickListener(Button button, ScaleReaderFragment scaleReaderFragment, int type) {
        this.type = type;
        this.button = button;
        this.fragment = scaleReaderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // After this call the button stays disabled; nothing in this listener enables it
                // again.
                this.button.setEnabled(false);
                BluetoothHelper.requestEnableBluetooth(this.fragment, true);
                return;
            default:
                this.button.setEnabled(false);
                AppHelper.requestBluetoothEnable(this.fragment, true);
                return;

        }
    }
}
