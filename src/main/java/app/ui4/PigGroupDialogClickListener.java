/*
 * Handles buttons in PigGroupActivity's dialogs, with type choosing the action. Type 0 shows name
 * entry, 1 opens the group list and 2 opens the unsuccessful tags, each after dismissing the
 * dialog.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.PigGroupActivity;

public final class PigGroupDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PigGroupActivity activity;

    public PigGroupDialogClickListener(PigGroupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PigGroupActivity pigGroupActivity = this.activity;
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                // Goes on to naming the pig group, with a back stack entry.
                pigGroupActivity.showNameEntry(true);
                return;
            case 1:
                dialogInterface.dismiss();
                pigGroupActivity.openPigGroupList();
                return;
            case 2:
                dialogInterface.dismiss();
                pigGroupActivity.openUnsuccessfulTags();
                return;
            default:
                // Unlike the other types, this branch does not dismiss the dialog itself; it hands
                // the dialog and the activity to the static dismissAndFinishBackPressed.
                PigGroupActivity.dismissAndFinishBackPressed(pigGroupActivity, dialogInterface);
                return;
        }
    }
}
