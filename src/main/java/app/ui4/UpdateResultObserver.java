/*
 * Observes two LiveData streams of the update screen, with the mode fixed at construction choosing
 * how each emitted value is handled. Mode 0 shows the new update information. Any other mode takes
 * a one-time starter from a SingleUseValue and launches the update flow, reporting any failure to
 * the user.
 */
package app.ui4;

import app.cache.holder.DialogUtils;
import app.pigs.ActivityUpdateStarter;

import appupdate.UpdateInfo;

import eu.renrinex.android.UpdateAvailableActivity;
import io.sentry.android.core.SentryLogcatAdapter;

public final class UpdateResultObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final UpdateAvailableActivity activity;

    public UpdateResultObserver(UpdateAvailableActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        UpdateAvailableActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.showUpdateInfo((UpdateInfo) object);
                return;
            default:
                // The value is cleared by take, so a repeated emission, such as after a
                // configuration change, gives null and starts no second update.
                ActivityUpdateStarter starter = (ActivityUpdateStarter) ((SingleUseValue) object).take();
                if (starter != null) {
                    try {
                        // 1001 is the request code the update flow's result returns to the
                        // activity with.
                        starter.start(activity, 1001);
                    } catch (Exception ex) {
                        // Any exception from start is logged and shown as a message dialog instead
                        // of crashing the activity.
                        SentryLogcatAdapter.e("UpdateAvailableAct", "Update failed", ex);
                        DialogUtils.showMessage(activity, 2131887078);
                    }
                }
                return;
        }
    }
}
