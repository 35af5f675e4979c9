/*
 * Observes a lifecycle and performs one of three jobs selected by type, which also decides what
 * target, listener and host hold. Type 0 removes an observable-list callback from its list on stop
 * or destroy and unregisters itself from the host's lifecycle. Type 1, built by the transport
 * constructor, navigates from the selection when the owner is created. Any other type drives a
 * repeating Timer task stored on a VolumeViewModel: resume starts a fresh task, pause cancels it
 * and purges the timer, and destroy cancels the timer itself.
 */
package app.ui2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;

import eu.renrinex.android.activity.TransportActivity;

import app.model.Transport;
import app.pigs.VolumeViewModel;

import java.util.Timer;
import java.util.TimerTask;
import androidx.databinding.ObservableArrayList;

public final class LifecycleHandler implements DefaultLifecycleObserver {
    public final int type;
    public final Object target;
    public final Object listener;
    public final Object host;

    /**
     * The caller must pass objects matching type, since each callback casts them unchecked; a
     * mismatch throws ClassCastException.
     */
    public LifecycleHandler(Object target, Object listener, Object host, int i) {
        this.type = i;
        this.target = target;
        this.listener = listener;
        this.host = host;
    }

    /**
     * Fixes type 1 and maps activity to host, fragment to target and transport to listener, the
     * roles onCreate casts them to.
     */
    public LifecycleHandler(TransportActivity activity, NavHostFragment fragment, Transport transport) {
        this.type = 1;
        this.host = activity;
        this.target = fragment;
        this.listener = transport;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (type) {
            case 0:
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
            case 1:
                TransportActivity activity = (TransportActivity) host;
                // wasNew is read when onCreate fires, not when the observer was built.
                boolean wasNew = activity.wasNew;
                activity.navigateFromSelection((NavHostFragment) this.target, (Transport) this.listener, wasNew);
                return;
            default:
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (type) {
            case 0:
                // Removes the callback, then drops this observer from host's lifecycle, which need
                // not be owner's; onStop runs the same step, so it happens on whichever event
                // comes first.
                androidx.databinding.ObservableList.OnListChangedCallback observableListener = (androidx.databinding.ObservableList.OnListChangedCallback) listener;
                ObservableArrayList observableList = (ObservableArrayList) target;
                observableList.removeOnListChangedCallback(observableListener);
                ((LifecycleOwner) host).getLifecycle().removeObserver(this);
                return;
            case 1:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
            default:
                // Timer.cancel discards all scheduled tasks and the timer can never schedule
                // again, so this must be the last use of the timer.
                Timer timer = (Timer) LifecycleHandler.this.host;
                timer.cancel();
                owner.getLifecycle().removeObserver(this);
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (type) {
            case 0:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            default:
                // Cancels the current task so its periodic runs stop, and purge then drops
                // cancelled tasks from the queue; the timer itself stays usable for the next
                // resume.
                TimerTask sentryHub = ((VolumeViewModel) this.target).getSentryHub();
                if (sentryHub != null) {
                    sentryHub.cancel();
                }
                Timer timer = (Timer) this.host;
                timer.purge();
                return;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (type) {
            case 0:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            default:
                VolumeViewModel volumeViewModel = (VolumeViewModel) this.target;
                // A cancelled TimerTask cannot be scheduled again, so each resume cancels the old
                // task and builds a new one from listener and the view model.
                TimerTask timerTask = volumeViewModel.getSentryHub();
                if (timerTask != null) {
                    timerTask.cancel();
                }
                LifecycleOwner owner2 = (LifecycleOwner) this.listener;
                io.sentry.n_2 sentryHubTask = new io.sentry.n_2(owner2, volumeViewModel);

                Timer timer = (Timer) this.host;
                // First run after 100 ms, then every 100 ms until pause or destroy; the task is
                // saved on the view model so those callbacks can find it.
                timer.schedule(sentryHubTask, 100L, 100L);
                volumeViewModel.setSentryHub(sentryHubTask);
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (type) {
            case 0:
                // Same cleanup as type 0 in onDestroy.
                androidx.databinding.ObservableList.OnListChangedCallback observableListener = (androidx.databinding.ObservableList.OnListChangedCallback) listener;
                ObservableArrayList observableList = (ObservableArrayList) target;
                observableList.removeOnListChangedCallback(observableListener);
                ((LifecycleOwner) host).getLifecycle().removeObserver(this);
                return;
            case 1:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            default:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
        }
    }
}
