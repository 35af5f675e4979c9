/*
 * Checks each tag read in a TagNumberDialog against its TAG_NUMBER argument. The reader's mode is
 * reset first. The active reader is then looked up, so a Scanndy device can signal the outcome
 * alongside the ripple on the readCircle view. A match records event 1 and a mismatch records
 * event 0.
 */
package app.ui;

import android.os.BaseBundle;
import android.view.View;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.databinding.text.WeightSensorUtils;
import app.farm.util.JsonHelpers;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

/**
 * The tag number dialog's reader callback: answers a read tag with a green ripple (and a Scanndy
 * ring) when it is the configured tag, and a red ripple (and a Scanndy error beep) otherwise.
 */
public final class TagNumberReaderCallback implements ScanCallback {
    public final TagNumberDialog tagNumberDialog;

    public TagNumberReaderCallback(TagNumberDialog tagNumberDialog) {
        this.tagNumberDialog = tagNumberDialog;
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        View view2 = tagNumberDialog.getView();
        rfidReaderController.setMode(WeightSensorUtils.modeFor(tagNumberDialog.requireContext()));
        // Only a ScanndyReader gets the extra ring or command; any other active reader leaves just
        // the ripple.
        Reader readerActiveReader = ReaderRegistry.getActiveReader(tagNumberDialog.requireContext());
        BaseBundle arguments = tagNumberDialog.getArguments();
        // The tag argument is required: without it every read throws IllegalStateException, after
        // the mode has already been set.
        if (arguments == null || !arguments.containsKey("nl.leeo.extra.TAG_NUMBER")) {
            throw new IllegalStateException("Tag number is not configured in arguments (Extras.TAG_NUMBER");
        }
        if (JsonHelpers.equalsNullSafe(str, arguments.getString("nl.leeo.extra.TAG_NUMBER"))) {
            AnalyticsLogger.record(1);
            if (readerActiveReader instanceof ScanndyReader) {
                ((ScanndyReader) readerActiveReader).ring();
            }
            // The ripple is skipped when the dialog has no view, but the event is still recorded
            // and the device still signals.
            if (view2 != null) {
                ((RippleView) view2.findViewById(R.id.readCircle)).addRipple(R.color.weight_read_positive, 0.5f);
            }
        } else {
            AnalyticsLogger.record(0);
            if (readerActiveReader instanceof ScanndyReader) {
                ((ScanndyReader) readerActiveReader).sendCommand(5, 500, 150);
            }
            if (view2 != null) {
                ((RippleView) view2.findViewById(R.id.readCircle)).addRipple(R.color.content_red, 0.5f);
            }
        }
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(tagNumberDialog, false);
    }
}
