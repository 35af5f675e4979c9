/*
 * Shows the outcome of a sync for BalanceMovePigSelectionFragment in two stages. Types 0 and 1
 * behave the same: they call triggerSync(false) and then post a new instance of type 2 to the
 * activity's UI thread. Type 2, like any other value, builds a plural message from count, shows it
 * as a success message and finishes the activity. If the fragment has no activity when the first
 * stage runs, the second stage is never posted.
 */
package app.ui2;

import android.app.Activity;

import app.cache.holder.DialogUtils;
import app.icons2.Colors;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;

public final class ActivityUpdateRunnable implements Runnable {

    /**
     * Selects the branch in run. 0 and 1 both start a sync, and any other value shows the result.
     * The first stage always passes 2.
     */
    public final int type;
    public final BalanceMovePigSelectionFragment fragment;
    /**
     * Passed to getQuantityString both as the plural selector and as the format argument. For
     * example, 3 selects the plural form for three and fills in 3.
     */
    public final int count;

    public ActivityUpdateRunnable(BalanceMovePigSelectionFragment balanceMovePigSelectionFragment, int count, int type) {
        this.type = type;
        this.fragment = balanceMovePigSelectionFragment;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int count = this.count;
        BalanceMovePigSelectionFragment _this = this.fragment;
        switch (this.type) {
            case 0:
                Activity activity = _this.getActivity();
                // The sync is requested before the activity null check, so it runs even when the
                // second stage cannot be posted.
                _this.triggerSync(false);
                if (activity != null) {
                    activity.runOnUiThread(new ActivityUpdateRunnable(_this, count, 2));
                    return;
                }
                return;
            case 1:
                Activity currentActivity = _this.getActivity();
                _this.triggerSync(false);
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(new ActivityUpdateRunnable(_this, count, 2));
                    return;
                }
                return;
            default:
                String string;
                // The all-pigs case and the partial-selection case use different plural resources
                // with the same count.
                if (_this.isAllPigs()) {
                    string = _this.requireContext().getResources().getQuantityString(R.plurals.activity_update_runnable_2, count, Integer.valueOf(count));
                } else {
                    string = _this.requireContext().getResources().getQuantityString(R.plurals.activity_update_runnable, count, Integer.valueOf(count));
                }
                DialogUtils.showMessage(_this.getContext(), string, Colors.SUCCESS, false);
                // requireActivity throws IllegalStateException if the fragment has been detached
                // by the time the posted stage runs.
                _this.requireActivity().finish();
                return;

        }
    }
}
