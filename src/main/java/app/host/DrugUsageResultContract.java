package app.host;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.renrinex.android.activity.ScanBarcodeActivity;

/**
 * The drug administration rows' camera scan: launched with the position of the row whose scan button was pressed,
 * it opens ScanBarcodeActivity and returns the scanned barcode, or null when the scan was cancelled. Built with the
 * kind the screen passes (8).
 */
public final class DrugUsageResultContract extends ActivityResultContract {
    public final int kind;

    public DrugUsageResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Object position) {
        return new Intent(context, ScanBarcodeActivity.class);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK.
        if (resultCode != -1 || intent == null) {
            return null;
        }
        return intent.getStringExtra("nl.leeo.extra.BARCODE_DATA");
    }
}
