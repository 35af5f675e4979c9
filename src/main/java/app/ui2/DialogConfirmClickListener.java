/*
 * Confirms a weight from a dialog button: it passes the stored weight to
 * WeightEntryFragment.requestManualEntry and then dismisses the dialog.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final WeightEntryFragment fragment;
    /**
     * Taken from the fragment's weight LiveData when SkipOrConfirmClickListener built the dialog.
     */
    public final int weight;

    public DialogConfirmClickListener(WeightEntryFragment weightEntryFragment, int weight) {
        this.fragment = weightEntryFragment;
        this.weight = weight;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.requestManualEntry(this.weight);
        dialogInterface.dismiss();
    }
}
