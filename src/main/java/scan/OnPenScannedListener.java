package scan;

import app.model.Pen;
import reader.TagReader;

/**
 * Receives a pen found by a scan; the result tells the scanner how to flag the scan.
 */
public interface OnPenScannedListener {
    int onPenScanned(TagReader reader, Pen pen);
}
