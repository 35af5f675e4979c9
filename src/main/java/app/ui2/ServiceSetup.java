package app.ui2;

import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.weight.filter.RfidReaderController;

import java.util.regex.Matcher;

/**
 * Base of the pig group selection screen: the reader reads while a select mode is on. Tags and
 * barcodes end in showScanFeedback with the input kind (1 a tag, 2 a raw label, 4 the id taken from
 * a pig URL), like ScanPigFragment's.
 */
public abstract class ServiceSetup extends BarcodeCallback implements TagResultCallback {
    /** The reader of this screen, under the name the selection screen uses. */
    public final RfidReaderController readerController = this.reader;

    /** Handles one scanned tag or barcode of the given input kind. */
    public abstract void showScanFeedback(int kind, String data);

    /** Whether a select mode is on. The reader starts again on resume only then. */
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public final boolean startReaderOnResume() {
        return isSelectionMode();
    }

    /** A select mode starts: the reader reads at once. */
    public void onSelectModeEnter() {
        startReader();
    }

    /** The select mode ends: the reader pauses. */
    public void onSelectModeExit() {
        pauseReader();
    }

    /** After a handled scan: the reader pauses and reads again after the delay in milliseconds. */
    public void onSelectionChanged(int delayMillis) {
        startReaderDelayed(delayMillis);
    }

    @Override
    public void onTagRead(String tag) {
        showScanFeedback(1, tag);
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        // The whole label must match the pig URL pattern. Only group 1 is passed on.
        Matcher matcher = TagScanHandler.PIG_URL_PATTERN.matcher(barcode);
        if (matcher.matches()) {
            showScanFeedback(4, matcher.group(1));
        } else {
            showScanFeedback(2, barcode);
        }
    }
}
