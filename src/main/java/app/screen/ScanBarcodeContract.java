/*
 * Activity-result contract for barcode scanning. The input is an optional barcode type string
 * placed in the launch intent, and the output is the scanned barcode string, or null when the
 * result is not OK or has no data.
 */
package app.screen;

import androidx.activity.result.contract.ActivityResultContract;
import android.content.Context;

import android.content.Intent;

import eu.renrinex.android.activity.ScanBarcodeActivity;

public final class ScanBarcodeContract extends ActivityResultContract {
    public final Class activityClass;

    public ScanBarcodeContract() {
        this(ScanBarcodeActivity.class);
    }

    /**
     * Another activity class can be launched in place of ScanBarcodeActivity; it must return its
     * data under the same extra key.
     */
    public ScanBarcodeContract(final Class activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public final Intent createIntent(final Context context, final Object o) {
        String s = (String)o;
        final Intent intent = new Intent(context, this.activityClass);
        // A null type adds no extra, leaving the scanner to its own default.
        if (s != null) {
            intent.putExtra("nl.leeo.extra.BARCODE_TYPE", s);
        }
        return intent;
    }

    @Override
    public final Object parseResult(final int n, final Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled scan, an OK result without an intent, or an intent
        // without the BARCODE_DATA extra all give null.
        if (n != -1 || intent == null) {
            return null;
        }
        return intent.getStringExtra("nl.leeo.extra.BARCODE_DATA");
    }
}
