/*
 * Keeps the user on a first-sync screen until a sync ends with a completion time and no errors,
 * then moves on through navigateBack and finishes. onResume registers a local broadcast receiver
 * for sync progress and reads the persisted sync state. It leaves at once if an error-free
 * completed sync is recorded, and otherwise starts a sync unless one is pending; onPause
 * unregisters the receiver. updateProgress draws the label, bar and count, and a sync result
 * re-enables a view that onSyncStarted disabled.
 */
package eu.renrinex.android;

import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SummaryRowBinding;

import app.ui2.ActionReceiver;

import app.icons.TypefaceStore;

import app.actions.ActionItemModel;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Set;

import app.ui4.BaseActivity;
import app.ui4.SwitchObserver;
import app.ui4.InitialSyncClickListener;

public class InitialSyncActivity extends BaseActivity {
    public static boolean syncStarted;
    /**
     * Registered in onResume and unregistered in onPause, so progress broadcasts arrive only while
     * the screen is in front.
     */
    public final ActionReceiver syncProgressReceiver = new ActionReceiver(12, this);

    @Override
    public final void navigateUp() {
        // When started for a result, up opens the launcher home screen instead of returning to the
        // caller; otherwise the usual up navigation runs.
        if (getCallingActivity() != null) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            return;
        }
        super.navigateUp();
    }

    /**
     * Leaves the finished first sync for the screen the session calls for, as the skip dialog does
     * (PenReminderKind.getHomeIntent): the farm to choose, or home with the one farm made current.
     */
    @Override
    public final void navigateBack() {
        startActivity(app.ui4.PenReminderKind.getHomeIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Sets the label and bar. With max 0 the count text is cleared; otherwise both numbers are
     * formatted for the default locale, so 1234 of 5000 becomes "1,234" and "5,000" in an English
     * locale before filling sync_progress.
     */
    public final void updateProgress(CharSequence label, int progress, int max) {
        TextView syncLabel = findViewById(R.id.progressText);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView progressLabel = findViewById(R.id.progressCount);
        syncLabel.setText(label);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        if (max > 0) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            progressLabel.setText(getString(R.string.sync_progress, numberFormat.format((long) progress), numberFormat.format((long) max)));
            return;
        }
        progressLabel.setText(null);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.abc_list_selector_holo_light);
        SimpleTextBinding textBinding = (SimpleTextBinding) setContentDataBinding(R.layout.initial_sync);
        textBinding.setLifecycleOwner(this);
        ActionItemModel viewModel = new ActionItemModel(this);
        SummaryRowBinding summaryRowBinding = (SummaryRowBinding) textBinding;
        summaryRowBinding.setItemModel(viewModel);
        viewModel.observe(this, new SwitchObserver(1, this));
        TextView firstLabel = findViewById(2131297247);
        TextView secondLabel = findViewById(2131297541);
        firstLabel.setTypeface(TypefaceStore.getDefaultTypeface());
        secondLabel.setTypeface(TypefaceStore.getDefaultTypeface());
        Button skipSync = findViewById(R.id.skipSync);
        // The skip button starts hidden and gets a sync icon sized for the title bar and tinted
        // with its own text colors.
        skipSync.setVisibility(View.GONE);
        FontAwesomeIcon metadata = Icons.syncIcon;
        IconDrawable icon = new IconDrawable(this, metadata);
        icon.setSize(getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size));
        icon.setColor(skipSync.getTextColors());
        skipSync.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        skipSync.setOnClickListener(new InitialSyncClickListener(this, 0));
        findViewById(R.id.logout).setOnClickListener(new InitialSyncClickListener(this, 1));
        // Only a fresh start draws the empty state: no label, an empty bar and no count text.
        if (savedInstanceState == null) {
            updateProgress(null, 0, 0);
        }
    }

    public final boolean requiresInitialSync() {
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Same rule as navigateUp: with a calling activity, back opens the home screen instead of
        // returning to the caller.
        if (getCallingActivity() != null) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onSyncStarted() {
        invalidateOptionsMenu();
        // The view stays disabled from here until handleSyncResult enables it again.
        findViewById(2131298711).setEnabled(false);
    }

    @Override
    public final void handleSyncResult(SyncResult event) {
        super.handleSyncResult(event);
        // Success needs a completion time and a null or empty error set, and then the screen moves
        // on and finishes. A result with no completion time, or with errors, falls through and
        // shows and re-enables the view that onSyncStarted disabled.
        if (event.completedAt != null) {
            Set errors = (Set) event.errors;
            if (errors == null || errors.isEmpty()) {
                navigateBack();
                finish();
                return;
            }
        }
        View viewById = findViewById(2131298711);
        viewById.setVisibility(0);
        viewById.setEnabled(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("eu.renrinex.action.SYNC_PROGRESS");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(syncProgressReceiver, filter);
        SharedPreferences preferences = getSharedPreferences("eu.renrinex.sync_state", 0);
        // A stored value of 0 means no completed sync was recorded, which leaves completedAtDate
        // null.
        long completedAt = preferences.getLong("CompletedAt", 0L);
        Date completedAtDate = completedAt == 0L ? null : new Date(completedAt);
        long lastSuccessfulCompletionAt = preferences.getLong("LastSuccessfulCompletionAt", 0L);
        if (lastSuccessfulCompletionAt != 0L) {
            new Date(lastSuccessfulCompletionAt);
        }
        Set<String> errors = preferences.getStringSet("Errors", null);
        // A recorded completion with no stored errors ends the screen at once; otherwise a sync
        // starts unless SyncWorker already has one pending, so resuming does not queue a second.
        if (completedAtDate != null && (errors == null || errors.isEmpty())) {
            navigateBack();
            finish();
        } else if (!SyncWorker.hasPendingSync(this)) {
            startSync(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(syncProgressReceiver);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Two menu items are hidden on this screen; the second lookup is null-checked, so the menu
        // may lack that item.
        menu.findItem(2131297532).setVisible(false);
        MenuItem changePinCodeItem = menu.findItem(2131297534);
        if (changePinCodeItem != null) {
            changePinCodeItem.setVisible(false);
        }
        return true;
    }
}
