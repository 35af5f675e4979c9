/*
 * Routes the reader controller's two callbacks to the RFID reader fragment. A read tag goes to the
 * fragment's scan handler, and a disabled Bluetooth adapter leads to the fragment asking for it to
 * be enabled.
 */
package app.ui2;

import app.bluetooth.BluetoothHelper;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

/**
 * The RFID reader fragment's reader callback: hands each read tag to the fragment's scan handler.
 */
public final class RfidReaderFragmentCallback implements ScanCallback {
    public final RfidReaderFragment rfidReaderFragment;

    public RfidReaderFragmentCallback(RfidReaderFragment rfidReaderFragment) {
        this.rfidReaderFragment = rfidReaderFragment;
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        // The fragment's own reader controller is passed on, not the controller given to this
        // callback.
        rfidReaderFragment.scanHandler.handleScan(rfidReaderFragment.readerController, str, 1);
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(rfidReaderFragment, false);
    }
}
