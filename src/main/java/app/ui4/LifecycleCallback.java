/*
 * Wraps an ActionGate and passes both gate methods through unchanged. It also keeps itself in the
 * owning activity's resumeCallbacks list only while the observed lifecycle is between ON_START and
 * ON_STOP.
 */
package app.ui4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallback implements ActionGate, LifecycleEventObserver
{
    public final BaseActivity owner;
    public final Lifecycle lifecycle;
    public final ActionGate gate;

    public LifecycleCallback(final BaseActivity owner, final Lifecycle lifecycle, final ActionGate gate)
    {
        this.owner = owner;
        this.lifecycle = lifecycle;
        this.gate = gate;
        // Registering in the constructor means a lifecycle that has already started replays
        // ON_START to this observer, so the callback is listed at once.
        lifecycle.addObserver(this);
    }

    @Override
    public final void addCallback(final OnceRunnable onceRunnable)
    {
        gate.addCallback(onceRunnable);
    }

    @Override
    public final boolean isEnabled()
    {
        return gate.isEnabled();
    }

    // Registered with the owner only while started; unregisters itself once destroyed
    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event)
    {
        if (event == Lifecycle.Event.ON_START)
        {
            // The contains check keeps a repeated ON_START from adding a duplicate entry.
            if (!owner.resumeCallbacks.contains(this))
            {
                owner.resumeCallbacks.add(this);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP)
        {
            owner.resumeCallbacks.remove(this);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY)
        {
            lifecycle.removeObserver(this);
            owner.resumeCallbacks.remove(this);
        }
    }
}
