package app.ui4;

import eu.renrinex.android.PigGroupActivity;

/**
 * Type 0 refreshes the summary and type 1 the pigs. Any other type refreshes the state.
 */
public final class PigGroupRunnable implements Runnable {
    public final int type;
    public final PigGroupActivity activity;

    public PigGroupRunnable(PigGroupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PigGroupActivity.refreshSummary(this.activity);
                return;
            case 1:
                PigGroupActivity.refreshPigs(this.activity);
                return;
            default:
                PigGroupActivity.refreshState(this.activity);
                return;
        }
    }
}
