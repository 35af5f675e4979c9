package app.ui2;

import android.content.DialogInterface;

import app.ui.ScanDialogFragment;

/**
 * Closes a timed message shown for a scan that was not taken (kind: which message it was). The scan
 * dialog, when there is one, then lets its reader read the next tag.
 */
public final class ScanDialogResetListener implements DialogInterface.OnDismissListener {
    public final ScanDialogFragment scanDialog;
    public final int kind;

    public ScanDialogResetListener(ScanDialogFragment scanDialog, int kind) {
        this.scanDialog = scanDialog;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (scanDialog != null) {
            scanDialog.clearTagState();
        }
    }
}
