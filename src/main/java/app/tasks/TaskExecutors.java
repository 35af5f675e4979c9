package app.tasks;

import app.concurrent.DirectExecutor;
import app.executors.HandlerExecutor;

/** Utility class for holding singleton {@code Executor} objects. */
public abstract class TaskExecutors {
    /**
     * Shared instances created once at class load; callers reuse them rather than building their
     * own.
     */
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor();
    public static final HandlerExecutor MAIN_THREAD_EXECUTOR = new HandlerExecutor(1);
}
