package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.ScanTagFragment;

/**
 * Resumes tag reading on ScanTagFragment when a dialog is dismissed. Every kind does the same
 * thing, so the kind number only tells instances apart.
 */
public final class ScanTagDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final ScanTagFragment fragment;

    public ScanTagDismissListener(ScanTagFragment scanTagFragment, int i) {
        this.kind = i;
        this.fragment = scanTagFragment;
    }

    /**
     * Reading is resumed however the dialog closed, so the scanner is active again.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        final ScanTagFragment scanTagFragment = this.fragment;
        switch (this.kind) {
            case 0:
                scanTagFragment.resumeReading();
                return;
            case 1:
                scanTagFragment.resumeReading();
                return;
            default:
                scanTagFragment.resumeReading();
                return;
        }
    }
}
