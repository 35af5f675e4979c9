package scan;

import app.model.Pig;
import reader.TagReader;

/**
 * Receives a pig found by a scan; the result tells the scanner how to flag the scan.
 */
public interface OnPigScannedListener {
    int onPigScanned(TagReader reader, Pig pig, int flags);
}
