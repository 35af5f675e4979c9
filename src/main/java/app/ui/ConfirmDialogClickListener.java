/*
 * Runs the confirming button of ten different dialogs, chosen by kind, each completing a pending
 * change. The changes are saving pig details, changing a pig identifier, moving a pig to a pen,
 * moving an RFID tag from a room or from a pen, assigning a pen while weighing, storing a form
 * value, finishing a transport move, resolving a sync conflict, or moving a sow after weaning. The
 * four slots are cast per kind and their meaning differs between kinds; for example, the pig sits
 * in arg1 for kinds 1, 5, 7 and default but in arg2 for kind 2. All branches except kinds 1 and 6
 * dismiss the dialog before acting.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import app.api.action.ApiActions;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.db.Model;
import app.helpers.AppHelper;
import app.model.Pen;
import app.model.Pig;
import app.model.Room;
import app.ui2.DialogActionListener;
import app.ui2.OnPigSelectedDirections3;
import app.ui2.RfidTagScanFragment;
import app.ui2.ScaleStopListener;
import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScaleController;
import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.PigConflictActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.WeaningFinishedActivityOld;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import eu.renrinex.android.fragment.MoveToPenPigListFragment;
import eu.renrinex.android.fragment.WeighPigsScanFragment;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ConfirmDialogClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PigEditDialogFragment pigEditDialogFragment = (PigEditDialogFragment) this.arg0;
                dialogInterface.dismiss();
                // Passing true distinguishes this confirmed save from the first attempt in
                // ActionClickListener2, which passes false.
                pigEditDialogFragment.savePigDetails((Date) this.arg1, (Integer) this.arg2, (Integer) this.arg3, true);
                return;
            case 1:
                ChangePigIdentifierDashboardFragment changePigIdentifierDashboardFragment = (ChangePigIdentifierDashboardFragment) this.arg0;
                // The slots here are arg2 pen, arg1 pig and arg3 scale; navigation uses the pig's
                // id, and the dialog is dismissed only after navigating.
                changePigIdentifierDashboardFragment.checkPigChange((Pen) this.arg2, (Pig) this.arg1, (ScaleController) this.arg3);
                long pigId = ((Pig) this.arg1).getId();
                changePigIdentifierDashboardFragment.navigate(new OnPigSelectedDirections3(pigId));
                dialogInterface.dismiss();
                return;
            case 2:
                MoveToPenPigListFragment moveToPenPigListFragment = (MoveToPenPigListFragment) this.arg0;
                dialogInterface.dismiss();
                // Here arg3 holds the pen, arg2 the pig and arg1 the scale, unlike kind 1.
                moveToPenPigListFragment.moveToPen((Pen) this.arg3, (Pig) this.arg2, (ScaleController) this.arg1);
                return;
            case 3:
                Intrinsics.checkNotNull(dialogInterface);
                dialogInterface.dismiss();
                ((RfidReaderController) this.arg0).start();
                Model model = (Room) this.arg1;
                // The tag is read before the room's attribute is cleared, so the cleared value is
                // the one handed to the pen in arg3.
                String rfidTag = (String) model.getValue("rfidTag");
                model.saveAttribute(null, "rfidTag");
                AnalyticsLogger.log(6);
                ((RfidTagScanFragment) this.arg2).assignRfidTag((Pen) this.arg3, rfidTag);
                return;
            case 4:
                Intrinsics.checkNotNull(dialogInterface);
                dialogInterface.dismiss();
                ((RfidReaderController) this.arg0).start();
                Pen pen = (Pen) this.arg1;
                // Works like kind 3 but takes the tag from a pen, and ApiActions.changePenRfid
                // records the cleared pen before the tag is assigned to the pen in arg3.
                String previousTag = pen.getRfidTag();
                pen.saveAttribute(null, "rfidTag");
                RfidTagScanFragment rfidTagScanFragment = (RfidTagScanFragment) this.arg2;
                ApiActions.changePenRfid(rfidTagScanFragment.requireContext(), pen);
                AnalyticsLogger.log(6);
                rfidTagScanFragment.assignRfidTag((Pen) this.arg3, previousTag);
                return;
            case 5:
                WeighPigsScanFragment weighPigsScanFragment = (WeighPigsScanFragment) this.arg0;
                dialogInterface.dismiss();
                DialogPrompt resolvePenStage = PenReminderKind.resolvePenStage((Pen) this.arg2, (Pig) this.arg1);
                // A prompt that cannot be cancelled stops the scale and is shown with only a
                // dismiss listener, so this path does not assign the pen.
                if (!resolvePenStage.isCancelable()) {
                    AnalyticsLogger.log(0);
                    ((ScaleController) this.arg3).stop();
                    resolvePenStage.showWithDismiss(weighPigsScanFragment.requireContext(), new ScaleStopListener((ScaleController) this.arg3, 3));
                    return;
                }
                // A cancelable prompt that reports not shown lets the pen be assigned and the pig
                // selected straight away, without stopping the scale.
                if (!resolvePenStage.isShown()) {
                    weighPigsScanFragment.assignPenToPig((Pen) this.arg2, (Pig) this.arg1);
                    weighPigsScanFragment.selectPig((Pig) this.arg1);
                    return;
                }
                // Otherwise the scale is stopped, and the prompt gets an action listener carrying
                // the pig and pen plus a ScaleStopListener of kind 4.
                AnalyticsLogger.log(0);
                ((ScaleController) this.arg3).stop();
                resolvePenStage.showWithListeners(weighPigsScanFragment.getActivity(), new DialogActionListener(weighPigsScanFragment, (Pig) this.arg1, (Pen) this.arg2, 13), new ScaleStopListener((ScaleController) this.arg3, 4));
                return;
            case 6:
                TextView textView = (TextView) this.arg1;
                // ActionClickListener2 later reads these tags: the has-value tag's presence marks
                // the field as filled, and the sync-id tag keeps the sync id with the view.
                textView.setTag(R.id.dynamic_form_item_has_value_info, (Integer) this.arg2);
                textView.setTag(R.id.dynamic_form_item_sync_id, (String) this.arg3);
                // The value is shown in the text view before the dialog closes.
                AppHelper.showValue((androidx.fragment.app.Fragment) this.arg0, (Integer) this.arg2, textView);
                dialogInterface.dismiss();
                return;
            case 7:
                AllocateTransportActivity allocateTransportActivity = (AllocateTransportActivity) this.arg0;
                dialogInterface.dismiss();
                allocateTransportActivity.finishMove((Pen) this.arg2, (Pig) this.arg1);
                ((Runnable) this.arg3).run();
                return;
            case 8:
                PigConflictActivity pigConflictActivity = (PigConflictActivity) this.arg0;
                dialogInterface.dismiss();
                // A bare Pig carrying only the sync id and, if given, the local id identifies
                // which record resolveConflict acts on.
                Pig pig = new Pig();
                pig.setSyncId((String) this.arg1);
                Long id = (Long) this.arg2;
                if (id != null) {
                    pig.setValue(id, "_id");
                }
                AppHelper.resolveConflict(pigConflictActivity, pig);
                pigConflictActivity.startSyncIfOnline(false);
                // The pig-id extra defaults to 0 when absent. If the screen shows pig 42 and the
                // resolved id is 42, a replacement id of 57 rewrites the extra to 57 and the
                // conflicts reload. With no replacement, the user is told, RESULT_OK (-1) is set
                // with the current intent, and the activity finishes.
                if (id != null && id.longValue() == pigConflictActivity.getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L)) {
                    Long replacementId = (Long) this.arg3;
                    if (replacementId == null) {
                        DialogUtils.showMessage(R.string.you_switched_to_a_pig_with_unsaved_data, pigConflictActivity, false);
                        pigConflictActivity.setResult(-1, pigConflictActivity.getIntent());
                        pigConflictActivity.finish();
                        return;
                    }
                    pigConflictActivity.getIntent().putExtra("nl.leeo.extra.PIG_ID", replacementId);
                }
                // A null id or a resolved pig other than the one on screen just reloads the
                // conflict list.
                pigConflictActivity.loadConflicts();
                return;
            default:
                WeaningFinishedActivityOld weaningFinishedActivityOld = (WeaningFinishedActivityOld) this.arg0;
                dialogInterface.dismiss();
                // Follows the same order as kind 7: move the sow, then run the callback in arg3.
                weaningFinishedActivityOld.moveSowToPen((Pen) this.arg2, (Pig) this.arg1);
                ((Runnable) this.arg3).run();
                return;
        }
    }
}
