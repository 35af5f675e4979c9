package components;

import eu.renrinex.android.fragment.ScanTagFragment;

/**
 * Receives a raw tag read by a scan fragment; the result tells the fragment how to flag the scan.
 */
public interface ScanTagListener {
    int onTagScanned(ScanTagFragment fragment, String tag, int scanType);
}
