/*
 * Bluetooth troubleshooting screen that writes a fixed message and a waiting hint into the view's
 * text1 and text2, and redraws them on resume and after a failed connection. The hint gains a note
 * for Scanndy readers or EziScale drivers. The device is connected when it becomes ready or when
 * troubleshooting restarts.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.renvotro.DeviceReader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;
import eu.renrinex.android.R;
import scale.reader.DeviceScaleReader;
import scale.reader.EziScaleDriver;
import scale.reader.ScaleManager;

public class InfoTextFragment extends BluetoothConnectFragment {

    @Override
    public final void onBluetoothStateChanged(int oldState, int newState) {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it overrides whatever the superclass sets there.
        this.tryConnectPending = false;
    }

    public final void updateInfoText() {
        View view = getView();
        // Returns when there is no view yet or the view is already gone.
        if (view == null) {
            return;
        }
        TextView text1 = view.findViewById(android.R.id.text1);
        TextView text2 = view.findViewById(android.R.id.text2);

        text1.setText(R.string.text_failed_reading_weight);
        // Each call rebuilds both texts from scratch and removes text2's drawables, so repeated
        // calls do not stack notes.
        text2.setCompoundDrawables(null, null, null, null);
        text2.setText(R.string.text_waiting_for_weight);

        DeviceReader reader = ReaderRegistry.connectReader(getActivity(), getDevice());
        // A reader from ReaderRegistry takes precedence, and ScaleManager is asked only when none
        // is found. In every case the closing hint is appended last.
        if (reader != null) {
            if (reader instanceof ScanndyReader) {
                text2.append(getString(R.string.text_scanndy_bluetooth_not_recommended));
            }

        } else {
            DeviceScaleReader deviceReader = ScaleManager.getReaderForDevice(getActivity(), getDevice());
            if (deviceReader != null && deviceReader instanceof EziScaleDriver) {
                text2.append(getString(R.string.text_ezi_weigh_bluetooth_not_recommended));
            }
        }
        text2.append(getString(R.string.text_ensure_weight_in_scale_reads));
    }

    @Override
    public final void onDeviceReady() {
        connect(true);
    }

    @Override
    public final void onConnectFailed() {
        updateInfoText();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateInfoText();
    }

    /** The reset button (Scanndy and EziWeigh devices): the info text starts over and the device is connected again. */
    public final void restartTroubleshooting(boolean showPrompt) {
        updateInfoText();
        connect(showPrompt);
    }
}
