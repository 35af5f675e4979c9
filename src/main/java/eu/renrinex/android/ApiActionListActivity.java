/*
 * Shows the stored API actions and lets the user start a sync or send the actions. A database
 * session opened in onResume feeds the adapter and is released in onPause. A receiver for
 * API_ACTION_SENT is registered over the same span, and sync results reload the adapter while the
 * session is open. The extended button and the sync item are shown according to unsent actions and
 * pending sync work.
 */
package eu.renrinex.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapter.RecordCursorAdapter;
import app.ui4.ListBaseActivity;
import app.ui4.LogoutTask;
import app.ui.binding.ExtendedFabBindingBase;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.ui.ApiActionStatusDialog;
import dialogs.TabletAware;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.pig2.DatabaseTables;
import app.ui2.ActionReceiver;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;

public class ApiActionListActivity extends ListBaseActivity implements TabletAware, app.ui.ApiActionHost {

    public static final int NO_ID = 0;

    public ExtendedFabBindingBase binding;
    /**
     * Open only between onResume and onPause and null outside that span.
     */
    public DatabaseSession pendingQuery;
    public RecordCursorAdapter adapter;

    /**
     * The same instance is registered in onResume and unregistered in onPause.
     */
    public final ActionReceiver syncReceiver2 = new ActionReceiver(8, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();
        super.onCreate(savedInstanceState);
        binding = (ExtendedFabBindingBase) setContentDataBinding(R.layout.activity_api_action_list);
        setTitle(R.string.transaction_logs_title);

        // The adapter starts without a cursor; reloadPending supplies data in onResume.
        adapter = new RecordCursorAdapter(this, android.R.layout.simple_list_item_activated_2, null, 0, 0);
        ((ListView) findViewById(android.R.id.list)).setAdapter(adapter);
        ((TextView) findViewById(android.R.id.empty)).setText(R.string.office_actions_empty);

        binding.extendedFab.setOnClickListener(view -> confirmSendActions(false));
    }

    @Override
    public final void onDestroy() {
        // Detaches the adapter's cursor before the activity is torn down.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public final void handleSyncResult(SyncResult result) {
        super.handleSyncResult(result);
        // A sync result can arrive while paused, when the session is null or closed; then only the
        // button is updated.
        if (pendingQuery != null && !pendingQuery.closed) {
            adapter.reloadPending(pendingQuery);
        }
        updateSendButton();
    }

    @Override
    public final boolean isTablet() {
        // Reports tablet mode regardless of the device.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.pendingQuery = DatabaseManager.openSession();
        adapter.reloadPending(pendingQuery);

        IntentFilter filter = new IntentFilter();
        filter.addAction("eu.renrinex.action.API_ACTION_SENT");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver2, filter);

        updateSendButton();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Released and then nulled so later sync results skip the reload; unregistering mirrors
        // onResume.
        pendingQuery.release(false);
        pendingQuery = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver2);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // The clicked row id is passed to the status dialog as the API action id.
        args.putLong("nl.leeo.extra.API_ACTION_ID", id);
        ApiActionStatusDialog fragment = new ApiActionStatusDialog();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.api_action_list, menu);

        MenuItem item = menu.findItem(R.id.action_sync);
        IconDrawable icon = new IconDrawable(this, Icons.SYNC);
        icon.setSize(getResources().getDimensionPixelSize(R.dimen.small_icon_size));
        icon.applyTintList(ContextCompat.getColorStateList(this, R.color.text_primary_inverted));
        item.setIcon(icon);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sync item is hidden while SyncWorker reports pending sync work.
        menu.findItem(R.id.action_sync).setVisible(!SyncWorker.hasPendingSync(this));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sync:
                startSyncIfOnline(true);
                return true;
            case R.id.action_send:
                confirmSendActions(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void confirmSendActions(boolean confirmed) {
        // The unconfirmed path shows a dialog whose action re-enters with true; only the confirmed
        // path starts LogoutTask. Both the extended button and the send menu item enter here
        // unconfirmed.
        if (!confirmed) {
            d_2 dialog = new d_2(this, 2131099788);
            dialog.D(2131887922, Icons.WARNING);
            dialog.v(R.string.office_actions_send_confirmation_message);
            dialog.y(2131887456, Icons.CANCEL, null);
            dialog.A(2131888888, Icons.SEND, (dialogInterface, i) -> confirmSendActions(true));

            dialog.G();
            return;
        }

        LogoutTask task = new LogoutTask(this);
        task.execute();
    }

    public final void updateSendButton() {
        // The button is visible only while unsent actions exist; this is rechecked on resume and
        // after every sync result.
        if (DatabaseTables.API_ACTIONS.query().whereNotSent().exists()) {
            binding.extendedFab.setVisibility(View.VISIBLE);
        } else {
            binding.extendedFab.setVisibility(View.GONE);
        }
    }
}
