/*
 * Runs later on the weaning finished screen and performs one action through the activity's static
 * helpers. Selector 0 triggers back press, 1 navigate up and 2 finish. Any other value calls the
 * activity's finish directly.
 */
package app.ui4;

import eu.renrinex.android.WeaningFinishedActivityOld;

public final class WeaningFinishedRunnable implements Runnable {
    public final int which;
    public final WeaningFinishedActivityOld activity;

    public WeaningFinishedRunnable(WeaningFinishedActivityOld activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeaningFinishedActivityOld activity;
        int which = this.which;
        activity = this.activity;
        // The selector is fixed at construction, so each runnable always triggers the same action.
        switch (which) {
            case 0:
                WeaningFinishedActivityOld.invokeSuperOnBackPressed(activity);
                return;
            case 1:
                WeaningFinishedActivityOld.invokeSuperNavigateUp(activity);
                return;
            case 2:
                WeaningFinishedActivityOld.invokeSuperFinish(activity);
                return;
            default:
                // Unlike case 2, this path calls finish on the activity itself rather than through
                // a static helper.
                activity.finish();
                return;
        }
    }
}
