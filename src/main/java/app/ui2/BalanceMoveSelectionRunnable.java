/*
 * Switches a pig-selection fragment from its loading state to its content. Kinds 0 and 1 behave
 * the same: each looks up the fragment's activity and, when there is one, posts a kind-2 instance
 * through runOnUiThread. The kind-2 instance, which is the default branch, then changes the views
 * on the UI thread.
 */
package app.ui2;

import android.app.Activity;

import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;

public final class BalanceMoveSelectionRunnable implements Runnable {
    /**
     * Picks the branch in run. Kinds 0 and 1 only post work, and any other value changes views
     * directly, so only those other values should be run on the UI thread.
     */
    public final int kind;
    public final BalanceMovePigSelectionFragment fragment;

    public BalanceMoveSelectionRunnable(BalanceMovePigSelectionFragment balanceMovePigSelectionFragment, int kind) {
        this.kind = kind;
        this.fragment = balanceMovePigSelectionFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BalanceMovePigSelectionFragment balanceMovePigSelectionFragment = this.fragment;
                Activity activity = balanceMovePigSelectionFragment.getActivity();
                // A detached fragment has no activity, so nothing is posted and the views stay in
                // their loading state.
                if (activity != null) {
                    activity.runOnUiThread(new BalanceMoveSelectionRunnable(balanceMovePigSelectionFragment, 2));
                    return;
                }
                return;
            case 1:
                BalanceMovePigSelectionFragment balanceMovePigSelectionFragment2 = this.fragment;
                Activity activity2 = balanceMovePigSelectionFragment2.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new BalanceMoveSelectionRunnable(balanceMovePigSelectionFragment2, 2));
                    return;
                }
                return;
            default:
                BalanceMovePigSelectionFragment balanceMovePigSelectionFragment3 = this.fragment;
                // 8 is View.GONE and 0 is View.VISIBLE: the loading view is removed from layout,
                // and the content and actions views are shown.
                balanceMovePigSelectionFragment3.getBinding().loadingView.setVisibility(8);
                balanceMovePigSelectionFragment3.getBinding().contentView.setVisibility(0);
                balanceMovePigSelectionFragment3.getBinding().actionsView.setVisibility(0);
                return;
        }
    }
}
