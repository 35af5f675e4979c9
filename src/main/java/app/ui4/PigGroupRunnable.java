package app.ui4;

import eu.renrinex.android.PigGroupActivity;

/**
 * Runs after the unconfirmed tags dialog: type 0 goes back, type 1 up, any other type back through
 * the navigation host, each past the activity's own check for unconfirmed tags.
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
                PigGroupActivity.finishBackPressed(this.activity);
                return;
            case 1:
                PigGroupActivity.finishNavigateUp(this.activity);
                return;
            default:
                PigGroupActivity.finishNavigateBack(this.activity);
                return;
        }
    }
}
