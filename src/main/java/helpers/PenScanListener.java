package helpers;

import app.model.Pen;
import scan.ScanSession;

/**
 * Receives a pen found by a scan.
 */
public interface PenScanListener {
    int onPenScanned(ScanSession session, Pen pen);
}
