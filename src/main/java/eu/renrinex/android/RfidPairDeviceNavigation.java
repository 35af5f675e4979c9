/*
 * Runnable that opens the pairing screen for the RFID reader: it flushes the fragment manager's
 * pending transactions, then puts a new PairDeviceFragment, carrying the given extras as
 * arguments, into fragment_container.
 */
package eu.renrinex.android;

import android.os.Bundle;

import app.ui2.PairDeviceFragment;

import io.sentry.Sentry;

/**
 * Shows the pairing screen of the RFID reader connection, with the given arguments.
 */
public final class RfidPairDeviceNavigation implements Runnable {
    public final ConnectRFIDReaderActivity activity;
    public final Bundle extras;

    public RfidPairDeviceNavigation(ConnectRFIDReaderActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (RuntimeException e) {
            // A failed flush is only recorded as a Sentry breadcrumb; navigation still goes ahead.
            Sentry.addBreadcrumb("Cannot execute pending transactions - " + e.getMessage());
        }

        androidx.fragment.app.Fragment pairDeviceFragment = new PairDeviceFragment();
        pairDeviceFragment.setArguments(extras);
        activity.navigateToFragment(R.id.fragment_container, pairDeviceFragment, null, 6);
    }
}
