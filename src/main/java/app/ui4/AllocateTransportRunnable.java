/*
 * Runs later on the transport allocation screen to add the pig fragment. When the selector is 0,
 * it shows the pig list first.
 */
package app.ui4;

import eu.renrinex.android.AllocateTransportActivity;

public final class AllocateTransportRunnable implements Runnable {
    public final int which;
    public final AllocateTransportActivity activity;

    public AllocateTransportRunnable(AllocateTransportActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AllocateTransportActivity activity;
        int which = this.which;
        activity = this.activity;
        // Case 0 calls showPigList before addPigFragment. Any other value skips the list and only
        // adds the fragment.
        switch (which) {
            case 0: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.showPigList();
                activity.addPigFragment();
                return;
            }
            default: {
                int noId = AllocateTransportActivity.NO_ID;
                activity.addPigFragment();
                return;
            }
        }
    }
}
