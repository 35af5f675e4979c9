/*
 * Holds the owning BarcodeScanActivity together with its own result list, which starts empty.
 */
package app.screen;

import java.util.ArrayList;

public final class ScanResultListener {
    public final BarcodeScanActivity activity;
    public final ArrayList results;

    public ScanResultListener(BarcodeScanActivity barcodeScanActivity) {
        this.activity = barcodeScanActivity;
        this.results = new ArrayList<>();
    }
}
