/*
 * On a tap, it checks the queued API actions for failed ones first and gives the list screen's
 * intent to the host's intentListener rather than starting it itself. Otherwise it checks the
 * network and either starts a sync or shows a short toast.
 */
package app.ui.binding;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.ui.holder.IntentResultListener;
import app.ui2.ActivityHost;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

/**
 * Opens the failed API actions when there are any, or else starts a sync when a network is available.
 */
public final class SyncStatusClickListener implements View.OnClickListener {
    public ActivityHost target;

    @Override
    public void onClick(View view) {
        ActivityHost activityHost = (ActivityHost) target;
        // Throws NullPointerException here if target was never set, before any query runs.
        activityHost.getClass();
        Context context = view.getContext();
        // Failed actions take priority: while any exist, no sync starts, even with a network.
        if (DatabaseTables.API_ACTIONS.query().failed().exists()) {
            Intent intent = new Intent(context, (Class<?>) ApiActionListActivity.class);
            ((IntentResultListener) activityHost.intentListener).onIntent(intent);
            return;
        } else if (JsonHelpers.isNetworkAvailable(context)) {
            // If a sync is already running, the tap does nothing.
            if (!SyncWorker.isRunning(context)) {
                SyncWorker.start(context);
                return;
            }
            return;
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, R.string.no_network_or_sync, 0).show();
            return;
        }
    }
}
