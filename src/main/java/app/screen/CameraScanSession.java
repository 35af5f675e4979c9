package app.screen;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera session of a barcode scan screen: BarcodeScanActivity.startCamera adds its listener, onDestroy marks the
 * session closed (and closes its ML Kit barcode scanner), and each batch of detected barcodes is passed to every
 * listener.
 */
public final class CameraScanSession {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<ScanResultListener> listeners = new CopyOnWriteArrayList<>();
    public final BarcodeScanner detector = BarcodeScanning.getClient();
}
