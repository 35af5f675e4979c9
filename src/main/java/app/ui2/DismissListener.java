package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.RoundUpScanFragment;

/**
 * Dismiss listeners of the round-up scan screen's pig dialogs: 0 the dialog of a scanned pig,
 * 1 the dialog of the selected pig. Once the dialog is gone, scanning goes on, as it does when the
 * screen resumes.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final RoundUpScanFragment fragment;

    public DismissListener(RoundUpScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
            case 1:
                // A dialog dismissed while the screen is paused leaves scanning to onResume.
                if (this.fragment.isResumed()) {
                    this.fragment.startScan();
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown dismiss kind " + this.kind);
        }
    }
}
