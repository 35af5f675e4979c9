/*
 * Shows a tag-scanning dialog whose RfidReaderController is shared with a DeviceSyncViewModel
 * bound into the layout. While the dialog is resumed, keyReceiver listens on the local broadcast
 * bus for reader key presses and barcode scans, and it is unregistered on pause. Its
 * DismissableListener callbacks either restart pig scanning on the resolved
 * ErrorCorrectionFragment (clear) or dismiss and open a manual pig search (reload). Dismissing the
 * dialog starts the scanner again.
 */
package app.ui;

import app.pigs.DeviceSyncViewModel;

import app.ui.binding.RippleRowBinding2;
import app.ui.holder.DismissableListener;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.PigActionListener;
import app.ui4.ResourceLabels;
import app.weight.filter.RfidReaderController;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class ScanDialogFragment extends BaseDialogFragment implements DismissableListener {

    public RippleRowBinding2 binding;
    /**
     * Built during field initialization with this dialog and a ScanDialogReaderCallback; onCreate
     * hands it to the view model as host.
     */
    public final RfidReaderController tagScanner = new RfidReaderController(
            this,
            new ScanDialogReaderCallback(this)
    );
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * dialog is resumed.
     */
    public final CallbackHandler keyReceiver = new CallbackHandler(2, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is fetched from createViewModelProvider here and again in onCreateView.
        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) createViewModelProvider().get(Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class));
        viewModel.setHost(tagScanner);
        // The progress value is a pixel size taken from the scan_progress_size dimension.
        viewModel.setProgress(getResources().getDimensionPixelSize(R.dimen.scan_progress_size));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RippleRowBinding2) DataBindingUtil.inflate(inflater, R.layout.partial_scan_tag, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setSelection((DismissableListener) this);

        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) createViewModelProvider().get(Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class));
        binding.setItem(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(keyReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset comes before registration, so the receiver handles no broadcast before the reset.
        tagScanner.reset();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(keyReceiver, intentFilter);
    }

    @Override
    public void clear() {
        ErrorCorrectionFragment fragment = getScanListener();
        if (fragment != null) {
            // barcodeType is set to pig before initiateScan runs on the fragment.
            fragment.barcodeType = "pig";
            new ResourceLabels(fragment).initiateScan();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss, so the scanner restarts on any dismissal, including the one
        // in reload.
        tagScanner.start();
    }

    /**
     * Tries o0(true), then l0, then getActivity(). The last cast throws ClassCastException when getActivity() is a
     * non-null object of another type. Null is returned only when getActivity() is null.
     */
    public ErrorCorrectionFragment getScanListener() {
        androidx.fragment.app.Fragment host = this.getTargetFragment();
        if (host instanceof ErrorCorrectionFragment) {
            return (ErrorCorrectionFragment) host;
        }
        androidx.fragment.app.Fragment parent = getParentFragment();
        if (parent instanceof ErrorCorrectionFragment) {
            return (ErrorCorrectionFragment) parent;
        }
        return (ErrorCorrectionFragment) (Object) this.getActivity();
    }

    @Override
    public void reload() {
        ErrorCorrectionFragment fragment = getScanListener();
        if (fragment != null) {
            // Dismissal is requested first, so onDismiss will also restart the scanner.
            this.dismiss();
            // Only a listener whose actionHandler is a PigActionListener gets the search; for any
            // other, a warning is logged and the dialog stays dismissed.
            if (fragment.actionHandler instanceof PigActionListener) {
                ManualPigSearch.showManualPigSearchDialog(fragment, null, 14);
            } else {
                SentryLogcatAdapter.w("ErrorCorrection", "Implementation doesn't implement ScanTagListener");
            }
        }
    }

    public void clearTagState() {
        // Unlike clear, this touches only the scanner and leaves the dialog and the listener
        // alone.
        this.tagScanner.reset();
    }
}
