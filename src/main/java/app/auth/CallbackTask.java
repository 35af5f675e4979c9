package app.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs execute and passes any Exception to the callback when one was given. Errors that are not
 * Exceptions still propagate.
 */
public abstract class CallbackTask implements Runnable {
    public final TaskCompletionSource callback;

    public CallbackTask() {
        this.callback = null;
    }

    public CallbackTask(TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource taskCompletionSource = this.callback;
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(e);
            }
        }
    }
}
