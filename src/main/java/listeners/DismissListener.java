package listeners;

import android.content.DialogInterface;

/**
 * Close button of the adoption confirmation dialogs: cancels the dialog, so its cancel listener
 * runs as it does for the back key.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
