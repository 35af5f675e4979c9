/*
 * Adapts one Activity2 to the host interfaces that fragment and lifecycle code call, forwarding
 * each call to that activity: view lookup, lifecycle registry, fragment attachment, the U result
 * and the saved-state registry. It also owns its own HostFragmentManager and a Handler bound to
 * the looper of the thread that constructs it.
 */
package app.host;

import app.activity.Activity2;
import app.databinding.text.TabViewProvider;
import app.savedstate.StateRegistryOwner;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;

public final class ActivityHostAdapter extends TabViewProvider
    implements i0_2, androidx.lifecycle.w_2, StateRegistryOwner, PigDetailRecord {
    /**
     * All three activity fields hold the same object passed to the constructor.
     */
    public final Activity2 activity;
    public final Activity2 hostActivity;
    public final Activity2 activityRef;
    public final HostFragmentManager registry = new HostFragmentManager();
    public final Handler handler = new Handler();

    public ActivityHostAdapter(Activity2 activity) {
        this.activity = activity;
        hostActivity = activity;
        activityRef = activity;
    }

    @Override
    public final h0_2 U() {
        return activity.U();
    }

    @Override
    public final void onAttachFragment(HostFragmentManager registry, HostFragment fragment) {
        activity.onAttachFragment(fragment);
    }

    @Override
    public final androidx.lifecycle.y a0() {
        return activity.lifecycleRegistry;
    }

    @Override
    public final View getChildView(int id) {
        return activity.findViewById(id);
    }

    @Override
    public final boolean hasContent() {
        Window window = activity.getWindow();
        // True only once the activity has a window whose decor view has been created; before that
        // it reports no content.
        return (window != null) && (window.peekDecorView() != null);
    }

    @Override
    public final io.sentry.internal.debugmeta.c_2 getStateRegistry() {
        return (io.sentry.internal.debugmeta.c_2) activity.stateController.secondary;
    }
}
