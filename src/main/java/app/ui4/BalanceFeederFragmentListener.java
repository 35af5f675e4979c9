/*
 * Keeps the balance feeder activity in step with its back stack. On each change it reads the
 * fragment in the main container. When a feeder list or pen list is showing again, it clears the
 * selected feeder. It then lets the activity refresh its views for that fragment.
 */
package app.ui4;

import app.ui2.FeederListFragment;
import app.ui2.PenListFragment;

import eu.renrinex.android.BalanceFeederActivity;
import eu.renrinex.android.R;

/**
 * Only onBackStackChanged acts; the start and commit callbacks are left empty.
 */
public final class BalanceFeederFragmentListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final BalanceFeederActivity activity;

    public BalanceFeederFragmentListener(BalanceFeederActivity balanceFeederActivity) {
        this.activity = balanceFeederActivity;
    }

    @Override
    public void onBackStackChangeStarted(androidx.fragment.app.Fragment fragment, boolean pop) {
    }

    @Override
    public void onBackStackChangeCommitted(androidx.fragment.app.Fragment fragment, boolean pop) {
    }

    @Override
    public void onBackStackChanged() {
        BalanceFeederActivity balanceFeederActivity = this.activity;
        androidx.fragment.app.Fragment fragment = balanceFeederActivity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        if ((fragment instanceof FeederListFragment) || (fragment instanceof PenListFragment)) {
            // Going back to a list means no feeder is chosen, so the button handlers then see a
            // null feeder.
            balanceFeederActivity._feeder = null;
        }
        balanceFeederActivity.updateViews(fragment);
    }
}
