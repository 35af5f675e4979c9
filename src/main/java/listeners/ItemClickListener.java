package listeners;

import app.ui4.BooleanCallback;

import eu.renrinex.android.ConfigurationActivity;

import eu.renrinex.android.synchronization.SyncWorker;

/**
 * Answer of LiveDataHub's sync state; case 16 refreshes the configuration screen's sync button and
 * last sync status when a sync starts or ends.
 */
public final class ItemClickListener implements BooleanCallback {
    public final int caseIndex;
    public final Object target;

    public ItemClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onResult(Boolean running) {
        switch (caseIndex) {
            case 16:
            default:
                ConfigurationActivity activity = (ConfigurationActivity) target;
                // Same rule as onResume: the sync button is disabled while a sync is pending.
                activity.binding.actionButton5.setEnabled(!SyncWorker.hasPendingSync(activity));
                activity.updateLastSyncStatus();
        }
    }
}
