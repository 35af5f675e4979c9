/*
 * Handles dialog buttons on the older weaning screen. Selectors 0, 1 and 2 hand the dialog to the
 * activity's static exit, back and finish helpers. Any other value marks every unweaned pig as
 * weaned now and opens the finished screen.
 */
package app.ui4;

import android.content.DialogInterface;

import app.farm.util.JsonHelpers;

import eu.renrinex.android.WeaningActivityOld;

import java.util.Date;

public final class WeaningDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final WeaningActivityOld activity;

    public WeaningDialogClickListener(WeaningActivityOld activityOld, int which) {
        this.which = which;
        this.activity = activityOld;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int button) {
        WeaningActivityOld activity = this.activity;
        switch (this.which) {
            case 0:
                WeaningActivityOld.dismissAndExit(activity, dialogInterface);
                return;
            case 1:
                WeaningActivityOld.dismissAndGoBack(activity, dialogInterface);
                return;
            case 2:
                WeaningActivityOld.dismissAndFinish(activity, dialogInterface);
                return;
            default:
                String[] penTypes = WeaningActivityOld.penTypes;
                // A single timestamp from the shared clock is used for every pig in the batch.
                Date date = JsonHelpers.clock.now();
                // Queries the unweaned pigs, plucks their _id column and converts it to primitive
                // longs for a single batch call.
                activity.markPigsWeaned(JsonHelpers.toPrimitiveLongs(activity.queryUnweanedPigs().pluckLongs("_id")), date);
                activity.openFinishedScreen(null);
                // The dialog closes only after weaning is recorded and the finished screen has
                // been requested.
                dialogInterface.dismiss();
                return;
        }
    }
}
