package eu.renrinex.android.fragment;

import app.weight.filter.RfidReaderController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ScanTagBinding;
import app.ui.binding.ScanTagBinding2;

import callbacks.PigSelectionListener;

import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;

import app.model.Pig;

import app.ui2.BarcodeCallback;
import app.ui2.CallbackAdapter;
import androidx.activity.result.ActivityResultLauncher;
import app.ui2.MarkerInterface2;
import app.ui2.TagScanCallback;

import app.ui.ManualPigSearch;

import app.databinding.text.AppSettings;

import app.pigs.DeviceSyncViewModel;

import app.screen.ScanBarcodeContract;

import eu.renrinex.android.ReceiveTransportActivity;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.regex.Matcher;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;


/**
 * Scan screen that passes tags and barcodes to the result handler and flashes the outcome. The
 * handler is looked up on l0 first, then on g0.
 */
public class ScanTagFragment extends BarcodeCallback implements PigSelectionListener {

    public ScanTagBinding binding;
    /** The reader, under the names the receive transport and survey screens use. */
    public final RfidReaderController scanner = reader;
    public final RfidReaderController rfidReader = reader;

    /** Clears the last scan: the reader reads again at once. */
    public final void clearScan() {
        startReader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        // "readTagText" may hold an Integer resource id, which is resolved through p0, or literal
        // text. Any other value is read as a CharSequence.
        if (arguments != null && arguments.containsKey("readTagText")) {
            final DeviceSyncViewModel syncModel = getScannerViewModel();
            if (arguments.get("readTagText") instanceof Integer) {
                syncModel.setText(getText(arguments.getInt("readTagText")));
            } else {
                syncModel.setText(arguments.getCharSequence("readTagText"));
            }
        }

        ManualPigSearch.registerPigSearchListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ScanTagBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_scan_tag, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final ScanTagBinding2 bindingImpl = (ScanTagBinding2) binding;
        bindingImpl.setViewModel(getScannerViewModel());
        binding.setHandler(this);

        return binding.getRoot();
    }

    /**
     * source tells the handler where the tag came from: 1 is a reader tag, 2 a raw barcode, 3 a
     * pig chosen in the search dialog, 4 a barcode matching PIG_URL_PATTERN.
     */
    public void readTag(final int source, final String tag) {
        final TagScanCallback cb;
        if (getParentFragment() instanceof TagScanCallback) {
            cb = (TagScanCallback) getParentFragment();
        } else {
            cb = (TagScanCallback) getActivity();
        }
        // If no callback is found, for example when getActivity() is null, the scan is dropped and nothing
        // is tinted.
        if (cb != null) {
            tintStatus(cb.onTagScanned(this, tag, source));
        }
    }

    /**
     * Feedback for a tag the host refused (for example one that is too long or belongs to a pen):
     * the error sound and the rejected (-1) flash, since the host then reports the scan as ignored.
     */
    public final void rejectTag() {
        app.cache.holder.AnalyticsLogger.signal(0);
        tintStatus(-1);
    }

    // Flashes the scan view in the colour belonging to the scan result
    public final void tintStatus(int result) {
        // binding is only assigned in G0, so results that arrive before it are not shown.
        if (binding != null) {
            final int accentColor;
            // Only -1, 1 and 2 have a colour. Any other result, such as 0 or 3, leaves the
            // indicator unchanged.
            switch (result) {
                case -1:
                    accentColor = 2131099793;
                    break;

                case 1:
                    accentColor = 2131100945;
                    break;

                case 2:
                    accentColor = 2131099954;
                    break;

                default:
                    accentColor = 0;
                    break;
            }
            if (accentColor != 0) {
                binding.scanView.indicator.flash(accentColor, 0.5f);
            }
        }
    }

    @Override
    public final void onPigChosen(final Pig pig, final Bundle args) {
        final TagResultCallback resultHandler;
        // a scan screen that resolves its own tags (the slaughter tag scan) takes its own picks
        if (this instanceof TagResultCallback) {
            resultHandler = (TagResultCallback) this;
        } else if (getParentFragment() instanceof TagResultCallback) {
            resultHandler = (TagResultCallback)getParentFragment();
        }
        else if (getActivity() instanceof TagResultCallback) {
            resultHandler = (TagResultCallback)getActivity();
        }
        else {
            resultHandler = null;
            SentryLogcatAdapter.w("ScanTagFragment", "Parent doesn't implement ScanPigHelper.Callback");
        }
        if (resultHandler != null) {
            tintStatus(resultHandler.onPigScanned(reader, pig, 3));
        }

        // "restartReader" is true only if the reader was running when the manual search opened.
        // After a pick it resumes with a 500 ms delay; after a cancel it resumes at once.
        if (args.getBoolean("restartReader")) {
            startReaderDelayed(500);
        }
    }

    @Override
    public final void onSelectionCancelled(final Bundle args) {
        if (args.getBoolean("restartReader")) {
            startReader();
        }
    }

    /** A cancelled message dialog of the host resumes reading at once, as a cancelled selection does. */
    public final void onDialogCancelled() {
        startReader();
    }

    @Override
    public final void onTagRead(String barcode) {
        readTag(1, barcode);
    }

    @Override
    public boolean isManualEntryEnabled() {
        return true;
    }

    @Override
    public final void onBarcodeScanned(String barcode) {
        // A barcode matching the pattern carries the tag in its first group
        Matcher m = TagScanHandler.PIG_URL_PATTERN.matcher(barcode);
        if (m.matches()) {
            readTag(4, m.group(1));
        } else {
            readTag(2, barcode);
        }
    }

    @Override
    public final boolean isBarcodeEntryEnabled() {
        Bundle args = getArguments();
        Boolean enable = null;
        // An explicit "ShowBarcodeEntry" argument overrides the app setting. The boxed Boolean
        // keeps "absent" apart from false.
        if (args != null && args.containsKey("ShowBarcodeEntry")) {
            enable = args.getBoolean("ShowBarcodeEntry");
        }
        if (enable == null) {
            enable = AppSettings.isBarcodeScanEnabled(requireContext());
        }
        return enable;
    }

    @Override
    public final ActivityResultLauncher registerScanLauncher() {
        return registerForActivityResult(new ScanBarcodeContract(), new CallbackAdapter(6, this));
    }

    @Override
    public final void onManualEntryClicked() {
        // A MarkerInterface2 host is cast to ReceiveTransportActivity, so no other class may
        // implement it.
        if (getParentFragment() instanceof MarkerInterface2) {
            ((ReceiveTransportActivity) (MarkerInterface2)getParentFragment()).showTagEntryDialog(this);
        }
        else if (getActivity() instanceof MarkerInterface2) {
            ((ReceiveTransportActivity) (MarkerInterface2)getActivity()).showTagEntryDialog(this);
        }
        else {
            Bundle bundle = new Bundle();
            // Record whether the reader was running so that it is restarted only in that case.
            final boolean paused = reader.isPauseActive();
            bundle.putBoolean("restartReader", paused);
            if (paused) {
                pauseReader();
            }

            ManualPigSearch.showManualPigSearchDialog(this, bundle, 12);
        }
    }

    /** pauseReader under the name the weaning screens call before showing their dialogs. */
    public final void pauseReading() {
        pauseReader();
    }
}
