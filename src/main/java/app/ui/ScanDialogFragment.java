package app.ui;

import app.dispatch.MultiPurposeHelper;
import app.pigs.DeviceSyncViewModel;
import app.ui.binding.MultiTypeWrapper;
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

/**
 * Dialog that ties the RFID tag scanner to reader broadcasts. P0 resets the scanner and registers
 * keyReceiver, and N0 passes the same receiver to d on the same manager. Keep those two calls
 * paired.
 */
public class ScanDialogFragment extends BaseDialogFragment implements DismissableListener {

    public RippleRowBinding2 binding;
    public final RfidReaderController tagScanner = new RfidReaderController(
            this,
            new MultiTypeWrapper(11, this)
    );
    public final DispatchReceiver keyReceiver = new DispatchReceiver(2, this);

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        // Both E0 and G0 look up DeviceSyncViewModel through requireViewModelProvider(), so the
        // scanner host set here and the binding item set in G0 must come from the same provider.
        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) requireViewModelProvider().a(S5.q_2.a(DeviceSyncViewModel.class));
        viewModel.setHost(tagScanner);
        viewModel.setProgress(l0().getDimensionPixelSize(2131165382));
    }

    @Override
    public View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int unusedValue = RippleRowBinding2.s0;
        binding = (RippleRowBinding2) N0.g_2.c(inflater, 2131493413, container, false);
        binding.U(q0());
        binding.setSelection(this);

        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) requireViewModelProvider().a(S5.q_2.a(DeviceSyncViewModel.class));
        binding.setItem(viewModel);

        return binding.T;
    }

    @Override
    public void N0() {
        // marks the lifecycle callback as handled
        u0 = true;
        d1.c_2.a(Z0())
                .d(keyReceiver);
    }

    @Override
    public void P0() {
        u0 = true;

        // The scanner is reset each time, before the receiver is registered.
        tagScanner.reset();
        // Only these two reader actions reach keyReceiver. A new reader action must be added here
        // as well.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        d1.c_2.a(Z0())
                .b(keyReceiver, intentFilter);
    }

    @Override
    public void clear() {
        ErrorCorrectionFragment fragment = getScanListener();
        if (fragment != null) {
            fragment.barcodeType = "pig";
            new ResourceLabels(fragment).execute();
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public Dialog m1(Bundle savedInstanceState) {
        Dialog dialog = super.m1(savedInstanceState);
        // requestFeature must run before the window gets its content, so it comes right after
        // super.m1 builds the dialog.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Scanning restarts on every dismissal, after super has handled it.
        tagScanner.start();
    }

    /**
     * Tries o0(true), then l0, then g0(). The last cast throws ClassCastException when g0() is a
     * non-null object of another type. Null is returned only when g0() is null.
     */
    public ErrorCorrectionFragment getScanListener() {
        V0.v_2 host = this.o0(true);
        if (host instanceof ErrorCorrectionFragment) {
            return (ErrorCorrectionFragment) host;
        }
        V0.v_2 parent = this.l0;
        if (parent instanceof ErrorCorrectionFragment) {
            return (ErrorCorrectionFragment) parent;
        }
        return (ErrorCorrectionFragment) (Object) this.g0();
    }

    @Override
    public void reload() {
        ErrorCorrectionFragment fragment = getScanListener();
        if (fragment != null) {
            // The dialog is closed before the manual search dialog is shown or the mismatch is
            // logged.
            this.l1(false, false, false);
            if (fragment.actionHandler instanceof PigActionListener) {
                MultiPurposeHelper.showManualPigSearchDialog(fragment, null, 14);
            } else {
                io.sentry.android.core.H_2.p("ErrorCorrection", "Implementation doesn't implement ScanTagListener");
            }
        }
    }

    public void clearTagState() {
        this.tagScanner.reset();
    }
}
