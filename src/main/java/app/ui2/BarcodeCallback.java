package app.ui2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bluetooth.BluetoothHelper;
import app.databinding.text.AppSettings;
import app.pigs.DeviceSyncViewModel;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

/**
 * Base of the screens that read a pig's tag with the RFID reader and, where enabled, a barcode with
 * the reader or the camera. The reader follows this fragment's lifecycle through its
 * RfidReaderController; tags and barcodes arrive in onTagRead and onBarcodeScanned.
 */
public abstract class BarcodeCallback extends SyncAwareFragment implements ScanCallback {
    public final RfidReaderController reader;
    public ActivityResultLauncher scanLauncher;

    public BarcodeCallback() {
        // The controller observes this fragment's lifecycle from here on, and reports tags and
        // barcodes back to this fragment.
        this.reader = new RfidReaderController(this, this);
    }

    /** A tag read by the RFID reader. */
    public abstract void onTagRead(String tag);

    /** A barcode read by the reader or the camera. */
    public abstract void onBarcodeScanned(String barcode);

    /** Whether the screen offers typing or searching for a pig. */
    public boolean isManualEntryEnabled() {
        return false;
    }

    /** Whether the screen offers scanning a barcode: by default as the app setting says. */
    public boolean isBarcodeEntryEnabled() {
        return AppSettings.isBarcodeScanEnabled(requireContext());
    }

    /** The camera scan launcher; screens without camera scanning keep none. */
    public ActivityResultLauncher registerScanLauncher() {
        return null;
    }

    /** Opens the manual entry; screens that enable it (isManualEntryEnabled) handle it. */
    public void onManualEntryClicked() {
    }

    /** Whether the reader starts reading again each time the screen resumes. */
    public boolean startReaderOnResume() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.scanLauncher = registerScanLauncher();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (startReaderOnResume()) {
            startReader();
        }
    }

    /**
     * The reader's view model of this fragment, kept in this fragment's store under the provider's
     * default key, so it is the one the reader controller binds.
     */
    public final DeviceSyncViewModel getScannerViewModel() {
        return new ViewModelProvider(this).get(DeviceSyncViewModel.class);
    }

    /** getScannerViewModel under the name the boar scan screen calls. */
    public final DeviceSyncViewModel getDeviceSyncViewModel() {
        return getScannerViewModel();
    }

    /** Lets the reader read (again) at once. */
    public final void startReader() {
        this.reader.reset();
    }

    /** Pauses the reader now and lets it read again after the delay in milliseconds. */
    public final void startReaderDelayed(int delayMillis) {
        this.reader.setMode(delayMillis);
    }

    /** Pauses the reader until startReader. */
    public final void pauseReader() {
        this.reader.stop();
    }

    /** The scan screens' names for the calls above: reading stops while a pig is handled. */
    public final void pauseScanning() {
        pauseReader();
    }

    public final void stopScanning() {
        pauseReader();
    }

    public void stopReader() {
        pauseReader();
    }

    /** Stops the reader before the screen navigates away. */
    public final void beforeNavigate() {
        pauseReader();
    }

    public final void resumeScanning() {
        startReader();
    }

    public final void resumeReading() {
        startReader();
    }

    /** A dialog shown over the scan screen closed: the reader reads again. */
    public final void onDialogDismissed() {
        startReader();
    }

    public final void startScanning() {
        startReader();
    }

    /** Reads again, with the prompt shown above the scan view. */
    public final void startScanning(CharSequence prompt) {
        setPrompt(prompt);
        startReader();
    }

    /** The text shown above the scan view. */
    public final void setPrompt(CharSequence prompt) {
        getScannerViewModel().setText(prompt);
    }

    public final void showProgress() {
        getScannerViewModel().busy.setValue(Boolean.TRUE);
    }

    public final void hideProgress() {
        getScannerViewModel().busy.setValue(Boolean.FALSE);
    }

    /** Opens the camera scan, where this screen registered one. */
    public final void launchBarcodeScanner() {
        if (this.scanLauncher != null) {
            this.scanLauncher.launch(null);
        }
    }

    /** A barcode from the reader's BARCODE_SCANNED broadcast. */
    public final void onBarcode(String barcode) {
        onBarcodeScanned(barcode);
    }

    /** The reader's TAG_SCANNED broadcast hands the tag here. */
    @Override
    public final void onReaderError(RfidReaderController controller, String tag) {
        onTagRead(tag);
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false);
    }
}
