/*
 * Refreshes RoundUpPenListFragment by resetting its pen view model and then restarting its loader
 * with true.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenListFragment;

public final class RoundUpPenListRunnable implements Runnable {
    public final int kind;
    public final RoundUpPenListFragment fragment;

    public RoundUpPenListRunnable(RoundUpPenListFragment roundUpPenListFragment, int i) {
        this.kind = i;
        this.fragment = roundUpPenListFragment;
    }

    @Override
    public final void run() {
        // Both branches are identical, so kind has no effect on what runs. The reset always
        // happens before the loader restart.
        switch (this.kind) {
            case 0:
                RoundUpPenListFragment roundUpPenListFragment = this.fragment;
                roundUpPenListFragment.getPenViewModel().reset();
                roundUpPenListFragment.restartLoader(true);
                return;
            default:
                RoundUpPenListFragment roundUpPenListFragment2 = this.fragment;
                roundUpPenListFragment2.getPenViewModel().reset();
                roundUpPenListFragment2.restartLoader(true);
                return;
        }
    }
}
