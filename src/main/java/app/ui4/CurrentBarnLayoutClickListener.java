/*
 * Handles clicks on the current barn layout screen. Selectors 0 to 4 each open a fixed screen:
 * customer location, pig import instructions, receive transport, pen RFID tag or support ticket.
 * Any other value opens the layout editor, but only after checking that a current location exists
 * and its layout is not locked. If either check fails, a warning dialog is shown instead.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.db.Model;
import app.icons2.Colors;

import eu.renrinex.android.CreateBarnLayoutActivity;
import eu.renrinex.android.CurrentBarnLayoutActivity;
import eu.renrinex.android.ImportPigsInstructionActivity;
import eu.renrinex.android.PenRFIDTagActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.SupportTicketActivity;

public final class CurrentBarnLayoutClickListener implements View.OnClickListener {
    public final int which;
    public final CurrentBarnLayoutActivity activity;

    public CurrentBarnLayoutClickListener(CurrentBarnLayoutActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CurrentBarnLayoutActivity activity;
        int which = this.which;
        activity = this.activity;
        switch (which) {
            case 0: {
                // Every branch reads the activity's INITIAL_STATE constant into a local before
                // acting.
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                activity.startActivity(new Intent(activity, SelectCustomerLocationActivity.class));
                return;
            }
            case 1: {
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                activity.startActivity(new Intent(activity, ImportPigsInstructionActivity.class));
                return;
            }
            case 2: {
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                activity.startActivity(new Intent(activity, ReceiveTransportActivity.class));
                return;
            }
            case 3: {
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                activity.startActivity(new Intent(activity, PenRFIDTagActivity.class));
                return;
            }
            case 4: {
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                activity.startActivity(new Intent(activity, SupportTicketActivity.class));
                return;
            }
            default: {
                int initialState = CurrentBarnLayoutActivity.INITIAL_STATE;
                // Looks up the current location through the shared session, with the activity as
                // context.
                Model pm = PenReminderKind.session.getCurrentLocation(activity);
                // Without a current location, the user is told to import pigs and the editor is
                // not opened.
                if (pm == null) {
                    DialogUtils.showAlert(activity, R.string.please_import_pigs, Colors.WARNING);
                    return;
                } else if ((Boolean) pm.get("layoutLocked")) {
                    // A locked layout shows the locked alert in the locked colour and stops, so
                    // the editor never opens on it.
                    DialogUtils.showAlert(activity, R.string.layout_locked_description, Colors.LOCKED);
                    return;
                } else {
                    // Reached only with a location whose layout is unlocked.
                    activity.startActivity(new Intent(activity, CreateBarnLayoutActivity.class));
                    return;
                }
            }
        }
    }
}
