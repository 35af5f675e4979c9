/*
 * Base for screens that identify a pig by scanning: tag reads, scanned barcodes and manual search
 * results all go to the scan parser, whose result code is shown as a colored ripple. Opening
 * manual search pauses a running reader and records in a bundle whether to start it again, and the
 * result handlers read that flag. Subclasses with their own layout must supply the ripple view.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.databinding.adapters.ActivityResultHandler;
import app.ui.ManualPigSearch;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.model.Pig;
import app.ui.PigSelectionListener2;

import eu.renrinex.android.widget.RippleView;

import java.util.regex.Matcher;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

public abstract class ScanPigFragment extends BarcodeCallback implements TagResultCallback, PigSelectionListener2 {
    public final TagScanHandler scanParser;

    public ScanPigFragment() {
        this.scanParser = new TagScanHandler(this);
    }

    public RippleView getScanTagFeedbackView() {
        View view = requireView().findViewById(R.id.view775);
        if (view instanceof RippleView) {
            return (RippleView) view;
        }
        // The default lookup only works with the shared layout's ripple view; other layouts must
        // override this method or every feedback call throws.
        throw new RuntimeException(getClass().getName() + "#getScanTagFeedbackView must be implemented when a custom view is used");
    }

    public void showTagFeedback(int i) {
        int color;
        // Codes -1, 1 and 2 each pick a ripple color, 0 shows nothing and any other code is only
        // logged.
        if (i == -1) {
            color = 2131099793;
        } else if (i != 0) {
            if (i == 1) {
                color = 2131100945;
            } else if (i != 2) {
                SentryLogcatAdapter.w("ScanPigFragment", "showTagFeedback: result $result is not implemented");
                return;
            } else {
                color = 2131099954;
            }
        } else {
            return;
        }
        RippleView scanTagFeedbackView = getScanTagFeedbackView();
        if (scanTagFeedbackView != null) {
            scanTagFeedbackView.addRipple(color, 0.5f);
        }
    }

    @Override
    public final void onPigChosen(Pig pig, Bundle bundle) {
        // A manually chosen pig is reported with source code 3, and the reader restarts after 500
        // ms when it was paused for the search.
        onPigScanned(reader, pig, 3);
        if (bundle.getBoolean("restartReader")) {
            startReaderDelayed(500);
        }
    }

    public void showScanFeedback(int senderId, String senderData) {
        showTagFeedback(scanParser.handleScan(this, senderData, senderId));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getScannerViewModel().setText(getText(R.string.scan_pig));
        ManualPigSearch.registerResultListener(this);
    }

    @Override
    public void onTagRead(String tag) {
        showScanFeedback(1, tag);
    }

    @Override
    public void onBarcodeScanned(String str) {
        Matcher matcher = TagScanHandler.PIG_URL_PATTERN.matcher(str);
        // A barcode that is a whole pig URL is passed on as its captured group with sender 4;
        // anything else goes as raw text with sender 2.
        if (matcher.matches()) {
            showScanFeedback(4, matcher.group(1));
        } else {
            showScanFeedback(2, str);
        }
    }

    @Override
    public final void onResult(Bundle bundle) {
        if (bundle.getBoolean("restartReader")) {
            startReader();
        }
    }

    @Override
    public final boolean isBarcodeEntryEnabled() {
        return app.databinding.text.AppSettings.isBarcodeScanEnabled(requireContext());
    }

    @Override
    public final androidx.activity.result.ActivityResultLauncher registerScanLauncher() {
        return registerForActivityResult(new app.screen.ScanBarcodeContract(), new ActivityResultHandler(6, this));
    }

    @Override
    public final boolean isManualEntryEnabled() {
        return true;
    }

    @Override
    public final void onManualEntryClicked() {
        Bundle bundle = new Bundle();
        // The flag tells onResult and onPigChosen whether to start the reader again, so a reader
        // that was not paused here is not restarted.
        boolean restartReader = reader.isPauseActive();
        bundle.putBoolean("restartReader", restartReader);
        if (restartReader) {
            pauseReader();
        }
        ManualPigSearch.showManualPigSearchDialog(this, bundle, 12);
    }
}
