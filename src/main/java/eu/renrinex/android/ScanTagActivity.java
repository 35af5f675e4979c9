/*
 * Scans tags and opens the info screen for the pen or pig found. The scan fragment calls
 * onTagScanned, which hands the scan to the TagScanHandler set up in the constructor; that handler
 * calls back onPenScanned or onPigScanned. Each callback logs the scan, starts the scale
 * controller, opens the matching info activity, closes this screen when the finish-after-scan
 * extra is true, and returns 1.
 */
package eu.renrinex.android;

import app.model.Pen;
import app.model.Pig;

import app.ui2.TagScanCallback;

import app.helpers.TagResultCallback;
import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;

import app.cache.holder.AnalyticsLogger;

import app.weight.filter.ScaleController;

import android.content.Intent;
import android.os.Bundle;

import eu.renrinex.android.activity.PenInfoActivity;
import eu.renrinex.android.activity.PigInfoActivity;
import eu.renrinex.android.fragment.ScanTagFragment;

import app.ui4.BaseActivity;

public class ScanTagActivity extends BaseActivity implements TagScanCallback, TagResultCallback, RfidTagCallback {
    public final TagScanHandler scanHandler;

    public ScanTagActivity() {
        // The handler's flags are set once, while the activity is built, and the final field keeps
        // that same handler for every scan.
        TagScanHandler handler = new TagScanHandler(this);
        handler.noRfidCallback = false;
        handler.noCheckDead = true;
        handler.lengthCheck = false;
        this.scanHandler = handler;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String str, int i) {
        // The handler's return value is passed back to the fragment unchanged.
        return this.scanHandler.handleScan(scanTagFragment, str, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        enableHomeButton();
        setWindowBackground();
        getWindow().setSoftInputMode(2);
        super.onCreate(bundle);
        setContentView(2131493488);
        setTitle(2131888256);
    }

    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        AnalyticsLogger.logScan(1);
        scaleController.start();
        startActivity(new Intent(this, PenInfoActivity.class).putExtra("nl.leeo.extra.PEN_ID", pen.getId()));
        // Without the extra, the scan screen stays under the info screen on the back stack.
        if (getIntent().getBooleanExtra("nl.leeo.extra.FINISH_AFTER_SCAN", false)) {
            finish();
        }
        return 1;
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int i) {
        // Kinds 2 and 4 are logged with code 6; every other kind is logged with code 1.
        if (i == 2 || i == 4) {
            AnalyticsLogger.logScan(6);
        } else {
            AnalyticsLogger.logScan(1);
        }

        scaleController.start();
        startActivity(new Intent(this, PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
        if (getIntent().getBooleanExtra("nl.leeo.extra.FINISH_AFTER_SCAN", false)) {
            finish();
        }
        return 1;
    }
}
