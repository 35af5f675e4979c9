package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.ApiAction;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.synchronization.SyncWorker;

/**
 * The buttons of ApiActionStatusDialog, chosen by button: 0 checks the token of an action the
 * server refused with 401 by logging in again for it, 1 retries by starting a sync, which sends the
 * pending action again, and any other value copies the action's uuid to the clipboard.
 */
public final class StatusButtonListener implements View.OnClickListener {
    public final ApiActionStatusDialog dialog;
    public final int button;

    public StatusButtonListener(ApiActionStatusDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ApiActionStatusDialog dialog = this.dialog;
        Context context = dialog.requireContext();
        ApiAction action = dialog.getApiAction();
        switch (button) {
            case 0:
                dialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION", action.getId()));
                return;
            case 1:
                SyncWorker.enqueueSync(context);
                dialog.dismiss();
                return;
            default:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("uuid", action.getUuid()));
                return;
        }
    }
}
