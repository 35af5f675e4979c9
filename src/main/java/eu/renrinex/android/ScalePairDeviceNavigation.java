/*
 * Runnable that opens the pairing screen for the scale reader. Pending fragment transactions are
 * flushed first, and a failure is only logged as a Sentry breadcrumb. Then a new
 * PairDeviceFragment with the given extras goes into fragment_container.
 */
package eu.renrinex.android;

import android.os.Bundle;

import app.ui2.PairDeviceFragment;

import io.sentry.Sentry;

/**
 * Shows the pairing screen of the scale reader connection, with the given arguments.
 */
public final class ScalePairDeviceNavigation implements Runnable {
    public final ConnectScaleReaderActivity activity;
    public final Bundle extras;

    public ScalePairDeviceNavigation(ConnectScaleReaderActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (RuntimeException e) {
            Sentry.addBreadcrumb("Cannot execute pending transactions - " + e.getMessage());
        }

        androidx.fragment.app.Fragment pairDeviceFragment = new PairDeviceFragment();
        pairDeviceFragment.setArguments(extras);
        // An IllegalStateException from navigating is swallowed, so the run ends without showing
        // the pairing screen instead of crashing.
        try {
            activity.navigateToFragment(R.id.fragment_container, pairDeviceFragment, null, 6);
        } catch (IllegalStateException e) {
            // Ignored.
        }
    }
}
