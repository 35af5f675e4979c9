package app.tasks;

import app.callbacks.SwitchCallback;
import app.concurrent.DirectExecutor;
import app.util.Checks;

/**
 * Defines a {@link Driver} whose completion is controlled programmatically.
 */
public final class TaskCompletionSource {
    public final Driver task = new Driver();

    /**
     * Creates a new {@link TaskCompletionSource}.
     */
    public TaskCompletionSource() {
    }

    /**
     * Only the first completion counts: an already complete task is left unchanged and false is
     * returned. A null exception is rejected.
     */
    public boolean trySetException( Exception e) {
        Driver task = this.task;
        Checks.checkNotNull(e, "Exception must not be null");
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = e;
        }
        // Listeners are flushed after the lock is released, so their code never runs while
        // task.lock is held.
        task.listenerQueue.flush(task);
        return true;
    }

    /**
     * Creates a new {@link TaskCompletionSource} and registers a listener on the task held by
     * the given callback.
     */
    public TaskCompletionSource(SwitchCallback source) {
        SwitchCallback completionCallback = new SwitchCallback(25, this);
        SwitchCallback listener = new SwitchCallback(22, completionCallback);
        DirectExecutor executor = TaskExecutors.DIRECT_EXECUTOR;
        ((Driver) source.target).addListener(executor, listener);
    }
}
