/*
 * Creates a Completer and its CompleterFuture, links them to each other, and hands the completer
 * to the task. The completer's tag defaults to the task's class. An exception from attach is
 * stored on the future's delegate instead of propagating, so the future is always returned.
 */
package app.bindings;

import app.futures.CancellationTracker;
import app.futures.Completer;
import app.futures.CompleterFuture;
import app.futures.Resolver;

public abstract class SafeExecutor {
    public static CompleterFuture executeCapturing(Resolver task) {
        Completer completer = new Completer();
        completer.cancellationTracker = new CancellationTracker();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = task.getClass();
        try {
            // attach runs after future, tracker and tag are set; only a non-null return replaces
            // the class tag.
            Object tag = task.attach(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }
}
