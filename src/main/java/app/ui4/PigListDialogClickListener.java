/*
 * Handles a dialog button on the pig list, with kind choosing the action. Kind 0 moves the pig
 * into the activity's pen, letting the pen-stage prompt decide whether to show a blocking prompt,
 * a prompt with an action, or assign at once. Other kinds add the pig to the activity's group,
 * both locally and as an API action. Both paths refresh the list, reset the reader mode and
 * dismiss the dialog.
 */
package app.ui4;

import app.ui2.PigSearchFragment;
import app.ui2.RfidReaderFragment;
import app.ui2.DialogActionListener;

import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.helpers.AppHelper;
import app.api.action.ApiActions;
import app.cache.holder.AnalyticsLogger;
import app.databinding.text.WeightSensorUtils;

import android.content.DialogInterface;

import eu.renrinex.android.PigListActivity;

public final class PigListDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PigListActivity activity;
    public final Pig pig;
    public final RfidReaderFragment fragment;

    public PigListDialogClickListener(PigListActivity pigListActivity, Pig pig, RfidReaderFragment rfidReaderFragment, int kind) {
        this.kind = kind;
        this.activity = pigListActivity;
        this.pig = pig;
        this.fragment = rfidReaderFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RfidReaderFragment rfidReaderFragment = this.fragment;
        Pig pig = this.pig;
        PigListActivity pigListActivity = this.activity;
        switch (this.kind) {
            case 0:
                Pen pen = (Pen) DatabaseTables.PENS.find(pigListActivity.getPenId());
                DialogPrompt dialogPromptResolvePenStage = PenReminderKind.resolvePenStage(pen, pig);
                // A non-cancelable prompt gets only a dismiss listener, and no assignment happens
                // here. A cancelable prompt that reports isShown gets an action listener as well.
                // Any other prompt is skipped and the pig is assigned right away.
                if (!dialogPromptResolvePenStage.isCancelable()) {
                    AnalyticsLogger.logEvent(0);
                    // The reader is stopped only when a prompt is about to open.
                    if (rfidReaderFragment != null) {
                        rfidReaderFragment.stopReader();
                    }
                    dialogPromptResolvePenStage.showWithDismiss(pigListActivity, new DismissRefreshListener(rfidReaderFragment, 2));
                } else if (dialogPromptResolvePenStage.isShown()) {
                    AnalyticsLogger.logEvent(0);
                    if (rfidReaderFragment != null) {
                        rfidReaderFragment.stopReader();
                    }
                    dialogPromptResolvePenStage.showWithListeners(pigListActivity, new DialogActionListener(pigListActivity, pig, pen, 18), new DismissRefreshListener(rfidReaderFragment, 2));
                } else {
                    pigListActivity.assignToPen(pen, pig);
                }
                ((PigSearchFragment) pigListActivity.getDataSource()).refreshList(true);
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.readerController.setMode(WeightSensorUtils.readerMode(pigListActivity));
                }
                dialogInterface.dismiss();
                break;
            default:
                // Local group membership is written first, then an API action for the group found
                // by the same group id.
                AppHelper.addPigToGroup(pigListActivity.getPigGroupId(), pig.getId());
                ApiActions.addPigToGroup(pigListActivity, (PigGroup) DatabaseTables.PIG_GROUPS.find(pigListActivity.getPigGroupId()), pig);
                ((PigSearchFragment) pigListActivity.getDataSource()).refreshList(true);
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.readerController.setMode(WeightSensorUtils.readerMode(pigListActivity));
                }
                dialogInterface.dismiss();
                break;
        }
    }
}
