/*
 * Runnable that acts on a FragmentActivity according to the type set at construction: type 0
 * finishes the activity, and any other value invalidates its options menu so the menu is rebuilt.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final FragmentActivity activity;

    public ActivityRunnable(FragmentActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.finish();
                break;
            default:
                this.activity.invalidateOptionsMenu();
                break;
        }
    }
}
