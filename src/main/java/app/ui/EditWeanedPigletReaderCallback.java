package app.ui;

import app.bluetooth.BluetoothHelper;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

/**
 * The weaned piglet dialog's reader callback: restarts the reader when the presenter accepts the
 * read tag.
 */
public final class EditWeanedPigletReaderCallback implements ScanCallback {
    public final EditWeanedPigletDialogFragment2 dialog;

    public EditWeanedPigletReaderCallback(EditWeanedPigletDialogFragment2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        if (dialog.presenter.accepts(str)) {
            rfidReaderController.start();
        }
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(dialog, false);
    }
}
