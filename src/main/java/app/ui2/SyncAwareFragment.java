package app.ui2;

import android.content.IntentFilter;
import android.os.Bundle;

import app.api.action.SyncListener;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.ui.DispatchReceiver;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.HashSet;

/**
 * The sync broadcast receiver is registered only while at least one sync listener is pending.
 */
public class SyncAwareFragment extends V0.v_2 {
    /**
     * A non-empty set means the receiver should be registered. Because it is a set, adding the
     * same listener twice keeps one entry.
     */
    public final HashSet<SyncListener> pendingSyncListeners = new HashSet<>(1);
    public final DispatchReceiver syncBroadcastReceiver = new DispatchReceiver(7, this);

    // Stops listening for sync broadcasts while listeners are registered
    @Override
    public void N0() {
        this.u0 = true;
        if (!this.pendingSyncListeners.isEmpty()) {
            d1.c_2.a(Z0()).d(this.syncBroadcastReceiver);
        }
    }

    // Starts listening for sync broadcasts again while listeners are registered
    @Override
    public void P0() {
        this.u0 = true;
        if (!this.pendingSyncListeners.isEmpty()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
            intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
            d1.c_2.a(Z0()).b(this.syncBroadcastReceiver, intentFilter);
        }
    }

    public final androidx.lifecycle.g0_2 getViewModelProvider() {
        return new androidx.lifecycle.g0_2(X0());
    }

    public final boolean getBooleanArgument(String key, boolean defaultValue) {
        Bundle bundle = this.V;
        // Returns defaultValue when there are no arguments or the key is absent. Otherwise it
        // returns the stored boolean.
        return (bundle != null && bundle.containsKey(key) ? Boolean.valueOf(bundle.getBoolean(key)) : null) == null ? defaultValue : Boolean.TRUE.equals(bundle.getBoolean(key));
    }

    public final Long getLongArgument2(String key) {
        Bundle bundle = this.V;
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        // An absent key or missing arguments give null rather than 0.
        return Long.valueOf(bundle.getLong(key, 0L));
    }

    public final String getStringArgument(String key, String defaultValue) {
        Bundle bundle = this.V;
        // Missing arguments or an absent key give defaultValue.
        return (bundle == null || !bundle.containsKey(key)) ? defaultValue : bundle.getString(key, defaultValue);
    }

    public final void navigate(f1.y navDirections) {
        navigateWithExtras(navDirections, null, false);
    }

    public final void navigateWithExtras(f1.y navDirections, f1.E_2 navOptions, boolean reportFailure) {
        // A navigation IllegalArgumentException is logged and swallowed. navigate() passes
        // reportFailure as false, so only this overload can report it.
        f1.B_2 navController = N2.x7.a(this);
        try {
            navController.c(navDirections.b(), navDirections.a(), navOptions);
        } catch (IllegalArgumentException e) {
            io.sentry.android.core.H_2.d("BaseFragment", "Navigation failed", e);
            if (reportFailure) {
                JsonHelpers.reportException(e, true);
            }
        }
    }

    public final void addSyncListener(final SyncListener syncListener) {
        // The receiver is registered only for the first listener and only when w0() holds. If w0()
        // is false now, P0 registers it later because the set is no longer empty.
        if (this.pendingSyncListeners.isEmpty() && w0()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
            intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
            d1.c_2.a(Z0()).b(this.syncBroadcastReceiver, intentFilter);
        }
        this.pendingSyncListeners.add(syncListener);
    }

    public final void showTopBarOverlay(int containerId, V0.v_2 fragment, String tag, int transition) {
        int enterAnimation;
        int exitAnimation;
        V0.T_2 fragmentManager = h0();
        V0.a_2 fragmentTransaction = new V0.a_2(fragmentManager);
        if (transition != 0) {
            // Types 1 and 6 share one animation pair, and so do 2 and 5. Types 3 and 4 each have
            // their own pair, and any other type gets no animation.
            int animationType = t.s_2.h(transition);
            if (animationType == 1 || animationType == 6) {
                exitAnimation = 2130837553;
                enterAnimation = 2130837550;
            } else if (animationType == 2 || animationType == 5) {
                exitAnimation = 2130837554;
                enterAnimation = 2130837549;
            } else if (animationType == 3) {
                exitAnimation = 2130837552;
                enterAnimation = 2130837551;
            } else if (animationType != 4) {
                enterAnimation = 0;
                exitAnimation = 0;
            } else {
                exitAnimation = 2130837555;
                enterAnimation = 2130837548;
            }
        } else {
            enterAnimation = 0;
            exitAnimation = 0;
        }
        // Clear the back stack before showing the new fragment
        while (fragmentManager.H() > 0) {
            fragmentManager.V();
        }
        if (enterAnimation != 0) {
            // Enter and exit animations are set only when a pair was chosen. The pop animations
            // always stay 0.
            fragmentTransaction.k(enterAnimation, exitAnimation, 0, 0);
        }
        fragmentTransaction.j(containerId, fragment, null);
        fragmentTransaction.e(false);
    }

    public final long getRequiredLongArgument(String key) {
        Long longArgument2 = getLongArgument2(key);
        if (longArgument2 != null) {
            return longArgument2.longValue();
        }
        // For example, the key "penId" gives the message "penId is not configured in arguments".
        throw new IllegalStateException(key.concat(" is not configured in arguments"));
    }

    public final String getRequiredTypeArgument() {
        String stringArgument = getStringArgument("Type", null);
        // An empty string counts as missing, just like null.
        if (!StringUtils.isEmpty(stringArgument)) {
            return stringArgument;
        }
        throw new IllegalStateException("Type is not configured in arguments");
    }

    public final void triggerSync(boolean force) {
        g.m_2 activity = g0();
        // force skips the network and pending-sync checks but not the null-activity check. An
        // unforced sync needs a connection and no sync already pending.
        if (activity == null || !force && (!JsonHelpers.isNetworkConnected(activity) || SyncWorker.hasPendingSync(activity))) {
            return;
        }
        SyncWorker.enqueueSync(activity);
    }
}
