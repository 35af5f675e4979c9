package app.ui4;

import android.content.DialogInterface;

import app.model.PigGroup;
import eu.renrinex.android.PigGroupActivity;

/**
 * Every type dismisses the dialog, deletes the group when one is given, then opens the group
 * list.
 */
public final class PigGroupConfirmListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PigGroupActivity activity;
    public final PigGroup pigGroup;

    public PigGroupConfirmListener(PigGroupActivity activity, PigGroup pigGroup, int type) {
        this.type = type;
        this.activity = activity;
        this.pigGroup = pigGroup;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PigGroup pigGroup = this.pigGroup;
        PigGroupActivity pigGroupActivity = this.activity;
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                if (pigGroup != null) {
                    pigGroupActivity.deleteGroup(pigGroup);
                }
                // The group list opens whether or not there was a group to delete.
                pigGroupActivity.openPigGroupList();
                return;
            case 1:
                dialogInterface.dismiss();
                if (pigGroup != null) {
                    pigGroupActivity.deleteGroup(pigGroup);
                }
                pigGroupActivity.openPigGroupList();
                return;
            // Any other type passes pigGroup to deleteGroup even when it is null.
            default:
                dialogInterface.dismiss();
                pigGroupActivity.deleteGroup(pigGroup);
                pigGroupActivity.openPigGroupList();
                return;
        }
    }
}
