package helpers;

import app.model.Pig;
import scan.ScanSession;

/**
 * Receives a pig found by a scan.
 */
public interface PigScanListener {
    int onPigScanned(ScanSession session, Pig pig, int scanType);
}
