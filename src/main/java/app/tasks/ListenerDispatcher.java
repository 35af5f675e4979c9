/*
 * Wraps one listener together with the Executor it must run on; the constructor picks the kind: 0
 * canceled, 1 complete, 2 failure, 3 success, 4 continuation. dispatch receives a finished Driver
 * and checks the task state that kind needs. It then checks under lock that a listener is present
 * and hands a runnable built around this dispatcher to the executor. For kind 4 the fields are
 * reused: lock holds the continuation and listener holds the result Driver, which onCanceled,
 * onSuccess and onFailure complete.
 */
package app.tasks;

import app.concurrent.DirectExecutor;
import app.dispatch.DispatchRunnable;
import app.executors.HandlerExecutor;
import app.results.ActivityResultOptions;
import app.worker.TaskRunnable;

import java.util.concurrent.Executor;

/**
 * Helper class for calling the {@link OnSuccessListener}s, {@link OnFailureListener}s,
 * {@link OnCompleteListener}s and {@link OnCanceledListener}s attached to a {@link Driver} object.
 */
public final class ListenerDispatcher implements OnSuccessListener, OnFailureListener, OnCanceledListener {

    /**
     * Fixed by the constructor used; dispatch switches on it.
     */
    public final int kind;
    public final Executor executor;
    // Lock object; holds the continuation for the continuation kind.
    public final Object lock;
    // The registered listener; holds the result task for the continuation kind.
    public final Object listener;

    public ListenerDispatcher(DirectExecutor exec, ActivityResultOptions continuation, Driver resultTask) {
        this.kind = 4;
        this.executor = exec;
        this.lock = continuation;
        this.listener = resultTask;
    }

    public ListenerDispatcher(HandlerExecutor exec, OnCanceledListener listen) {
        this.kind = 0;
        // Every kind other than 4 gets its own lock object, which dispatch holds while reading
        // listener.
        this.lock = new Object();
        this.executor = exec;
        this.listener = listen;
    }

    public ListenerDispatcher(Executor exec, OnCompleteListener listen) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = exec;
        this.listener = listen;
    }

    public ListenerDispatcher(Executor exec, OnFailureListener listen) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = exec;
        this.listener = listen;
    }

    public ListenerDispatcher(Executor exec, OnSuccessListener listen) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = exec;
        this.listener = listen;
    }

    /**
     * Calls the listener registered on this dispatcher for the given completed task.
     */
    public final void dispatch(Driver task) {
        switch (this.kind) {
            // Canceled listeners fire only for canceled tasks and run on the executor.
            case 0:
                // Only canceled tasks reach this listener; for any other outcome this case does
                // nothing.
                if (task.canceled) {
                    synchronized (this.lock) {
                        if (this.listener == null) {
                            return;
                        }
                    }
                    // runs on the listener's executor
                    this.executor.execute(new DispatchRunnable(10, this));
                }
                break;

            case 1:
                notifyComplete(task);
                break;

            case 2:
                notifyFailure(task);
                break;

            case 3:
                notifySuccess(task);
                break;

            case 4:
            default:
                // Kind 4, and any unknown kind, posts without checking the task's state, so the
                // continuation runs for every outcome.
                this.executor.execute(new TaskRunnable(14, this, task, false));
        }
    }

    private void notifyComplete(Driver task) {
        synchronized (this.lock) {
        }
        // Complete listeners are posted for every outcome (success, failure or cancellation) with
        // no state check.
        executor.execute(new TaskRunnable(11, this, task, false));
    }

    private void notifySuccess(Driver task) {
        // Success listeners are skipped whenever isSuccessful() is false.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (this.lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new TaskRunnable(13, this, task, false));
    }

    private void notifyFailure(Driver task) {
        // A canceled task counts as neither success nor failure here, so failure listeners are
        // skipped for it, as for a successful one.
        if (task.isSuccessful() || task.canceled) {
            return;
        }
        synchronized (this.lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new TaskRunnable(12, this, task, false));
    }

    /**
     * The cast assumes a dispatcher built by the continuation constructor, which stores the result
     * Driver in listener; that Driver is marked canceled.
     */
    @Override
    public void onCanceled() {
        ((Driver) listener).setCanceled();
    }

    /**
     * Passes the result on to the result Driver.
     */
    @Override
    public void onSuccess(Object result) {
        ((Driver) listener).setResult(result);
    }

    /**
     * Fails the result Driver with the same exception.
     */
    @Override
    public void onFailure(Exception e) {
        ((Driver) listener).setException(e);
    }
}
