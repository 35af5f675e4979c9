/*
 * Turns a click in the API action status dialog into one of three responses, chosen by the action
 * code given at construction. Code 0 sends the user to log in again for the dialog's API action, 1
 * asks for confirmation before deleting it, and any other code just closes the dialog. The
 * reauthorize and delete paths cast the dialog's activity to ApiActionListActivity, so the dialog
 * must be shown from that activity. Both paths dismiss the status dialog before starting anything
 * new.
 */
package app.ui;

import app.ui2.ConfirmActionListener;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.icons2.Icons;
import app.model.ApiAction;
import app.db.Model;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.LoginActivity;

public final class ApiActionClickListener implements View.OnClickListener {
    public final int action;
    public final ApiActionStatusDialog dialog;

    public ApiActionClickListener(ApiActionStatusDialog statusDialog, int action) {
        this.action = action;
        this.dialog = statusDialog;
    }

    /**
     * Does nothing once the dialog is detached and getActivity returns null; otherwise the API
     * action's id goes to LoginActivity as an intent extra.
     */
    private void onReauthorizeClicked(View view) {
        ApiActionStatusDialog statusDialog = this.dialog;
        ApiActionHost host = (ApiActionHost)statusDialog.getActivity();
        if(host != null) {
            Model model = statusDialog.getApiAction();
            ApiActionListActivity activity = (ApiActionListActivity)host;
            statusDialog.dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION", model.getId()));
        }
    }

    private void onCloseClicked(View view) {
        this.dialog.dismiss();
    }

    private void onDeleteClicked(View view) {
        ApiActionStatusDialog statusDialog = this.dialog;
        ApiActionHost host = (ApiActionHost)statusDialog.getActivity();
        if(host != null) {
            ApiAction apiAction = statusDialog.getApiAction();
            ApiActionListActivity activity = (ApiActionListActivity)host;
            statusDialog.dismiss();
            SpannableStringBuilder message = new SpannableStringBuilder();
            message.append(activity.getText(2131886771));
            // When dependent actions exist, their count is appended after a space as a plural
            // string, so 3 dependants add the quantity text for 3; with none, only the base
            // message shows.
            int count = apiAction.getDependentActions().count(null);
            if(count > 0) {
                message.append(" ").append(activity.getResources().getQuantityString(2131755101, count, count));
            }
            d_2 dialogBuilder = new d_2(activity, 2131099788);
            dialogBuilder.D(2131887922, Icons.WARNING);
            dialogBuilder.w(message);
            dialogBuilder.y(2131887456, Icons.CANCEL, null);
            // Only the confirm button carries a listener; cancel passes null, so it simply closes
            // the confirmation dialog.
            dialogBuilder.A(2131888888, Icons.TRASH, new ConfirmActionListener(activity, 7, apiAction));
            dialogBuilder.G();
        }
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                this.onReauthorizeClicked(view);
                return;
            }
            case 1: {
                this.onDeleteClicked(view);
                return;
            }
            default: {
                this.onCloseClicked(view);
            }
        }
    }
}
