package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * The cancel buttons of the passport screen's dialogs: 0 when the network is not available, 1 when
 * loading the passport failed. Without a passport there is nothing to show, so the screen closes.
 */
public final class PigPassportDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PigPassportFragment fragment;

    public PigPassportDialogListener(PigPassportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
            case 1: {
                dialog.dismiss();
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown passport dialog kind " + this.kind);
        }
    }
}
