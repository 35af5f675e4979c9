/*
 * Click listener for buttons on a scale connection screen; every variant first disables the
 * pressed button. Variant 0 requests that Bluetooth be enabled and variant 1 requests that Wi-Fi
 * be enabled. Any other variant connects the active scale reader and counts the attempt, or
 * refreshes the status view when no reader is active.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.io.IOException;

import app.bluetooth.BluetoothHelper;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import eu.renrinex.android.R;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final int variant;
    public final ScaleConnectionFragment fragment;
    public final MaterialButton button;

    public SaveButtonClickListener(ScaleConnectionFragment scaleConnectionFragment, MaterialButton materialButton, int variant) {
        this.variant = variant;
        this.fragment = scaleConnectionFragment;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ScaleConnectionFragment scaleConnectionFragment = this.fragment;
                scaleConnectionFragment.getClass();
                // Disabling first stops repeated taps from sending the same request twice; nothing
                // in this listener enables the button again.
                this.button.setEnabled(false);
                BluetoothHelper.requestEnableBluetooth(scaleConnectionFragment, true);
                return;
            case 1:
                ScaleConnectionFragment scaleConnectionFragment2 = this.fragment;
                scaleConnectionFragment2.getClass();
                this.button.setEnabled(false);
                AppHelper.requestEnableWifi(scaleConnectionFragment2, true);
                return;
            default:
                ScaleConnectionFragment scaleConnectionFragment3 = this.fragment;
                scaleConnectionFragment3.getClass();
                this.button.setEnabled(false);
                ScaleReader activeReader = ScaleManager.getActiveReader(scaleConnectionFragment3.getActivity());
                if (activeReader != null) {
                    try {
                        // Keeps the IOException catch valid for a connect call that does not declare it
                        if (false) {
                            throw (IOException) null;
                        }
                        // The counter rises before connect is called, so an attempt that then
                        // fails is still counted.
                        scaleConnectionFragment3.failedAttempts++;
                        activeReader.connect(false);
                        return;
                    } catch (IOException e) {
                        // On IOException a toast is shown with duration 0, which is
                        // Toast.LENGTH_SHORT, and the exception is reported before the click
                        // returns.
                        Toast.makeText(scaleConnectionFragment3.getActivity(), R.string.save_button_click, 0).show();
                        JsonHelpers.reportException(e, false);
                        return;
                    }
                }
                // With no active reader, getView() is null once the fragment's view is gone, and
                // then nothing is updated.
                View rootView = scaleConnectionFragment3.getView();
                if (rootView != null) {
                    scaleConnectionFragment3.updateStatusView(rootView);
                    return;
                }
                return;
        }
    }
}
