/*
 * Base dialog fragment that the other dialogs extend, giving them shared helpers. These are
 * lifecycle observers attached at creation, an activity-scoped ViewModelProvider, a guarded sync
 * request, replacement of child fragments with direction-based slide animations, and a required
 * long argument. The helpers don't depend on each other. Only dismissListeners needs an order of
 * calls, since it must be filled before onCreate runs.
 */
package app.ui;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import app.core.ApplicatorFilter;
import app.farm.util.JsonHelpers;
import androidx.appcompat.app.AppCompatDialogFragment;

import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

public class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * Lifecycle observers added by whoever shows this dialog before showing it. They are attached
     * to the dialog's lifecycle when it is created, so their onStop runs when the dialog closes.
     */
    public final java.util.ArrayList<androidx.lifecycle.LifecycleObserver> dismissListeners = new java.util.ArrayList<>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only observers already in the list when onCreate runs are attached; any added later are
        // never registered.
        for (androidx.lifecycle.LifecycleObserver observer : dismissListeners) {
            getLifecycle().addObserver(observer);
        }
    }

    public final androidx.lifecycle.ViewModelProvider createViewModelProvider() {
        // Scoped to the hosting activity, so view models obtained here are shared with that
        // activity and with other fragments that use it. requireActivity throws if the fragment is
        // not attached.
        return new androidx.lifecycle.ViewModelProvider(requireActivity());
    }

    public void syncIfNeeded() {
        final FragmentActivity activity = getActivity();
        // A sync is queued only with an attached activity, a network connection and no sync
        // already pending, so repeated calls don't stack work.
        if (activity != null && JsonHelpers.isNetworkConnected(activity) && !SyncWorker.hasPendingSync(activity)) {
            SyncWorker.enqueueSync(activity);
        }
    }

    /**
     * Replaces the child in the given container view. A non-null title puts the change on the back
     * stack with enter, exit and pop animations. A null title first clears the back stack and runs
     * no pop animations.
     */
    public final void replaceFragment(int containerViewId, androidx.fragment.app.Fragment fragment, String title, int transition) {
        // Despite its name, this holds the child fragment manager, so the container must sit
        // inside this dialog's own view.
        final androidx.fragment.app.FragmentManager parentFragmentManager = getChildFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        int anim = 0;
        int exitAnim = 0;
        int exitPopAnim = 0;
        int popAnim = 0;
        if (transition != 0) {
            // Kinds 1 and 6 enter with slide_up_in, 2 and 5 with slide_down_in, 3 with
            // slide_left_in and 4 with slide_right_in. A transition of 0, or any other kind,
            // leaves all four at 0, which means no animation.
            switch (ApplicatorFilter.kindOf(transition)) {
                case 1:
                    anim = R.anim.slide_up_in;
                    exitAnim = R.anim.slide_down_out;
                    exitPopAnim = R.anim.slide_up_out;
                    popAnim = R.anim.slide_down_in;
                    break;
                case 6:
                    anim = R.anim.slide_up_in;
                    exitAnim = R.anim.slide_down_out;
                    exitPopAnim = R.anim.slide_up_out;
                    popAnim = R.anim.slide_down_in;
                    break;
                case 2:
                    anim = R.anim.slide_down_in;
                    exitAnim = R.anim.slide_up_out;
                    exitPopAnim = R.anim.slide_down_out;
                    popAnim = R.anim.slide_up_in;
                    break;
                case 5:
                    anim = R.anim.slide_down_in;
                    exitAnim = R.anim.slide_up_out;
                    exitPopAnim = R.anim.slide_down_out;
                    popAnim = R.anim.slide_up_in;
                    break;
                case 3:
                    anim = R.anim.slide_left_in;
                    exitAnim = R.anim.slide_right_out;
                    exitPopAnim = R.anim.slide_left_out;
                    popAnim = R.anim.slide_right_in;
                    break;
                case 4:
                    anim = R.anim.slide_right_in;
                    exitAnim = R.anim.slide_left_out;
                    exitPopAnim = R.anim.slide_right_out;
                    popAnim = R.anim.slide_left_in;
                    break;
            }
        }
        if (title != null) {
            // Argument order is enter, exit, pop enter, pop exit. For kind 3 this gives
            // slide_left_in and slide_right_out, then slide_right_in and slide_left_out when
            // popped.
            if (anim != 0)
                transaction.setCustomAnimations(anim, exitAnim, popAnim, exitPopAnim);

            transaction.addToBackStack(title);
        } else {
            // Each popBackStackImmediate runs at once, so the count drops on every pass and the
            // loop ends at zero before the new transaction is built.
            while (parentFragmentManager.getBackStackEntryCount() > 0) {
                parentFragmentManager.popBackStackImmediate();
            }
            if (anim != 0)
                transaction.setCustomAnimations(anim, exitAnim, 0, 0);
        }
        transaction.replace(containerViewId, fragment, null);
        transaction.commit();
    }

    public final long getLongArgument(String key) {
        final BaseBundle bundle = getArguments();
        // Any stored long is returned, 0 included. A key holding another type yields the 0
        // default, because Bundle.getLong falls back on a type mismatch. Only a missing bundle or
        // key throws.
        Long result = (bundle != null && bundle.containsKey(key)) ? bundle.getLong(key, 0L) : null;
        if (result != null)
            return result;

        throw new IllegalStateException(key.concat(" is not configured in arguments"));
    }

}
