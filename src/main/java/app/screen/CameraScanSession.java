package app.screen;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera session of a barcode scan screen: BarcodeScanActivity.startCamera adds its listener, onDestroy marks the
 * session closed, and each batch of detected barcodes is passed to every listener.
 */
public final class CameraScanSession {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<ScanResultListener> listeners = new CopyOnWriteArrayList<>();
}
