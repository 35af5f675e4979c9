/*
 * Disables the clicked button and asks for Bluetooth to be enabled for PrepareScaleFragment. kind
 * 0 uses BluetoothHelper.requestEnableBluetooth and every other kind uses
 * AppHelper.requestBluetoothEnable, both with the fragment and true.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import app.bluetooth.BluetoothHelper;
import app.helpers.AppHelper;

public final class ToggleButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final PrepareScaleFragment fragment;
    public final Button button;

    public ToggleButtonClickListener(PrepareScaleFragment prepareScaleFragment, Button button, int i) {
        this.kind = i;
        this.fragment = prepareScaleFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        PrepareScaleFragment prepareScaleFragment;
        switch (this.kind) {
            case 0:
                prepareScaleFragment = this.fragment;
                // getClass() throws NullPointerException if fragment is null, and it runs before
                // the button is touched.
                prepareScaleFragment.getClass();
                // The button is disabled before the request and is not re-enabled by this
                // listener.
                this.button.setEnabled(false);
                BluetoothHelper.requestEnableBluetooth(prepareScaleFragment, true);
                return;
            default:
                prepareScaleFragment = this.fragment;
                prepareScaleFragment.getClass();
                this.button.setEnabled(false);
                AppHelper.requestBluetoothEnable(prepareScaleFragment, true);
                return;
        }
    }
}
