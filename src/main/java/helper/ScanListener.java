package helper;

import app.model.Pen;
import app.model.Pig;
import app.weight.filter.ScaleController;

/**
 * Receives the pen or pig a scan resolved to; the result tells the scanner how to flag the scan.
 */
public interface ScanListener {
    int onPenScanned(ScaleController feedback, Pen pen);

    int onPigScanned(ScaleController feedback, Pig pig, int action);
}
