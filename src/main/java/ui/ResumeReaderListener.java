package ui;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

/**
 * Resumes a reader that a screen paused before showing a dialog: when the dialog goes away, the
 * reader is started again. Built with (reader, kind); the kind names the dialog it was handed to
 * (1: pen check, 2: pen check with confirmation, 5: pig without a pen), and each resumes the reader.
 */
public final class ResumeReaderListener implements DialogInterface.OnDismissListener {
    public final ScaleController reader;
    public final int kind;

    public ResumeReaderListener(ScaleController reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 1:
            case 2:
            case 5:
                this.reader.start();
                return;
            default:
                throw new IllegalArgumentException("Unknown resume reader kind " + this.kind);
        }
    }
}
