/*
 * Each pass looks up the pig distribution whose id the activity's intent carries, then checks its
 * sync id and its performingAllotment flag. If the distribution has a sync id and no allotment
 * runs, the pass refreshes the content fragment's loader and the progress, dismisses the dialog
 * and posts nothing more, so the loop ends. Otherwise it re-posts itself on the handler, but only
 * while the progress dialog still shows.
 */
package eu.renrinex.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;

import app.model.PigDistribution;
import app.pig2.DatabaseTables;
import app.ui2.PigSearchFragment;
import app.ui2.RecyclerLoaderFragment;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.Date;
import java.util.Set;

/**
 * Polls every 500 ms while the allotment of a pig distribution runs: once the distribution is synced and no allotment
 * is running it reloads the pig list, updates the progress and closes the progress dialog; until then it starts a new
 * sync after an error-free one.
 */
public final class AllotmentProgressCheck implements Runnable {
    private final DistributePigsActivity activity;
    private final ProgressDialog progressDialog;
    private final Handler handler;

    public AllotmentProgressCheck(DistributePigsActivity activity, ProgressDialog progressDialog, Handler handler) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        final DistributePigsActivity activity = this.activity;
        // A pass that fires after the activity closes stops here without re-posting, so it never
        // touches a dead screen.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A missing extra gives id 0; when no distribution is found there is nothing to wait for,
        // so the screen closes.
        PigDistribution distribution = ((PigDistribution) DatabaseTables.PIG_DISTRIBUTIONS.findById(activity.getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L)));
        if (distribution == null) {
            activity.finish();
            return;
        }
        String syncId = distribution.getSyncId();
        Dialog progressDialog = this.progressDialog;
        if (syncId != null && !((Boolean) distribution.getValue("performingAllotment")).booleanValue()) {
            RecyclerLoaderFragment contentFragment = (PigSearchFragment) activity.findContentFragment();
            if (contentFragment != null) {
                contentFragment.restartLoader(true);
            }
            activity.updateProgress();
            // dismiss can throw IllegalArgumentException when the dialog's window is already
            // detached; ignoring it lets the finished check end without a crash.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException unused) {
            }
        } else if (progressDialog.isShowing()) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("eu.renrinex.sync_state", 0);
            // A stored 0, or an absent key, means no sync has completed; it becomes null and no
            // sync is enqueued.
            long j = sharedPreferences.getLong("CompletedAt", 0);
            Date date = j == 0 ? null : new Date(j);
            long j2 = sharedPreferences.getLong("LastSuccessfulCompletionAt", 0);
            Date date2 = j2 == 0 ? null : new Date(j2);
            Set<String> stringSet = sharedPreferences.getStringSet("Errors", null);
            if (date != null && (stringSet == null || stringSet.isEmpty())) {
                // Skipping the enqueue while a sync is pending keeps each 500 ms pass from queuing
                // another one.
                if (!SyncWorker.hasPendingSync(activity)) {
                    activity.enqueueSynchronization();
                }
            }
            this.handler.postDelayed(this, 500);
        }
    }
}
