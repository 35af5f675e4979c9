/*
 * Caps how many queued tasks run at once on a PoolDispatcher. dispatch and dispatchYield append to
 * a shared TaskQueue, claim a worker slot when the running count is below parallelism, then hand
 * the next task to the underlying dispatcher wrapped in a TaskRunnable. runningWorkers counts the
 * claimed slots, and tryAcquireWorker and takeNextTask change it only while holding queueLock.
 * Delays go to the dispatcher when it is DelayCapable, otherwise to DefaultDelay.
 */
package kotlinx.internal.impl;

import context.ExecutionContext;
import jobs.CancellableResume;
import jobs.DefaultDelay;
import jobs.DelayCapable;
import jobs.TaskDispatcher;
import scheduling.PoolDispatcher;
import app.worker.TaskRunnable;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Dispatcher view that runs at most {@link #parallelism} tasks at the same time
 * on the underlying {@link #dispatcher}.
 */
public final class LimitedDispatcher extends TaskDispatcher implements DelayCapable {
	public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER =
			AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");

	public final PoolDispatcher dispatcher;
	public final int parallelism;
	public final DelayCapable delegate;
	public final TaskQueue taskQueue;
	public final Object queueLock;

	private volatile int runningWorkers$volatile;

	@Override
	public final void dispatch(ExecutionContext context, Runnable block) {
		this.taskQueue.addLast(block);
		// The unlocked read is only a fast path; tryAcquireWorker checks again under queueLock, so
		// with parallelism 2 and two slots already claimed the task simply stays queued.
		if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism && tryAcquireWorker()) {
			Runnable e = this.takeNextTask();
			// A null here means the queue emptied between the add and the take, and takeNextTask
			// has already released the slot.
			if (e == null)
				return;
			// run the taken task on the underlying dispatcher
			TaskRunnable workerTask = new TaskRunnable(22, this, e, false);
			this.dispatcher.dispatch(this, workerTask);
		}
	}

	@Override
	public final void dispatchYield(ExecutionContext context, Runnable block) {
		this.taskQueue.addLast(block);
		if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism && tryAcquireWorker()) {
			Runnable e = this.takeNextTask();
			if (e == null)
				return;
			// run the taken task on the underlying dispatcher
			TaskRunnable workerTask = new TaskRunnable(22, this, e, false);
			this.dispatcher.dispatchYield(this, workerTask);
		}
	}

	/**
	 * Takes the next queued task.
	 * Returns `null` when the queue is empty; the caller's worker slot is then released.
	 */
	public final Runnable takeNextTask() {
		for (; ; ) {
			Runnable task = (Runnable) this.taskQueue.removeFirst();
			if (task != null) {
				return task;
			}

			// Under the lock the slot is released and the queue checked again; if a task arrived
			// in between, the slot is claimed back and the loop retries the take.
			synchronized (this.queueLock) {
				AtomicIntegerFieldUpdater updater = RUNNING_WORKERS_UPDATER;
				updater.decrementAndGet(this);
				if (this.taskQueue.size() == 0) {
					return null;
				}
				updater.incrementAndGet(this);
			}
		}
	}

	public final boolean tryAcquireWorker() {
		synchronized (this.queueLock) {
			AtomicIntegerFieldUpdater updater = RUNNING_WORKERS_UPDATER;
			if (updater.get(this) >= this.parallelism) {
				return false;
			}

			updater.incrementAndGet(this);
			return true;
		}
	}

	@Override
	public final void scheduleResume(long timeMillis, CancellableResume continuation) {
		this.delegate.scheduleResume(timeMillis, continuation);
	}

	public LimitedDispatcher(PoolDispatcher dispatcher, int parallelism) {
		this.dispatcher = dispatcher;
		this.parallelism = parallelism;
		DelayCapable delay = null;
		if ((Object) dispatcher instanceof DelayCapable) {
			delay = (DelayCapable) (Object) dispatcher;
		}
		// Falls back to DefaultDelay.INSTANCE when the dispatcher cannot schedule delays itself.
		this.delegate = delay == null ? DefaultDelay.INSTANCE : delay;
		this.taskQueue = new TaskQueue();
		this.queueLock = new Object();

	}

}
