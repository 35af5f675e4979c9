package app.ui2;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.pigs.DeviceSyncViewModel;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

import eu.renrinex.android.R;

/**
 * Base of the screens and dialogs that take a pig's tag from the RFID reader (pig registration, the tag entry while
 * weighing). The reader follows this fragment's lifecycle through its RfidReaderController; a read tag arrives in
 * onTagRead. Shown as a dialog, the fragment closes itself once a read is handled, unless isAutoDismissEnabled says
 * otherwise.
 */
public abstract class ReadNotifier extends DialogFragment implements ScanCallback {
    public final RfidReaderController reader;

    public ReadNotifier() {
        // The controller observes this fragment's lifecycle from here on and reports tags back to it.
        this.reader = new RfidReaderController(this, this);
    }

    /** A tag read by the RFID reader. */
    public abstract void onTagRead(String tag);

    /** A code read as a barcode; screens with a code field take it. */
    public void onCodeScanned(String code) {
        onTagRead(code);
    }

    /** A tag number typed by the user takes the same path as a read one. */
    public void onTagNumberSubmitted(String tagNumber) {
        onTagRead(tagNumber);
    }

    /** The text shown with the reader status. */
    public final void setReaderHint(CharSequence hint) {
        getReaderViewModel().setText(hint);
    }

    /** Whether the reader starts reading each time the screen resumes. */
    public boolean autoStartsReader() {
        return true;
    }

    /** Whether a dialog closes itself once a read is handled. */
    public boolean isAutoDismissEnabled() {
        return true;
    }

    /** Whether a handled read returns to the hosting screen; the weighing dialogs keep the host as it is. */
    public boolean isReturnToHostEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoStartsReader()) {
            startReader();
        }
    }

    /** Lets the reader read (again) at once. */
    public void startReader() {
        this.reader.reset();
    }

    /** Reads again after a read was handled (e.g. an alert about it was closed). */
    public final void resumeReading() {
        startReader();
    }

    /** Pauses the reader and lets it read again after the delay in milliseconds. */
    public final void setReaderStatus(int delayMillis) {
        this.reader.setMode(delayMillis);
    }

    /** A read was handled: a dialog closes itself where enabled. */
    public final void notifyRead() {
        if (isAutoDismissEnabled()) {
            dismissDialog();
        }
    }

    /** Closes the fragment when it is shown as a dialog; an embedded screen stays. */
    public final void dismissDialog() {
        if (getDialog() != null && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public final void showNotConnected() {
        Toast.makeText(requireContext(), R.string.no_scale_connected, Toast.LENGTH_SHORT).show();
    }

    /** The reader's view model of this fragment, the one its reader controller binds. */
    public final DeviceSyncViewModel getReaderViewModel() {
        return new ViewModelProvider(this).get(DeviceSyncViewModel.class);
    }

    /** The reader's TAG_SCANNED broadcast hands the tag here. */
    @Override
    public final void onReaderError(RfidReaderController controller, String tag) {
        onTagRead(tag);
    }

    @Override
    public void onBluetoothDisabled() {
        app.bluetooth.BluetoothHelper.requestEnableBluetooth(this, false);
    }
}
