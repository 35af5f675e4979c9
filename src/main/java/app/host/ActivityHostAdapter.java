package app.host;

import androidx.fragment.app.FragmentActivity;
import app.databinding.text.TabViewProvider;
import app.savedstate.StateRegistryOwner;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Every callback here forwards to the one activity given to the constructor; activity,
 * hostActivity and activityRef are always that same instance.
 */
public final class ActivityHostAdapter extends TabViewProvider
    implements ViewModelStoreOwner, androidx.lifecycle.LifecycleOwner, StateRegistryOwner, PigDetailRecord {
    public final FragmentActivity activity;
    public final FragmentActivity hostActivity;
    public final FragmentActivity activityRef;
    public final HostFragmentManager registry = new HostFragmentManager();
    /**
     * Handler() binds to the looper of the constructing thread, so the adapter must be built on a
     * thread that has one, normally the main thread.
     */
    public final Handler handler = new Handler();

    public ActivityHostAdapter(FragmentActivity activity) {
        this.activity = activity;
        hostActivity = activity;
        activityRef = activity;
    }

    @Override
    public final ViewModelStore U() {
        return activity.U();
    }

    @Override
    public final void onAttachFragment(HostFragmentManager registry, HostFragment fragment) {
        activity.onAttachFragment(fragment);
    }

    @Override
    public final androidx.lifecycle.LifecycleRegistry a0() {
        return activity.lifecycleRegistry;
    }

    @Override
    public final View getChildView(int id) {
        return activity.findViewById(id);
    }

    @Override
    public final boolean hasContent() {
        Window window = activity.getWindow();
        // Content counts as present only once the window exists and its decor view has been
        // created; peekDecorView reports it without creating it.
        return (window != null) && (window.peekDecorView() != null);
    }

    @Override
    public final io.sentry.internal.debugmeta.c_2 getStateRegistry() {
        return (io.sentry.internal.debugmeta.c_2) activity.stateController.secondary;
    }
}
