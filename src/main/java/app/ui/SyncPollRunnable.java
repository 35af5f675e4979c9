/*
 * Repeats a poll for a PollingFragment in two alternating steps. Step 0 posts a step-1 runnable on
 * the fragment's view after five seconds, and step 1 hands a new step-0 runnable to the fragment's
 * poller. The cycle ends once the fragment has no view or is no longer added.
 */
package app.ui;

import android.view.View;

public final class SyncPollRunnable implements Runnable {
    public final PollingFragment fragment;
    public final int step;

    public SyncPollRunnable(PollingFragment pollingFragment, int step) {
        super();
        this.step = step;
        this.fragment = pollingFragment;
    }

    private void runPollingFragment() {
        View v = fragment.getView();
        if (v != null) {
            v.postDelayed(new SyncPollRunnable(fragment, 1), 5000L);
        }
    }

    private void runPollingFragmentStep2() {
        if (fragment.isAdded()) {
            fragment.poller.schedule(fragment.requireContext(), fragment, new SyncPollRunnable(fragment, 0));
        }
    }

    @Override
    public void run() {
        switch (step) {
            case 0: {
                runPollingFragment();
                break;
            }
            default: {
                runPollingFragmentStep2();
            }
        }
    }
}
