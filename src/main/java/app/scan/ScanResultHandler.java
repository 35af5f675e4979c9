package app.scan;

import android.app.Activity;

/**
 * The row listener a scan screen hands to MultiTypeAdapter2 (its listener field): it holds the scan activity that
 * a picked barcode, drug scan or pig scan goes back to (ActionClickListener4 kinds 15, 16 and 17).
 */
public final class ScanResultHandler {
    public final Activity activity;

    public ScanResultHandler(Activity activity) {
        this.activity = activity;
    }
}
