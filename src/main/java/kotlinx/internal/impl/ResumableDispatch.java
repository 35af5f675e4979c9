/*
 * Routes resumes of a FrameContinuation through a TaskDispatcher. resumeWith stores the outcome in
 * result and dispatches itself when the dispatcher requires it; otherwise it runs the continuation
 * on the current thread's TaskLoop. takeState hands the stored state to the dispatched run and
 * resets the field to UNDEFINED. countOrElement caches the continuation's context elements so that
 * each inline resume can enter and restore them.
 */
package kotlinx.internal.impl;

import context.ExecutionContext;
import context.Resumable;
import frames.FrameContinuation;
import frames.StackFrame;
import jobs.CancelledResult;
import jobs.DebugStrings;
import jobs.DispatchableTask;
import jobs.FailedState;
import jobs.LoopHolder;
import jobs.TaskDispatcher;
import jobs.TaskLoop;
import probe.FrameProbe;
import results.Outcome;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumableDispatch extends DispatchableTask implements StackFrame, Resumable {

	public static final AtomicReferenceFieldUpdater REUSABLE_CC_UPDATER =
			AtomicReferenceFieldUpdater.newUpdater(ResumableDispatch.class, Object.class, "_reusableCancellableContinuation$volatile");
	private volatile Object _reusableCancellableContinuation$volatile;

	public final TaskDispatcher dispatcher;
	public final FrameContinuation continuation;

	public Object result;
	public final Object countOrElement;


	@Override
	public final void cancelResult(Object state, CancellationException cause) {
		if (state instanceof CancelledResult) {
			throw null;
		}
	}

	@Override
	public final StackFrame getCallerFrame() {
		FrameContinuation caller = continuation;
		if (FrameProbe.isFrame(caller))
			return caller;
		return null;
	}

	@Override
	public final ExecutionContext getContext() {
		return continuation.getContext();
	}

	@Override
	public final Resumable getDelegate() {
		return this;
	}

	@Override
	public final Object takeState() {
		Object result = this.result;
		this.result = Symbols.UNDEFINED;
		return result;
	}

	@Override
	public final void resumeWith(Object result) {
		ExecutionContext context = continuation.getContext();
		Throwable exception = Outcome.exceptionOf(result);
		// A failed outcome is stored as a FailedState wrapping its exception; a successful outcome
		// is stored unchanged.
		Object state = exception == null ? result : new FailedState(exception, false);
		if (dispatcher.isDispatchNeeded(context)) {
			this.result = state;
			resumeMode = 0;
			dispatcher.dispatch(context, this);
		} else {
			TaskLoop eventLoop = LoopHolder.current();
			if (eventLoop.useCount >= 4294967296L) {
				// nested resume: queue it on the loop
				this.result = state;
				resumeMode = 0;
				eventLoop.enqueue(this);
			} else {
				// resume inline, then drain the loop
				eventLoop.incrementUseCount(true);
				try {
					ExecutionContext context2 = this.continuation.getContext();
					// The context elements are entered before resuming and restored in finally, so
					// the thread's earlier values come back even if resumeWith throws.
					Object oldValue = Symbols.enterContext(context2, this.countOrElement);
					try {
						this.continuation.resumeWith(result);
					} finally {
						Symbols.restoreContext(context2, oldValue);
					}
					// Drains the loop until processNext returns false, which also runs any task
					// queued on it while the continuation was running.
					do {
					} while (eventLoop.processNext());
				} catch (Throwable e) {
					handleFatal(e, null);
				} finally {
					eventLoop.decrementUseCount(true);
				}
			}
		}
	}

	@Override
	public final String toString() {
		return "DispatchedContinuation[" + dispatcher + ", " + DebugStrings.describe(continuation) + ']';
	}

	public ResumableDispatch(TaskDispatcher dispatcher, FrameContinuation continuation) {
		super(-1);
		this.dispatcher = dispatcher;
		this.continuation = continuation;

		this.result = Symbols.UNDEFINED;
		this.countOrElement = Symbols.contextElements(continuation.getContext());
	}
}
