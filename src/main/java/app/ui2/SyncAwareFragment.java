/*
 * A base fragment with three services: sync broadcast listeners, typed argument reads with
 * defaults, and navigation that logs failures instead of crashing. The local broadcast receiver is
 * registered only while the fragment is resumed and at least one listener is present.
 * addSyncListener registers it for the first listener if the fragment is already resumed, and
 * after that onResume and onPause register and unregister it. It also provides view model
 * providers scoped to the host activity, animated replacement of a child fragment, and a guarded
 * sync request.
 */
package app.ui2;

import android.content.IntentFilter;
import android.os.Bundle;

import app.api.action.SyncListener;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.ui.CallbackHandler;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.HashSet;
import io.sentry.android.core.SentryLogcatAdapter;

public class SyncAwareFragment extends androidx.fragment.app.Fragment {
    /**
     * Nothing in this class removes listeners, so once the set is non-empty the receiver follows
     * every resume and pause. Adding the same listener twice has no effect.
     */
    public final HashSet<SyncListener> pendingSyncListeners = new HashSet<>(1);
    /**
     * The receiver given to LocalBroadcastManager, a CallbackHandler built with type 7 and this
     * fragment.
     */
    public final CallbackHandler syncBroadcastReceiver = new CallbackHandler(7, this);

    // Stops listening for sync broadcasts while listeners are registered
    @Override
    public void onPause() {
        super.onPause();
        // This check matches the one in onResume and the registration in addSyncListener, so
        // unregister is called only when the receiver was registered.
        if (!this.pendingSyncListeners.isEmpty()) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.syncBroadcastReceiver);
        }
    }

    // Starts listening for sync broadcasts again while listeners are registered
    @Override
    public void onResume() {
        super.onResume();
        if (!this.pendingSyncListeners.isEmpty()) {
            // Uses the same two actions as addSyncListener, so both the start and the finish
            // broadcasts reach the receiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
            intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.syncBroadcastReceiver, intentFilter);
        }
    }

    /** The host activity (requireActivity) under the name the broadcast handlers use. */
    public final androidx.fragment.app.FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /** Whether the fragment is added to its activity (isAdded). */
    public final boolean isAttached() {
        return isAdded();
    }

    public final androidx.lifecycle.ViewModelProvider getViewModelProvider() {
        // Each call builds a new provider over the activity's store, so view models obtained
        // through it are shared with the activity and with every fragment that uses it.
        return new androidx.lifecycle.ViewModelProvider(requireActivity());
    }

    /** The activity's view models, under the names the fragments call them by. */
    public final androidx.lifecycle.ViewModelProvider getActivityViewModels() {
        return getViewModelProvider();
    }

    /**
     * Another name for getViewModelProvider, as is getActivityViewModelProvider below.
     */
    public final androidx.lifecycle.ViewModelProvider requireViewModelProvider() {
        return getViewModelProvider();
    }

    public final androidx.lifecycle.ViewModelProvider getActivityViewModelProvider() {
        return getViewModelProvider();
    }

    public final boolean getBooleanArgument(String key, boolean defaultValue) {
        Bundle bundle = getArguments();
        // A present key returns the stored boolean; a missing key or missing arguments return
        // defaultValue. For example, with the key missing and defaultValue true, the result is
        // true.
        return (bundle != null && bundle.containsKey(key) ? Boolean.valueOf(bundle.getBoolean(key)) : null) == null ? defaultValue : Boolean.TRUE.equals(bundle.getBoolean(key));
    }

    public final Long getLongArgument2(String key) {
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        // The key is known to be present, but a stored value that is not a long comes back from
        // Bundle as the 0 default.
        return Long.valueOf(bundle.getLong(key, 0L));
    }

    /** The long argument under key, or null when there are no arguments or the key is absent. */
    public final Long getLongArgument(String key) {
        return getLongArgument2(key);
    }

    public final String getStringArgument(String key, String defaultValue) {
        Bundle bundle = getArguments();
        // A key that maps to null also yields defaultValue, because getString falls back to it in
        // that case.
        return (bundle == null || !bundle.containsKey(key)) ? defaultValue : bundle.getString(key, defaultValue);
    }

    public final void navigate(androidx.navigation.NavDirections navDirections) {
        // No NavOptions are passed and reportFailure is false, so failures are only logged.
        navigateWithExtras(navDirections, null, false);
    }

    public final void navigateWithExtras(androidx.navigation.NavDirections navDirections, androidx.navigation.NavOptions navOptions, boolean reportFailure) {
        // findNavController throws IllegalStateException when this fragment is not inside a
        // navigation host. Only IllegalArgumentException is caught below.
        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this);
        try {
            navController.navigate(navDirections.getActionId(), navDirections.getArguments(), navOptions);
        } catch (IllegalArgumentException e) {
            SentryLogcatAdapter.e("BaseFragment", "Navigation failed", e);
            // reportFailure adds a call to JsonHelpers.reportException after the log.
            if (reportFailure) {
                JsonHelpers.reportException(e, true);
            }
        }
    }

    public final void addSyncListener(final SyncListener syncListener) {
        // Registers only for the first listener and only while resumed; otherwise onResume
        // registers later. Adding to a set that is already non-empty never registers twice.
        if (this.pendingSyncListeners.isEmpty() && isResumed()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
            intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.syncBroadcastReceiver, intentFilter);
        }
        // The listener is added after the check, so isEmpty above reflects the state before this
        // call.
        this.pendingSyncListeners.add(syncListener);
    }

    public final void showTopBarOverlay(int containerId, androidx.fragment.app.Fragment fragment, String tag, int transition) {
        int enterAnimation;
        int exitAnimation;
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A transition of 0 means no custom animation. Otherwise its ordinal picks an enter and
        // exit pair: ordinals 1 and 6 share a pair, as do 2 and 5. Any ordinal outside 1 to 6
        // leaves both at 0.
        if (transition != 0) {
            int animationType = app.core.ApplicatorFilter.ordinalOf(transition);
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
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // With enterAnimation 0 no custom animations are set. When animations are set, the pop
        // animations are always 0.
        if (enterAnimation != 0) {
            fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation, 0, 0);
        }
        fragmentTransaction.replace(containerId, fragment, tag);
        // commit is asynchronous, and it throws IllegalStateException if it is called after the
        // fragment's state has been saved.
        fragmentTransaction.commit();
    }

    public final long getRequiredLongArgument(String key) {
        Long longArgument2 = getLongArgument2(key);
        if (longArgument2 != null) {
            return longArgument2.longValue();
        }
        // For example, a missing key "PenId" gives the message "PenId is not configured in
        // arguments".
        throw new IllegalStateException(key.concat(" is not configured in arguments"));
    }

    /** The long argument under key; throws as getRequiredLongArgument does when it is absent. */
    public final long requireLongArgument(String key) {
        return getRequiredLongArgument(key);
    }

    public final String getRequiredTypeArgument() {
        String stringArgument = getStringArgument("Type", null);
        // Throws instead of returning a default when StringUtils.isEmpty rejects the Type value,
        // including the null returned when the key is absent.
        if (!StringUtils.isEmpty(stringArgument)) {
            return stringArgument;
        }
        throw new IllegalStateException("Type is not configured in arguments");
    }

    public final void triggerSync(boolean force) {
        // The cast needs an AppCompatActivity host; any other host type throws ClassCastException.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        // Without force, the sync is skipped when the device is offline or SyncWorker already has
        // a pending sync. force bypasses both checks but not the null activity check. For example,
        // with force false, the device online and nothing pending, enqueueSync runs.
        if (activity == null || !force && (!JsonHelpers.isNetworkConnected(activity) || SyncWorker.hasPendingSync(activity))) {
            return;
        }
        SyncWorker.enqueueSync(activity);
    }
}
