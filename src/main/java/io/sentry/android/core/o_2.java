package io.sentry.android.core;

import android.os.Bundle;

import app.ui2.DistributePigsFragment;
import app.ui2.PigGroupSearchFragment;
import app.ui2.TransportSearchFragment;
import app.ui4.FullscreenDialog;
import app.ui4.PenReminderKind;

import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.StartupActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.WeaningActivityOld;

/**
 * The app's small Runnables, one per kind, each bound to the object it acts on.
 */
public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;

    public o_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // A location was picked: the list shows the distributions of that location.
                DistributionListActivity activity = (DistributionListActivity) target;
                DistributePigsFragment fragment = (DistributePigsFragment) activity.findContentFragment();
                if (fragment != null) {
                    putLocation(fragment.getArguments(), activity.defaultId);
                    fragment.restartLoader(true);
                }
                return;
            }
            case 10:
                // The dialog's timeout has passed.
                ((FullscreenDialog) target).dismiss();
                return;
            case 13: {
                // A location was picked: the pig groups of that location are loaded.
                PigGroupListActivity activity = (PigGroupListActivity) target;
                PigGroupSearchFragment fragment = (PigGroupSearchFragment) activity.findContentFragment();
                if (fragment != null) {
                    putLocation(fragment.getArguments(), activity.locationId);
                    fragment.restartLoader(true);
                }
                return;
            }
            case 15: {
                // The splash time is over: open the screen the session calls for and close the splash.
                StartupActivity activity = (StartupActivity) target;
                activity.startActivity(PenReminderKind.getHomeIntent(activity));
                activity.finish();
                return;
            }
            case 16: {
                // A location was picked: the transports of that location are loaded.
                TransportListActivity activity = (TransportListActivity) target;
                TransportSearchFragment fragment = (TransportSearchFragment) activity.findContentFragment();
                if (fragment != null) {
                    putLocation(fragment.getArguments(), activity.locationId);
                    fragment.restartLoader(true);
                }
                return;
            }
            case 18:
                // The documents are synced: the weaning of this pen is finished.
                ((WeaningActivityOld) target).openFinishedScreen(null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /**
     * A null id removes the filter key rather than storing a placeholder.
     */
    private static void putLocation(Bundle arguments, Long locationId) {
        if (arguments == null) {
            return;
        }
        if (locationId != null) {
            arguments.putLong("nl.leeo.extra.LOCATION_ID", locationId);
        } else {
            arguments.remove("nl.leeo.extra.LOCATION_ID");
        }
    }
}
