/*
 * Callback that receives the scanning fragment, the scanned tag and a number, and returns an int
 * to its caller.
 */
package app.ui2;

import eu.renrinex.android.fragment.ScanTagFragment;

public interface TagScanCallback {
    public int onTagScanned(ScanTagFragment scanTagFragment, String tag, int num);
}
