/*
 * A lifecycle observer holding the activity and its nav host fragment, which it gets at
 * construction, and acting on one event only.
 */
package app.ui2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;

import eu.renrinex.android.activity.BalanceRemovePigsActivity;

/**
 * Hands the nav host to BalanceRemovePigsActivity once the nav host fragment is created.
 */
public final class NavHostCreatedObserver implements DefaultLifecycleObserver {
    private final BalanceRemovePigsActivity activity;
    private final NavHostFragment navHostFragment;

    public NavHostCreatedObserver(BalanceRemovePigsActivity activity, NavHostFragment navHostFragment) {
        this.activity = activity;
        this.navHostFragment = navHostFragment;
    }

    /**
     * Only onCreate is overridden, so later lifecycle events do nothing; the owner argument is
     * unused.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        this.activity.navigateToClear(this.navHostFragment);
    }
}
