/*
 * Reacts to sync start and finish for two sync screens chosen by kind: 0 for transport
 * synchronization, any other kind for barn layout. Start sets the screen's syncing flag. On
 * finish, each kind checks for pending API actions of its own type. When none remain, the
 * transport screen finishes its activity and the barn layout screen navigates to next. Otherwise
 * syncing is cleared, syncFailed records whether any pending action carries a last error, and the
 * error container is shown.
 */
package app.ui2;

import android.app.Activity;

import app.api.action.SyncListener;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import eu.renrinex.android.BarnLayoutSyncFragment;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportSynchronizationFragment;

public final class SyncProgressListener implements SyncListener {
    public final int kind;
    public final SyncAwareFragment fragment;

    public SyncProgressListener(SyncAwareFragment syncAwareFragment, int i2) {
        this.kind = i2;
        this.fragment = syncAwareFragment;
    }

    @Override // app.api.action.SyncListener
    public final void onSyncFinished() {
        int i2 = this.kind;
        SyncAwareFragment syncAwareFragment = this.fragment;
        switch (i2) {
            case 0:
                EntityQuery entityQuery = DatabaseTables.API_ACTIONS;
                // The check is limited to pending sendTransport actions; other pending actions do
                // not hold back the finish.
                boolean zK = entityQuery.pendingActions().withType("leeo/v2/sendTransport").exists();
                // Kind 0 must be built with a TransportSynchronizationFragment, or this cast
                // throws.
                TransportSynchronizationFragment transportSynchronizationFragment = (TransportSynchronizationFragment) syncAwareFragment;
                if (!zK) {
                    Activity activity = transportSynchronizationFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else if (transportSynchronizationFragment.hasRetried) {
                    transportSynchronizationFragment.syncing.set(false);
                    // This error check covers every pending action, not only sendTransport ones,
                    // so an unrelated failed action also sets syncFailed.
                    boolean zK2 = entityQuery.pendingActions().withLastError().exists();
                    transportSynchronizationFragment.syncFailed.set(zK2);
                    transportSynchronizationFragment.binding.errorContainer.setVisibility(0);
                } else {
                    // pending actions left after the first sync: try once more before showing the error
                    transportSynchronizationFragment.hasRetried = true;
                    transportSynchronizationFragment.triggerSync(false);
                }
                break;
            default:
                EntityQuery entityQuery2 = DatabaseTables.API_ACTIONS;
                boolean zK3 = entityQuery2.pendingActions().withType("leeo/v2/createBarnLayout").exists();
                BarnLayoutSyncFragment barnLayoutSyncFragment = (BarnLayoutSyncFragment) syncAwareFragment;
                // The barn layout screen never retries; any pending createBarnLayout action shows
                // the error container immediately.
                if (!zK3) {
                    androidx.lifecycle.e0_2.s(R.id.next, androidx.navigation.fragment.FragmentKt.findNavController(barnLayoutSyncFragment));
                    break;
                } else {
                    barnLayoutSyncFragment.syncing.set(false);
                    boolean zK4 = entityQuery2.pendingActions().withLastError().exists();
                    barnLayoutSyncFragment.syncFailed.set(zK4);
                    barnLayoutSyncFragment.binding.errorContainer.setVisibility(0);
                    break;
                }
        }
    }

    @Override // app.api.action.SyncListener
    public final void onSyncStarted() {
        switch (this.kind) {
            case 0:
                ((TransportSynchronizationFragment) this.fragment).syncing.set(true);
                break;
            default:
                ((BarnLayoutSyncFragment) this.fragment).syncing.set(true);
                break;
        }
    }
}
