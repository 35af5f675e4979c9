/*
 * Resumes scanning on the scan fragment whenever a dialog closes; both branches of the switch do
 * the same thing, so the kind has no effect.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.PerformableActionScanPigFragment;

public final class ScanPigDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PerformableActionScanPigFragment fragment;

    public ScanPigDismissListener(PerformableActionScanPigFragment performableActionScanPigFragment, int i) {
        this.kind = i;
        this.fragment = performableActionScanPigFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                this.fragment.resumeScanning();
                return;
            default:
                this.fragment.resumeScanning();
                return;
        }
    }
}
