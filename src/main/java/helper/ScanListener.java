package helper;

import app.model.Pen;
import app.model.Pig;
import feedback.ScanFeedback;

/**
 * Receives the pen or pig a scan resolved to; the result tells the scanner how to flag the scan.
 */
public interface ScanListener {
    int onPenScanned(ScanFeedback feedback, Pen pen);

    int onPigScanned(ScanFeedback feedback, Pig pig, int action);
}
