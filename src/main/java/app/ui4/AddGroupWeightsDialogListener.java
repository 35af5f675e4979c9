/*
 * Handles a dialog button on the group weights screen by saving the weight at a fixed index and
 * then closing the dialog. It ignores which button was pressed.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.AddGroupWeightsActivity;

public final class AddGroupWeightsDialogListener implements DialogInterface.OnClickListener {
    public final AddGroupWeightsActivity activity;
    public final int index;

    public AddGroupWeightsDialogListener(AddGroupWeightsActivity addGroupWeightsActivity, int index) {
        this.activity = addGroupWeightsActivity;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int button) {
        int defaultValue = AddGroupWeightsActivity.DEFAULT_MODE;
        // The save runs first, so the dialog stays open until the save call returns.
        this.activity.saveWeight(this.index);
        dialogInterface.dismiss();
    }
}
