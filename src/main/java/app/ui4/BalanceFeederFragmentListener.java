package app.ui4;

import app.ui2.FeederListFragment;
import app.ui2.PenListFragment;

import eu.renrinex.android.BalanceFeederActivity;

/**
 * Only c() acts. a() and b() are left empty.
 */
public final class BalanceFeederFragmentListener implements V0.O_2 {
    public final BalanceFeederActivity activity;

    public BalanceFeederFragmentListener(BalanceFeederActivity balanceFeederActivity) {
        this.activity = balanceFeederActivity;
    }

    @Override
    public void a(androidx.fragment.app.Fragment fragment, boolean pop) {
    }

    @Override
    public void b(androidx.fragment.app.Fragment fragment, boolean pop) {
    }

    @Override
    public void c() {
        BalanceFeederActivity balanceFeederActivity = this.activity;
        androidx.fragment.app.Fragment fragment = balanceFeederActivity.getSupportFragmentManager().findFragmentById(2131297188);
        // Back on a list screen, the feeder is cleared before updateViews, so the views show no
        // selection.
        if ((fragment instanceof FeederListFragment) || (fragment instanceof PenListFragment)) {
            balanceFeederActivity.feeder = null;
        }
        balanceFeederActivity.updateViews(fragment);
    }
}
