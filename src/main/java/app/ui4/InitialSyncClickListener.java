/*
 * Click handler for the initial sync screen: kind 0 calls startSync(true) on the activity, and any
 * other kind builds a dialog from the activity's string and integer resources.
 */
package app.ui4;

import app.icons2.Icons;
import android.app.Dialog;
import android.view.View;

import app.ui.DialogClickHandler;

import eu.renrinex.android.InitialSyncActivity;
import eu.renrinex.android.R;

public final class InitialSyncClickListener implements View.OnClickListener {
    public final int kind;
    public final InitialSyncActivity activity;

    public InitialSyncClickListener(InitialSyncActivity initialSyncActivity, int kind) {
        this.kind = kind;
        this.activity = initialSyncActivity;
    }

    @Override
    public final void onClick(View view) {
        InitialSyncActivity initialSyncActivity = this.activity;
        switch (this.kind) {
            case 0:
                boolean started = InitialSyncActivity.syncStarted;
                initialSyncActivity.startSync(true);
                return;
            default:
                boolean started2 = InitialSyncActivity.syncStarted;
                com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(initialSyncActivity,
                        2131100987);
                dialogBuilder.D(R.string.initial_sync_click_2, Icons.INFO);
                dialogBuilder.v(2131888340);
                dialogBuilder.b = initialSyncActivity.getResources().getInteger(2131361802);
                ((Dialog) dialogBuilder.d).setCancelable(false);
                dialogBuilder.y(2131886614, null, null);
                // This button gets a DialogClickHandler holding the activity, while the earlier
                // button is given null for both arguments after its text.
                dialogBuilder.A(2131888339, null, new DialogClickHandler(23, initialSyncActivity));
                dialogBuilder.G();
                return;
        }
    }
}
