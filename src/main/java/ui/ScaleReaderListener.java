package ui;

import app.bluetooth.BluetoothHelper;
import app.helpers.AppHelper;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.WeightListener;

import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;

/**
 * The scale scan screen's weight listener: a tag the scale read is handled as a scan of that pig;
 * the weights only show on the screen (the weighing itself is the next step).
 */
public final class ScaleReaderListener implements WeightListener {
    public final WeighPigsScaleScanFragment fragment;

    public ScaleReaderListener(WeighPigsScaleScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightRead(ReadWeightObserver observer, int weight, boolean finalWeight, boolean duplicate) {
        // The reading is shown through the reader's LiveData; this screen weighs nothing itself.
    }

    @Override
    public void onMessage(String tag) {
        fragment.tagScanHandler.handleTag(fragment.scaleReader, tag, 1);
    }

    @Override
    public void onWifiDisabled() {
        AppHelper.requestEnableWifi(fragment, false);
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(fragment, false);
    }
}
