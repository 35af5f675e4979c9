/*
 * A Runnable that performs one of four deferred UI or lifecycle steps, chosen by kind. The first
 * constructor takes any kind, the lifecycle constructor fixes kind 2, and the executor constructor
 * fixes kind 3. owner and argument hold the two objects the chosen step acts on. flag either
 * carries a choice from the caller or records that the step has already run.
 */
package app.helpers;

import android.view.View;

import app.widget.TooltipPopup;

import com.google.android.material.behavior.SwipeDismissBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
    // Selects which deferred action run() performs.
    public final int kind;
    public final Object owner;
    public final Object argument;
    public boolean flag;

    public DeferredAction(final Object owner, final View argument, final boolean flag, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.flag = flag;
    }

    public DeferredAction(final androidx.lifecycle.LifecycleRegistry registry, final androidx.lifecycle.Lifecycle.Event event) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(event, "event");
        this.owner = registry;
        this.argument = event;
    }

    public DeferredAction(final t.t_2 session, final F.j_2 executor) {
        this.kind = 3;
        this.argument = session;
        this.flag = false;
        this.owner = executor;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AppHelper.revealPopup((TooltipPopup) this.owner, (View) this.argument, this.flag);
                return;
            }
            case 1: {
                final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.owner;
                final M0.e dragHelper = swipeDismissBehavior.Q;
                final View view = (View) this.argument;
                // While the drag helper's f() reports true, the runnable re-posts itself for the
                // next animation frame and checks again then.
                if (dragHelper != null && dragHelper.f()) {
                    view.postOnAnimation(this);
                } else if (this.flag) {
                    final x3.e listener = swipeDismissBehavior.R;
                    if (listener != null) {
                        listener.a(view);
                    }
                }
                return;
            }
            case 2: {
                // flag makes the event reach the registry at most once, however many times run is
                // called.
                if (!this.flag) {
                    ((androidx.lifecycle.LifecycleRegistry) this.owner).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) this.argument);
                    this.flag = true;
                }
                return;
            }
            default: {
                // Kind 3, and any other unmatched kind, hands a new o_2 wrapping this instance to
                // the executor instead of doing the work on the calling thread.
                final io.sentry.android.core.o_2 runnable = new io.sentry.android.core.o_2(23, this);
                ((F.j_2) this.owner).execute(runnable);
                return;
            }
        }
    }
}
