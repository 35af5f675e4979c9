package app.weight.filter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Presenter of the weaned piglet edit dialog: it forwards the dialog's lifecycle to a WeighFragment
 * weighing module owned by the dialog, as WeightPickerDialogFragment does with its delegate. The
 * owner must also be the WeighingCallbacks (WeightModule casts the callbacks to a Fragment).
 */
public class ScaleView {
    public final WeighFragment weighing;
    /** Set by the dialog (false there); nothing in this presenter reads it. */
    public boolean autoSave = true;
    /** False once the dialog is read-only: read tags are no longer accepted. */
    public boolean editable = true;

    public ScaleView(Fragment owner, WeighingCallbacks callbacks) {
        this.weighing = new WeighFragment(owner, callbacks);
    }

    /**
     * Restores the weighing from the saved state, or on a fresh start from the owner's arguments
     * (valid range, reference weight and method, Cancelable, Skippable).
     */
    public void onCreate(Bundle savedInstanceState) {
        weighing.restoreState(savedInstanceState);
    }

    /** The weighing's reference method (WeightModule's 0 initial, 1 previous, 2 absolute). */
    public void setMode(int mode) {
        weighing.setReferenceMethod(mode);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        weighing.setupView(view, savedInstanceState);
    }

    /** Registers for the scale broadcasts and connects. */
    public void onResume() {
        weighing.startReceiving();
    }

    /** Unregisters the scale broadcasts and stops reading. */
    public void onPause() {
        weighing.stopReceiving();
    }

    public void onSaveInstanceState(Bundle outState) {
        weighing.saveState(outState);
    }

    /** Read-only mode: the weighing shows as disabled and its buttons are hidden. */
    public void disableInput() {
        weighing.tareEnabled = false;
        weighing.updateUi();
    }

    public void stopWeighing() {
        weighing.stopReading();
    }

    /**
     * The dialog was cancelled: a pending countdown is cancelled so no result is dispatched after
     * the dialog is gone, and the fixed weight is dropped.
     */
    public void cancel() {
        ResendCountdownTimer timer = weighing.countdownTimer;
        if (timer != null) {
            timer.cancel();
            weighing.countdownTimer = null;
        }
        weighing.key = null;
    }

    /**
     * A tag read by the RFID reader: submits the stable weight with that tag number, as the weight
     * picker does with a scanned tag. False when the dialog is read-only or there is no stable
     * weight yet.
     */
    public boolean accepts(String tagNumber) {
        return editable && weighing.submitTagNumber(tagNumber);
    }
}
