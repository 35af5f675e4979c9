/*
 * Click handler for the sync screen's buttons. The action code is fixed when the listener is
 * built, so one class serves several views, and each click acts on the BarnLayoutSyncFragment it
 * was given.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.BarnLayoutSyncFragment;

/**
 * Action 0 opens ApiActionListActivity, action 1 starts a sync with true, and any other action
 * finishes the activity returned by requireActivity().
 */
public final class SyncFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BarnLayoutSyncFragment fragment;

    public SyncFragmentClickListener(BarnLayoutSyncFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BarnLayoutSyncFragment fragment;
        switch (this.action) {
            case 0:
                fragment = this.fragment;
                // requireContext throws if the fragment is no longer attached, so a click after
                // detach fails instead of starting the activity.
                fragment.startActivity(new Intent(fragment.requireContext(), ApiActionListActivity.class));
                return;
            case 1:
                this.fragment.triggerSync(true);
                return;
            default:
                // Every code other than 0 and 1 reaches this branch.
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
