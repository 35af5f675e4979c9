/*
 * Handles tag reads for an EarTagIssueDialog. The read string is compared with the dialog's tag
 * number, and the circle background is tinted with the positive or the red color at alpha 128.
 * Either way the reader's mode is set again from WeightSensorUtils for the dialog's context.
 */
package app.ui;

import android.view.View;

import app.cache.holder.AnalyticsLogger;
import app.databinding.text.WeightSensorUtils;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import app.bluetooth.BluetoothHelper;

import eu.renrinex.android.R;

/**
 * The ear tag issue dialog's reader callback: colors the circle green when the read tag is the
 * dialog's tag and red otherwise.
 */
public final class EarTagIssueReaderCallback implements ScanCallback {
    public final EarTagIssueDialog earTagIssueDialog;

    public EarTagIssueReaderCallback(EarTagIssueDialog earTagIssueDialog) {
        this.earTagIssueDialog = earTagIssueDialog;
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        // The view may be null once the dialog's view is gone; the event is still recorded and the
        // mode still set.
        View view = earTagIssueDialog.getView();
        if (JsonHelpers.equalsNullSafe(str, earTagIssueDialog.getTagNumber())) {
            AnalyticsLogger.record(1);
            if (view != null) {
                AppHelper.setBackgroundAlpha(view.findViewById(R.id.circleBackground), JsonHelpers.withAlpha(earTagIssueDialog.getResources().getColor(R.color.weight_read_positive), 128));
            }
        } else {
            AnalyticsLogger.record(0);
            if (view != null) {
                AppHelper.setBackgroundAlpha(view.findViewById(R.id.circleBackground), JsonHelpers.withAlpha(earTagIssueDialog.getResources().getColor(R.color.content_red), 128));
            }
        }
        // Runs after both outcomes, so the reader keeps the mode chosen for this context.
        rfidReaderController.setMode(WeightSensorUtils.modeFor(earTagIssueDialog.requireContext()));
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(earTagIssueDialog, false);
    }
}
