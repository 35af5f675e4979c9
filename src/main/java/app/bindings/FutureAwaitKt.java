/*
 * Waits for an ObservableFuture from a coroutine and yields its value. A finished future is read
 * at once. Otherwise a SuspendedContinuation over the intercepted continuation is handed to a
 * ResumeListener on the direct executor, and a cancel handler wrapping a TaggedCallback (tag 8,
 * the future) is registered on it. An ExecutionException is unwrapped so the caller sees the
 * original cause.
 */
package app.bindings;

import app.callbacks.TaggedCallback;
import app.continuations.CancelHandler;
import app.continuations.SuspendedContinuation;
import app.coroutines.ContinuationHandle;
import app.databinding.text.ContinuationUtils;
import app.errors.NullCauseException;
import app.futures.BaseFuture;
import app.futures.DirectExecutor;
import app.internal.Intrinsics;
import app.listenable.ObservableFuture;
import app.listeners.ResumeListener;
import app.ui.transform.CoroutineMarker;
import java.util.concurrent.ExecutionException;

public abstract class FutureAwaitKt {
    public static final Object await(ObservableFuture future, ContinuationHandle continuation) {
        try {
            // Fast path with no suspension; getDone can still throw ExecutionException, which the
            // catch below unwraps.
            if (future.isDone()) {
                return BaseFuture.getDone(future);
            }
            SuspendedContinuation cancellable = new SuspendedContinuation(1, ContinuationUtils.intercept(continuation));
            future.addListener(new ResumeListener(future, cancellable, 1), DirectExecutor.INSTANCE);
            cancellable.onCancel(new CancelHandler(new TaggedCallback(8, future)));
            Object result = cancellable.getResult();
            CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
            return result;
        } catch (ExecutionException e) {
            // The cause is rethrown as is, without wrapping; a missing cause becomes a
            // NullCauseException whose stack trace goes through Intrinsics.sanitizeStackTrace
            // first.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            NullCauseException exception = new NullCauseException();
            Intrinsics.sanitizeStackTrace(exception, Intrinsics.class.getName());
            throw sneakyThrow(exception);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked throwables pass through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
