/*
 * Handles tag reads for a ScanDialogFragment. The reader is restarted first so it keeps scanning.
 * The tag is then forwarded to the scan listener's actionHandler when that handler is a
 * PigActionListener.
 */
package app.ui;

import app.bluetooth.BluetoothHelper;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.PigActionListener;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * The scan dialog's reader callback: restarts the reader and passes the read tag to the scan
 * listener's action handler.
 */
public final class ScanDialogReaderCallback implements ScanCallback {
    public final ScanDialogFragment scanDialogFragment;

    public ScanDialogReaderCallback(ScanDialogFragment scanDialogFragment) {
        this.scanDialogFragment = scanDialogFragment;
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        // Because the restart comes before dispatch, the reader runs again even if the handler
        // below throws.
        rfidReaderController.start();
        ErrorCorrectionFragment scanListener = scanDialogFragment.getScanListener();
        // With no scan listener the tag is dropped after the restart; a handler of any other type
        // only produces a Sentry logcat warning.
        if (scanListener != null) {
            Object obj = scanListener.actionHandler;
            if (obj instanceof PigActionListener) {
                ((PigActionListener) obj).onErrorReported(scanDialogFragment, str);
            } else {
                SentryLogcatAdapter.w("ErrorCorrection", "Implementation doesn't implement ScanTagListener");
            }
        }
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(scanDialogFragment, false);
    }
}
