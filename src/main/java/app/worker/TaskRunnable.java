/*
 * Runs one of several small jobs chosen by the integer tag given at construction. The jobs differ
 * widely: some complete futures or pass results to listeners under a lock, some enqueue work, one
 * closes a scanner session once its open count reaches zero, and others replay a list diff or run
 * database queries that refill view-model lists. The source and payload fields hold each job's two
 * inputs. Their types depend on the tag and are recovered by casts in run(), so pairing a tag with
 * the wrong objects fails with ClassCastException.
 */
package app.worker;

import app.binding.ResourceFactory;

import app.builders.OptionsBuilder;

import app.cache.CacheEntry;

import app.callbacks.ActivityResultOptions;

import app.checks.ConnectionCallback;

import app.collect.ListBuilder;

import app.consumers.Receiver;

import app.context.EmptyContext;

import app.core.SessionHolder;

import app.derived.DerivedValue;
import app.derived.ReleasableSource;

import app.devices.BridgeCache;
import app.devices.Device;

import app.diffing.DiffResult;

import app.dispatch.BoundedDispatcher;

import app.await.Awaitable;

import app.errors.ErrorCodeException;

import app.executors.BackgroundExecutor;
import app.executors.TrackedReference;
import app.executors.WriteQueue;

import app.fontholder.FontCallbackHolder;

import app.fonts.FontCallback;

import app.inject.ProviderCallback;
import app.inject.ProviderHolder;
import app.inject.ProviderState;
import app.inject.ReaderFactory;

import app.jobs.BinderBase;
import app.jobs.ErrorReporter;
import app.jobs.JobQueue;
import app.jobs.ObservationFlagsRecord;
import app.jobs.TaskTemplateRecord;

import app.listdiff.BatchingUpdate;
import app.listdiff.DiffContext;
import app.listdiff.OutputBuffer;
import app.listdiff.PostponedUpdate;
import app.listdiff.Snake;

import app.listen.ResultListener;

import app.lists.ListBuilders;

import app.loading.CallbackWrapper;
import app.loading.ResultDispatcher;

import app.mainthread.MainThreadJob;

import app.observable.ObservableList;

import app.pigs.ApiActionData;
import app.pigs.PigDetailViewModel2;
import app.pigs.SyncRecord;
import app.pigs.TransportViewModel;

import app.provider.ValueFuture;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.query.JoinableQuery;
import app.query.Query;
import app.query.QueryTables;
import app.db.SqlFilter;

import app.recreate.RecreationLifecycleCallbacks;
import app.recreate.RecreatorReflection;

import app.resources.ResourceTask;

import app.scan.GroupList;
import app.scan.GroupedValues;
import app.scan.KeySet;
import app.scan.PigGroupRecord;
import app.scan.RandomAccessGroupList;
import app.scan.ScanConfig;
import app.scan.ScanEvent;
import app.scan.ScanResult;
import app.scan.ScanSession;
import app.scan.ScanSummary;
import app.scan.ScanType;
import app.scan.ScanUtils;
import app.scan.WithdrawalRecord;

import app.ui2.AnnouncementEvent;
import app.ui2.BackgroundTask;

import app.scanner.ScanOptionsMapper;
import app.scanner.ScannerSession;

import app.scheduler.TaskDispatcher;

import app.pig2.DatabaseTables;
import app.tables.GroupInfoQueries;
import app.tables.ObservationQuery;
import app.tables.PigObservationQuery;
import app.pig2.PigQuery;
import app.tables.TreatmentQuery;

import app.tasks.AsyncExecutors;
import app.tasks.AsyncFailure;
import app.tasks.AsyncResult;
import app.tasks.CompletionCallback;
import app.tasks.FailureCallback;
import app.tasks.ListenerDispatcher;
import app.tasks.ResultSource;
import app.tasks.SuccessCallback;
import app.tasks.TaskCallbacks;

import app.threading.MainThreadExecutor;

import app.model.Transport;

import app.values.CursorValues;
import app.values.StringChecks;

import app.work.ContractRecord;

import app.scheduling.DelayedWorkTracker;

import android.app.Application;
import android.app.job.JobParameters;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.SystemClock;

import androidx.lifecycle.e0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.sentry.android.core.H_2;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small jobs, selected by {@link #tag}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch run() takes. Tags 0 to 28 each have their own case, and any other value
     * falls through to the transport-count query in the default branch.
     */
    public final int tag;
    /**
     * First input of the job; its type depends on the tag, for example an applicator for tag 0, a
     * typeface for tag 1 and job parameters for tag 24.
     */
    public final Object source;
    /**
     * Second input. It is not final because tag 22 overwrites it with the next task taken from the
     * dispatcher, so the same runnable can be dispatched again to carry on with that task.
     */
    public Object payload;

    /**
     * Stores tag, source and payload; the boolean is not read. The argument order differs from the
     * three-argument constructor at the end, which takes payload first.
     */
    public TaskRunnable(int tag, Object source, Object payload, boolean unused) {
        this.tag = tag;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Tag 6: if ready is still null, parks the future in the pending list; otherwise reads the
     * future's value with get() and adds it to ready at once. Holding the factory lock makes the
     * null test and the add one step with respect to any other code synchronizing on the factory.
     */
    private final void addResult() {
        ReaderFactory factory = (ReaderFactory) payload;
        ValueFuture future = (ValueFuture) source;
        synchronized (factory) {
            if (factory.ready == null) {
                factory.pending.add(future);
            } else {
                factory.ready.add(future.get());
            }
        }
    }

    /**
     * Tag 8: looks up the entry named by the payload key in the task's index, and does nothing
     * when it is missing or not valid. Otherwise, under the task lock, it stores the entry and a
     * newly created template record in two maps under the same ScanUtils.keyOf(entry) key, so both
     * maps stay keyed alike.
     */
    private final void cacheResource() {
        CacheEntry entry = ((ResourceTask) source).holder.index.lookup((String) payload);
        if (entry != null && entry.isValid()) {
            synchronized (((ResourceTask) source).lock) {
                ((ResourceTask) source).entriesByKey.put(ScanUtils.keyOf(entry), entry);
                ResourceTask task = (ResourceTask) source;
                // The record is built from the task's context, the entry and the owner's binder,
                // with the task itself passed as the last argument.
                TaskTemplateRecord created = ResourceFactory.create(task.context, entry, (BinderBase) task.owner.binder, task);
                ((ResourceTask) source).tasks.put(ScanUtils.keyOf(entry), created);
                return;
            }
        }
    }

    /**
     * Tag 9: maps the payload and publishes the result only when it differs from the stored value.
     * Null followed by null, or an equal value, is dropped. Null followed by non-null, or non-null
     * followed by a different value (null included), is stored and dispatched. For example, a
     * stored 3 followed by a mapped 3 sends nothing, while a mapped 4 stores 4 and dispatches it.
     */
    private final void applyMapping() {
        // Mapping, comparison and store all happen under the lock, so two concurrent updates
        // cannot both see the old value and dispatch twice.
        synchronized (((DerivedValue) source).lock) {
            Object mapped = ((DerivedValue) source).mapper.apply(payload);
            DerivedValue derived = (DerivedValue) source;
            Object current = derived.value;
            if (current == null && mapped != null) {
                derived.value = mapped;
                derived.dispatcher.dispatch(mapped);
            } else if (current != null && !current.equals(mapped)) {
                DerivedValue target = (DerivedValue) source;
                target.value = mapped;
                target.dispatcher.dispatch(mapped);
            }
        }
    }

    /**
     * Tag 10: runs the source, then releases the payload under its lock even when the run throws;
     * the exception still propagates after the release.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) source).run();
        } finally {
            synchronized (((ReleasableSource) payload).lock) {
                ((ReleasableSource) payload).release();
            }
        }
    }

    /**
     * Tag 11: hands the whole result to the completion listener while holding the executor as a
     * lock. Unlike tags 12 and 13, it does not check the listener for null.
     */
    private final void dispatchComplete() {
        synchronized (((ListenerDispatcher) source).executor) {
            ((CompletionCallback) ((ListenerDispatcher) source).listener).onComplete((AsyncResult) payload);
            return;
        }
    }

    /**
     * Tag 12: under the executor lock, passes the result's error to the failure listener, skipping
     * the call when no listener is set. The error goes through ConnectionCallback.checkNotNull
     * before the listener sees it.
     */
    private final void dispatchFailure() {
        synchronized (((ListenerDispatcher) source).executor) {
            FailureCallback callback = (FailureCallback) ((ListenerDispatcher) source).listener;
            if (callback != null) {
                Exception error = ((AsyncResult) payload).getError();
                ConnectionCallback.checkNotNull(error);
                callback.onFailure(error);
            }
        }
    }

    /**
     * Tag 13: under the executor lock, passes the result's value to the success listener if one is
     * set.
     */
    private final void dispatchSuccess() {
        synchronized (((ListenerDispatcher) source).executor) {
            SuccessCallback callback = (SuccessCallback) ((ListenerDispatcher) source).listener;
            if (callback != null) {
                callback.onSuccess(((AsyncResult) payload).getResult());
            }
        }
    }

    /**
     * Tag 17: drops one reference to the scanner session. Going below zero means more releases
     * than opens, and it throws. At zero, the native handle is closed under the scanner lock, a
     * close event carrying the scan type and mapped options is posted to the background executor,
     * and the session is marked inactive. Every call that does not throw clears the device
     * registry and bridge cache and completes the result with null, whatever the remaining count.
     */
    private final void releaseDetector() {
        ScannerSession scanner = (ScannerSession) payload;
        ResultSource resultSource = (ResultSource) source;
        // Example: with openCount 2, the first release leaves 1 and only clears the caches; the
        // second leaves 0 and closes the session.
        int remaining = scanner.openCount.decrementAndGet();
        if (remaining < 0) {
            throw new IllegalStateException();
        }
        if (remaining == 0) {
            synchronized (scanner) {
                scanner.nativeHandle.close();
                // A static flag, shared by all scanner sessions, set whenever any one of them
                // closes.
                ScannerSession.wasClosed = true;
                SessionHolder holder = new SessionHolder(4, false);
                // The thick flag picks which of the two scan types is reported with the close
                // event.
                ScanType scanType = scanner.thick ? ScanType.TYPE_THICK : ScanType.TYPE_THIN;
                ScanSession session = scanner.scanSession;
                holder.third = scanType;
                OptionsBuilder builder = new OptionsBuilder(5, false);
                builder.options = ScanOptionsMapper.map(scanner.options);
                holder.fourth = new ScanConfig(builder);
                AnnouncementEvent announcement = new AnnouncementEvent(holder, 0);
                ScanEvent event = ScanEvent.ON_DEVICE_BARCODE_CLOSE;
                String sessionId = session.getSessionId();
                BackgroundExecutor.INSTANCE.execute(new BackgroundTask(session, announcement, event, sessionId));
            }
            // Set outside the synchronized block, after the close event has been queued.
            scanner.active.set(false);
        }
        Device.registry.clear();
        BridgeCache.entries.clear();
        // Completes the source's result with null, so anything waiting on it sees the release as
        // done.
        resultSource.result.setResult(null);
    }

    @Override
    public final void run() {
        // Each case casts source and payload to the types its tag expects; every branch returns,
        // so none falls through into the next.
        switch (tag) {
            case 0:
                {
                    // Tag 0: waits for the payload to finish, then completes the applicator with
                    // its value or fails it.
                    ApplicatorBase applicator = (ApplicatorBase) source;
                    Object value;
                    try {
                        value = Driver.awaitDone((Awaitable) payload);
                    } catch (ExecutionException e) {
                        // Execution failures are unwrapped so the applicator sees the original
                        // exception; the wrapper itself is passed on only when its cause is null.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            applicator.fail(e);
                            return;
                        }
                        applicator.fail(cause);
                        return;
                    } catch (RuntimeException | Error e) {
                        applicator.fail(e);
                        return;
                    }
                    // Reached only when the wait returned normally.
                    applicator.complete(value);
                    return;
                }
            case 1:
                {
                    // Tag 1: hands the typeface to the holder's callback; with no callback set,
                    // the typeface is dropped.
                    FontCallback callback = (FontCallback) ((FontCallbackHolder) payload).callback;
                    if (callback != null) {
                        callback.onFontRetrieved((Typeface) source);
                    }
                    return;
                }
            // Tag 2: passes the source object to the payload receiver.
            case 2:
                ((Receiver) payload).accept(source);
                return;
            // Tag 3: waits for the payload without reacting to interrupts and reports the outcome
            // to the future's listener. Cancellation of the awaited work cancels the future
            // without interrupting it, and an execution failure reports its cause through onError.
            // A missing listener drops the result or error, and the finally block clears pending
            // on every path, including when the listener throws.
            case 3:
                try {
                    try {
                        ResultFutureBase future = (ResultFuture) source;
                        Object result = Driver.awaitUninterruptibly((Awaitable) payload);
                        ResultListener listener = future.listener;
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    } catch (CancellationException e) {
                        ((ResultFuture) source).cancel(false);
                    } catch (ExecutionException e) {
                        ResultFutureBase future = (ResultFuture) source;
                        Throwable cause = e.getCause();
                        ResultListener listener = future.listener;
                        if (listener != null) {
                            listener.onError(cause);
                        }
                    }
                } finally {
                    ((ResultFuture) source).pending = null;
                }
                return;
            // Tag 4: logs the entry id at debug level, then hands the entry to the tracker's
            // scheduler.
            case 4:
                {
                    ContractRecord logger = ContractRecord.get();
                    String logTag = DelayedWorkTracker.TAG;
                    CacheEntry entry = (CacheEntry) payload;
                    logger.debug(logTag, "Scheduling work " + entry.id);
                    ((DelayedWorkTracker) source).scheduler.schedule(entry);
                    return;
                }
            // Tag 5: records the provider as the holder's state and detaches the callback. This is
            // allowed once; a second call finds the state already set and throws.
            case 5:
                {
                    ProviderHolder holder = (ProviderHolder) payload;
                    ValueFuture provider = (ValueFuture) source;
                    if (holder.state != ProviderState.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    ProviderCallback callback;
                    // The callback is read and cleared in the same locked step that sets the
                    // state, so it is taken out exactly once.
                    synchronized (holder) {
                        callback = holder.callback;
                        holder.callback = null;
                        holder.state = provider;
                    }
                    // getClass() on a null reference throws NullPointerException, so this fails
                    // when no callback was registered.
                    callback.getClass();
                    return;
                }
            case 6:
                addResult();
                return;
            // Tag 7: for each key grouped under the aggregated barcode-detection event, turns that
            // key's recorded durations into a summary and posts it as a background event with the
            // group size and key. The summary holds the mean and the 0, 25, 50, 75 and 100
            // percentiles. The event's whole entry is removed once every key has been posted.
            case 7:
                {
                    ScanSession session = (ScanSession) payload;
                    HashMap counters = session.counters;
                    ScanEvent event = ScanEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                    GroupedValues grouped = (GroupedValues) counters.get(event);
                    if (grouped != null) {
                        for (Object key : (KeySet) grouped.keys()) {
                            Collection collection = (Collection) grouped.values.get(key);
                            // A key without a collection gets an empty local list, which is then
                            // wrapped in a group list view.
                            if (collection == null) {
                                collection = new ArrayList(3);
                            }
                            List list = (List) collection;
                            // Copies the key's values into a new list through a view that uses
                            // random access when the backing list supports it, so sorting the copy
                            // leaves the stored group in its original order.
                            ArrayList durations = new ArrayList<>(list instanceof RandomAccess
                                    ? new RandomAccessGroupList(grouped, key, list, null)
                                    : new GroupList(grouped, key, list, null));
                            // Sorted ascending before the percentiles are taken from it.
                            Collections.sort(durations);
                            SessionHolder stats = new SessionHolder(3, false);
                            // Example: durations 10, 20, 30 and 40 sum to 100, so the mean stored
                            // in third is 100 / 4 = 25; integer division drops any remainder.
                            long sum = 0L;
                            for (Long duration : (ArrayList<Long>) durations) {
                                sum += duration;
                            }
                            // Each value is masked with 0x7fffffffffffffff, which clears the sign
                            // bit so only non-negative longs are stored.
                            stats.third = sum / durations.size() & 0x7fffffffffffffffL;
                            stats.first = ScanSession.percentile(durations, 100.0) & 0x7fffffffffffffffL;
                            stats.sixth = ScanSession.percentile(durations, 75.0) & 0x7fffffffffffffffL;
                            stats.fifth = ScanSession.percentile(durations, 50.0) & 0x7fffffffffffffffL;
                            stats.fourth = ScanSession.percentile(durations, 25.0) & 0x7fffffffffffffffL;
                            stats.second = ScanSession.percentile(durations, 0.0) & 0x7fffffffffffffffL;
                            ScanSummary summary = new ScanSummary(stats);
                            int size = durations.size();
                            ActivityResultOptions options = (ActivityResultOptions) source;
                            WithdrawalRecord withdrawal = (WithdrawalRecord) key;
                            SessionHolder holder = new SessionHolder(4, false);
                            // The scan type comes from the thick flag of the scanner held in the
                            // options' target.
                            holder.third = ((ScannerSession) options.target).thick ? ScanType.TYPE_THICK : ScanType.TYPE_THIN;
                            PigGroupRecord record = new PigGroupRecord();
                            // The count is the number of durations for this key, with the sign bit
                            // cleared like the longs above.
                            record.count = size & 0x7fffffff;
                            record.withdrawal = withdrawal;
                            record.summary = summary;
                            holder.sixth = new ScanResult(record);
                            AnnouncementEvent announcement = new AnnouncementEvent(holder, 0);
                            String sessionId = session.getSessionId();
                            BackgroundExecutor.INSTANCE.execute(new BackgroundTask(session, announcement, event, sessionId));
                        }
                        counters.remove(event);
                    }
                    return;
                }
            case 8:
                cacheResource();
                return;
            case 9:
                applyMapping();
                return;
            case 10:
                runAndRelease();
                return;
            case 11:
                dispatchComplete();
                return;
            case 12:
                dispatchFailure();
                return;
            case 13:
                dispatchSuccess();
                return;
            // Tag 14: chains a continuation. The executor's then() turns the payload's value into
            // a new async result, and this dispatcher is registered on that result for success,
            // error and cancellation, all delivered on the main-thread executor. If then() throws,
            // the outcome is reported at once instead.
            case 14:
                {
                    ListenerDispatcher dispatcher = (ListenerDispatcher) source;
                    AsyncResult next;
                    try {
                        next = ((ActivityResultOptions) dispatcher.executor).then(((AsyncResult) payload).getResult());
                    } catch (AsyncFailure failure) {
                        // An AsyncFailure wrapping an Exception reports that inner exception; one
                        // wrapping an Error, or nothing, is reported itself.
                        if (failure.getCause() instanceof Exception) {
                            dispatcher.onFailure((Exception) failure.getCause());
                            return;
                        }
                        dispatcher.onFailure(failure);
                        return;
                    } catch (CancellationException e) {
                        // Cancellation is reported as cancelled rather than as a failure, because
                        // it is caught ahead of the general Exception handler.
                        dispatcher.onCanceled();
                        return;
                    } catch (Exception e) {
                        dispatcher.onFailure(e);
                        return;
                    }
                    MainThreadExecutor mainExecutor = AsyncExecutors.MAIN;
                    next.addResultListener(mainExecutor, dispatcher);
                    next.addErrorListener(mainExecutor, dispatcher);
                    // Cancellation is wired by enqueueing a separate dispatcher that wraps this
                    // one on the result's queue, after which drain() is called on the result.
                    ListenerDispatcher cancelDispatcher = new ListenerDispatcher(mainExecutor, (TaskCallbacks) dispatcher);
                    next.queue.enqueue(cancelDispatcher);
                    next.drain();
                    return;
                }
            // Tag 15: blocks on the reference queue while the tracked set is non-empty, clearing
            // each enqueued reference that is still in its registry.
            case 15:
                {
                    ReferenceQueue queue = (ReferenceQueue) payload;
                    while (!((Set) source).isEmpty()) {
                        try {
                            TrackedReference reference = (TrackedReference) queue.remove();
                            // remove() returns false when the registry no longer holds the
                            // reference; such references are skipped without being cleared.
                            if (!reference.registry.remove(reference)) {
                                continue;
                            }
                            reference.clear();
                            // getClass() throws NullPointerException if the reference's resource
                            // is null.
                            reference.resource.getClass();
                        } catch (InterruptedException e) {
                            // keep polling while references are still tracked
                        }
                    }
                    return;
                }
            // Tag 16: runs the callable and completes the source's result with its value. An
            // ErrorCodeException is stored as it is; any other Exception is wrapped in a new
            // ErrorCodeException with a fixed message and the original as its cause. Errors are
            // not caught and escape the runnable.
            case 16:
                {
                    Callable callable = (Callable) payload;
                    AsyncResult result = ((ResultSource) source).result;
                    Object value;
                    try {
                        value = callable.call();
                    } catch (ErrorCodeException e) {
                        result.setError(e);
                        return;
                    } catch (Exception e) {
                        result.setError(new ErrorCodeException("Internal error has occurred when executing ML Kit tasks", e));
                        return;
                    }
                    result.setResult(value);
                    return;
                }
            case 17:
                releaseDetector();
                return;
            // Tag 18: runs the source while the current thread is marked as the queue's runner,
            // then clears the mark and drains the queue, on success and failure alike.
            case 18:
                {
                    WriteQueue writeQueue = (WriteQueue) payload;
                    AtomicReference runner = (AtomicReference) writeQueue.runner;
                    // getAndSet claims the runner slot atomically; if another thread already holds
                    // it, the queue is being run concurrently and this run is rejected.
                    if ((Thread) runner.getAndSet(Thread.currentThread()) != null) {
                        throw new IllegalStateException();
                    }
                    Runnable runnable = (Runnable) source;
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        // On failure, the runner is cleared and the queue drained before
                        // rethrowing. A second failure during that cleanup is attached as
                        // suppressed, so the original exception stays the one thrown.
                        try {
                            runner.set(null);
                            writeQueue.drain();
                        } catch (Throwable cleanupError) {
                            t.addSuppressed(cleanupError);
                        }
                        throw t;
                    }
                    // Same cleanup order as the failure path: clear the runner first, then drain.
                    runner.set(null);
                    writeQueue.drain();
                    return;
                }
            // Tag 19: delivers a value for the wrapper through its dispatcher, then sets the
            // wrapper's state to 3 on every path. A cancelled wrapper, or one that is not the
            // dispatcher's pending owner, just dispatches; if it was the active wrapper, it also
            // clears active and drains the dispatcher.
            case 19:
                {
                    CallbackWrapper wrapper = (CallbackWrapper) source;
                    Object value = payload;
                    if (wrapper.cancelled.get()) {
                        ResultDispatcher dispatcher = wrapper.dispatcher;
                        dispatcher.dispatch(value);
                        if (dispatcher.active == wrapper) {
                            SystemClock.uptimeMillis();
                            dispatcher.active = null;
                            dispatcher.drain();
                        }
                    } else {
                        ResultDispatcher dispatcher = wrapper.dispatcher;
                        // When this wrapper is the pending owner, a locked dispatcher still gets
                        // an ordinary dispatch, while an unlocked one has pendingOwner cleared and
                        // the value passed to emit() instead.
                        if (dispatcher.pendingOwner != wrapper) {
                            dispatcher.dispatch(value);
                            if (dispatcher.active == wrapper) {
                                SystemClock.uptimeMillis();
                                dispatcher.active = null;
                                dispatcher.drain();
                            }
                        } else if (dispatcher.locked) {
                            dispatcher.dispatch(value);
                        } else {
                            SystemClock.uptimeMillis();
                            dispatcher.pendingOwner = null;
                            dispatcher.emit(value);
                        }
                    }
                    wrapper.state = 3;
                    return;
                }
            // Tag 20: the source is the queue and the payload is the record to enqueue.
            case 20:
                ((JobQueue) source).enqueue((ObservationFlagsRecord) payload);
                return;
            // Tag 21: roles are reversed from tag 20; the payload is the queue and the source is
            // the job.
            case 21:
                ((JobQueue) payload).enqueue((MainThreadJob) source);
                return;
            // Tag 22: runs tasks from a bounded dispatcher in a loop on this thread. A task that
            // throws is reported and does not stop the loop.
            case 22:
                {
                    // ranCount counts tasks that had a successor. For example, with a first task
                    // plus 20 queued ones, tasks 1 to 16 run here, task 17 is left in payload, and
                    // the re-dispatched run starts with it.
                    int ranCount = 0;
                    BoundedDispatcher dispatcher;
                    do {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable t) {
                            ErrorReporter.report(EmptyContext.INSTANCE, t);
                        }
                        dispatcher = (BoundedDispatcher) source;
                        Runnable next = dispatcher.takeNextTask();
                        // No more work: the loop ends and nothing is dispatched again.
                        if (next == null) {
                            return;
                        }
                        // The next task is stored in payload before the count check, so when the
                        // limit is reached that task is still held here and runs first once this
                        // runnable is dispatched again.
                        payload = next;
                    } while (++ranCount < 16);
                    // after 16 tasks in a row, hand the rest back to the dispatcher
                    TaskDispatcher target = dispatcher.dispatcher;
                    // getClass() throws NullPointerException if the dispatcher has no target.
                    target.getClass();
                    target.dispatch(dispatcher, this);
                    return;
                }
            // Tag 23: applies a finished list diff, but only if the buffer's generation still
            // matches the context's; otherwise the stale result is dropped untouched. The new list
            // is installed along with an unmodifiable view of it. The diff is then replayed as
            // batched notifications to the buffer's target, and the buffer is released.
            case 23:
                {
                    DiffContext context = (DiffContext) source;
                    OutputBuffer buffer = (OutputBuffer) context.state;
                    if (buffer.generation == context.generation) {
                        buffer.unmodifiable = Collections.unmodifiableList(buffer.current = (List) context.list);
                        DiffResult result = (DiffResult) payload;
                        io.sentry.util.l_2 target = buffer.target;
                        // The batch merges consecutive events of the same kind into one range.
                        // dispatchLastEvent() flushes the pending event before a different kind
                        // starts, and once more at the end.
                        BatchingUpdate batch = new BatchingUpdate(target);
                        // Holds moves whose other half has not been reached yet. Each entry stores
                        // a position measured from the end of the list, so it stays correct as
                        // later inserts and removals change the size.
                        ArrayDeque postponed = new ArrayDeque<>();
                        ArrayList snakes = (ArrayList) result.snakes;
                        // currentSize tracks the list size as updates are applied; oldPos and
                        // newPos start at the ends of the old and new lists and move backwards.
                        int snakeIndex = snakes.size() - 1;
                        int currentSize = result.oldSize;
                        int newPos = result.newSize;
                        int oldPos = currentSize;
                        // walk the snakes from last to first, emitting removals, insertions, moves and changes
                        while (snakeIndex >= 0) {
                            Snake snake = (Snake) snakes.get(snakeIndex);
                            int snakeOld = snake.oldPos;
                            int snakeSize = snake.size;
                            // Items between a snake's end and the current positions lie outside
                            // any match, so they are removals on the old side and insertions on
                            // the new side.
                            int oldEnd = snakeOld + snakeSize;
                            int snakeNew = snake.newPos;
                            int newEnd = snakeNew + snakeSize;
                            int[] oldFlags;
                            io.sentry.util.l_2 callback;
                            // Re-reads the flag arrays and callback on each pass, and leaves once
                            // oldPos has come down to the snake's end.
                            while (true) {
                                oldFlags = (int[]) result.oldFlags;
                                callback = (io.sentry.util.l_2) result.callback;
                                if (oldPos <= oldEnd) {
                                    break;
                                }
                                oldPos--;
                                int flags = oldFlags[oldPos];
                                // Either of bits 4 and 8 marks an item paired with one on the
                                // other side, and flags >> 4 holds the partner's position. For
                                // example, flags 0x35 gives partner 3, and since bit 4 is set the
                                // item also changed.
                                if ((flags & 0xc) != 0) {
                                    int matchPos = flags >> 4;
                                    PostponedUpdate update = DiffResult.findMatch(postponed, matchPos, false);
                                    // If the insertion half was already seen, this is a move: its
                                    // stored distance from the end is turned back into an index,
                                    // e.g. currentSize 10 and posInOwner 2 give 10 - 2 - 1 = 7.
                                    if (update != null) {
                                        int movedTo = currentSize - update.posInOwner - 1;
                                        batch.onMoved(oldPos, movedTo);
                                        if ((flags & 4) != 0) {
                                            callback.x(oldPos, matchPos);
                                            batch.onChanged(movedTo, 1, null);
                                        }
                                    } else {
                                        // Otherwise the removal half is postponed with its
                                        // distance from the end; e.g. oldPos 7 in a list of 10
                                        // stores 2.
                                        postponed.add(new PostponedUpdate(oldPos, currentSize - oldPos - 1, true));
                                    }
                                } else {
                                    int position;
                                    // A plain removal extends the pending removal run when that
                                    // run starts at oldPos or oldPos + 1, moving the run's start
                                    // down. For example, a run at 5 with count 1 becomes a run at
                                    // 4 with count 2 when item 4 is removed.
                                    if (batch.type == 2 && (position = batch.position) >= oldPos && position <= oldPos + 1) {
                                        batch.count++;
                                        batch.position = oldPos;
                                    } else {
                                        batch.dispatchLastEvent();
                                        batch.position = oldPos;
                                        batch.count = 1;
                                        batch.type = 2;
                                    }
                                    // Each plain removal shrinks the tracked size by one.
                                    currentSize--;
                                }
                            }
                            while (newPos > newEnd) {
                                newPos--;
                                int flags = ((int[]) result.newFlags)[newPos];
                                // The same pairing test applies to new-side items; an unmatched
                                // half is postponed with its distance from the end measured at
                                // oldPos.
                                if ((flags & 0xc) != 0) {
                                    int matchPos = flags >> 4;
                                    PostponedUpdate update = DiffResult.findMatch(postponed, matchPos, true);
                                    if (update == null) {
                                        postponed.add(new PostponedUpdate(newPos, currentSize - oldPos, false));
                                        continue;
                                    }
                                    // When found, the earlier removal is replayed as a move from
                                    // its recovered index to oldPos, plus a change when bit 4 is
                                    // set.
                                    batch.onMoved(currentSize - update.posInOwner - 1, oldPos);
                                    if ((flags & 4) != 0) {
                                        callback.x(matchPos, newPos);
                                        batch.onChanged(oldPos, 1, null);
                                    }
                                    continue;
                                }
                                int position = batch.position;
                                int count = batch.count;
                                // A plain insertion at oldPos extends a pending insertion run when
                                // oldPos lies within the run or right after it; e.g. a run at 3
                                // with count 2 takes an insertion at 3, 4 or 5.
                                if (batch.type == 1 && oldPos >= position && oldPos <= position + count) {
                                    batch.count = count + 1;
                                    batch.position = Math.min(oldPos, position);
                                } else {
                                    batch.dispatchLastEvent();
                                    batch.position = oldPos;
                                    batch.count = 1;
                                    batch.type = 1;
                                }
                                // Each plain insertion grows the tracked size by one.
                                currentSize++;
                            }
                            oldPos = snake.oldPos;
                            int oldIndex = oldPos;
                            int newIndex = snakeNew;
                            // Inside a snake, items stay in place; a low flag value of exactly 2
                            // marks one whose contents changed, reported as a single-item change
                            // at its old index.
                            for (int i = 0; i < snakeSize; i++) {
                                if ((oldFlags[oldIndex] & 0xf) == 2) {
                                    callback.x(oldIndex, newIndex);
                                    batch.onChanged(oldIndex, 1, null);
                                }
                                oldIndex++;
                                newIndex++;
                            }
                            snakeIndex--;
                            // The next, earlier snake is processed from this snake's start on both
                            // sides.
                            newPos = snakeNew;
                        }
                        batch.dispatchLastEvent();
                        // Released only on the matching-generation path; a stale result returns
                        // without touching the buffer.
                        buffer.release();
                    }
                    return;
                }
            // Tag 24: tells the job service that the job in the source parameters is done, passing
            // false so the platform does not reschedule it.
            case 24:
                {
                    int jobId = JobInfoSchedulerService.Q;
                    ((JobInfoSchedulerService) payload).jobFinished((JobParameters) source, false);
                    return;
                }
            // Tag 25: stores the source as the callbacks' target.
            case 25:
                ((RecreationLifecycleCallbacks) payload).target = source;
                return;
            // Tag 26: removes the callbacks from the application, so they stop receiving activity
            // lifecycle events.
            case 26:
                ((Application) payload).unregisterActivityLifecycleCallbacks((RecreationLifecycleCallbacks) source);
                return;
            // Tag 27: stops the activity identified by the source token through a reflected method
            // called on the payload object. The variant taking a reason string is used when it was
            // found; otherwise the two-argument variant is used.
            case 27:
                try {
                    Method performStopWithReason = RecreatorReflection.performStopWithReason;
                    Object token = source;
                    Object activityThread = payload;
                    if (performStopWithReason != null) {
                        performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorReflection.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // only the platform's own "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    // Any other failure, such as a reflection error or an exception thrown inside
                    // the invoked method, is logged and swallowed. A RuntimeException that fails
                    // the class and message test above is dropped without logging.
                    H_2.d("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            // Tag 28: fills the pig detail view model from two queries over the pigs selected by
            // the payload query. Both run in one database session, which is ended once at the end.
            case 28:
                {
                    PigDetailViewModel2 viewModel = (PigDetailViewModel2) source;
                    // First query: pig observations restricted to the types disease and trauma,
                    // joined to their treatments and grouped per observation, selecting treatment
                    // and pig counts plus the first treatment of each group.
                    Query finishedObservations = DatabaseTables.PIG_OBSERVATIONS.filterPigObservationsFinished().ensureObservationsJoined();
                    SqlFilter typeFilter = new SqlFilter("observations", "type");
                    ListBuilder types = ListBuilders.newBuilder();
                    types.add("disease");
                    types.add("trauma");
                    typeFilter.inValues(ListBuilders.build(types));
                    Query typedObservations = finishedObservations.having(new SqlFilter[]{typeFilter});
                    Query joinedObservations = new PigObservationQuery(QueryTables.ensureTable(typedObservations, "pigObservations"), 12)
                            .joinPigObservationsToObservations();
                    // Limits the observations to pigs whose _id is returned by the payload query,
                    // used here as a subquery.
                    SqlFilter pigFilter = new SqlFilter("pigObservations", "pigId");
                    String[] idColumns = {"_id"};
                    Query pigQuery = (PigQuery) payload;
                    pigFilter.inSubquery(pigQuery.addTableColumns("pigs", false, idColumns));
                    JoinableQuery withTreatments = joinedObservations.having(new SqlFilter[]{pigFilter})
                            .leftJoinWhere("pigTreatments",
                            e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id"),
                            e0_2.z("pigTreatments", "finishedAt"));
                    TreatmentQuery treatments = DatabaseTables.TREATMENTS.asQuery();
                    Query observationSummary = (Query) ((Query) withTreatments).leftJoinSubqueryEq(treatments, "treatments", "_id", "pigTreatments", "treatmentId");
                    observationSummary.addGroupBy("pigObservations", "observationId");
                    Query ordered = observationSummary.withLimit(null, "COUNT(DISTINCT pigObservations.pigId)", 2, false)
                            .withLimit("pigObservations", "finishedAt", 2, false)
                            .withLimit("defaultObservationTranslations", "name", 1, false)
                            .withLimit("treatments", "treatment_name_translation", 1, false);
                    ordered.appendTableColumns("pigObservations", false, "observationId");
                    ordered.appendTableColumns("defaultObservationTranslations", false, "name");
                    Query summaryQuery = ordered.addTableColumns(null, false, "COUNT(DISTINCT treatments._id) treatmentCount")
                            .addTableColumns(null, false, "MIN(pigTreatments.treatmentId) firstTreatmentId")
                            .addTableColumns(null, false, "MIN(treatments.treatment_name_translation) firstTreatmentTranslation")
                            .addTableColumns(null, false, "COUNT(DISTINCT pigObservations.pigId) pigCount");
                    DatabaseSession session = DatabaseManager.openSession();
                    try (Cursor cursor = summaryQuery.queryAll(session)) {
                        // Cleared before refilling, so a rerun replaces the list instead of
                        // appending to it.
                        viewModel.pigList.clear();
                        while (cursor.moveToNext()) {
                            ObservableList pigList = viewModel.pigList;
                            SyncRecord record = new SyncRecord();
                            record.timestamp = cursor.getLong(0);
                            record.label = cursor.getString(1);
                            // Columns 3 and 4 are read only when column 2 equals 1; for any other
                            // value, the note is left unset.
                            if ((record.index = cursor.getInt(2)) == 1) {
                                CursorValues.readLong(cursor, 3);
                                record.note = cursor.getString(4);
                            }
                            record.amount = cursor.getInt(5);
                            pigList.add(record);
                        }
                        // Published after the loop, so observers see only the final count.
                        viewModel.heatLiveData.setValue(viewModel.pigList.size());
                    } catch (RuntimeException e) {
                        H_2.d("HIVM", "Could not load pig group info", e);
                    }
                    // Second query: drug administrations joined to drugs, pig treatments and pig
                    // observations, then left-joined to observation and treatment names. It is
                    // limited to the payload's pigs and to createdAt at or after
                    // CursorValues.periodStart(1, 1), and grouped by drug, treatment and
                    // observation.
                    JoinableQuery drugJoins = ((Query) ((Query) DatabaseTables.DRUG_ADMINISTRATIONS.join("drugs", "_id", "drugAdministrations", "drugId"))
                            .join("pigTreatments", "_id", "drugAdministrations", "pigTreatmentId"))
                            .join("pigObservations", "_id", "pigTreatments", "pigObservationId");
                    ObservationQuery observations = DatabaseTables.OBSERVATIONS.observationQuery();
                    JoinableQuery withObservations = ((Query) drugJoins).leftJoinSubqueryEq(observations, "observations", "_id", "pigObservations", "observationId");
                    TreatmentQuery treatmentNames = DatabaseTables.TREATMENTS.asQuery();
                    JoinableQuery withTreatmentNames = ((Query) withObservations).leftJoinSubqueryEq(treatmentNames, "treatments", "_id", "pigTreatments", "treatmentId");
                    SqlFilter administeredPigFilter = new SqlFilter("drugAdministrations", "pigId");
                    administeredPigFilter.inSubquery(pigQuery.addTableColumns("pigs", false, new String[]{"_id"}));
                    SqlFilter createdFilter = new SqlFilter("drugAdministrations", "createdAt");
                    createdFilter.atLeast(CursorValues.periodStart(1, 1));
                    SqlFilter[] administrationFilters = {administeredPigFilter, createdFilter};
                    Query administrationQuery = (Query) withTreatmentNames;
                    ArrayList whereArgs = (ArrayList) administrationQuery.whereArgs;
                    // The two filters are appended directly onto the query's existing where clause
                    // and argument list.
                    Query.appendConditions((StringBuilder) administrationQuery.whereClause, whereArgs, administrationFilters, true);
                    administrationQuery.addGroupBy("drugs", "_id");
                    administrationQuery.addGroupBy("treatments", "_id");
                    administrationQuery.addGroupBy("observations", "_id");
                    administrationQuery.appendTableColumns("drugs", false, "_id", "name", "treatmentType");
                    administrationQuery.appendTableColumns("treatments", false, "treatment_name_translation");
                    administrationQuery.appendTableColumns("observations", false, "name");
                    Query countedQuery = administrationQuery.addTableColumns(null, false, "COUNT(*)", "COUNT(DISTINCT drugAdministrations.pigId)",
                            "MAX(drugAdministrations.createdAt)");
                    countedQuery.appendTableColumns("drugAdministrations", false, "drugBatchNumber", "metadata");
                    Query latestQuery = countedQuery.withLimit("drugAdministrations", "createdAt", 2, false);
                    try (Cursor cursor = latestQuery.queryAll(session)) {
                        ObservableList administrations = viewModel.administrations;
                        ObservableList vaccinations = viewModel.vaccinations;
                        // Both lists are cleared before any row is read, so each run replaces
                        // their contents.
                        administrations.clear();
                        vaccinations.clear();
                        while (cursor.moveToNext()) {
                            ApiActionData action = new ApiActionData();
                            cursor.getLong(0);
                            action.drugName = cursor.getString(1);
                            String treatmentType = cursor.getString(2);
                            action.treatmentName = cursor.getString(3);
                            action.observationName = cursor.getString(4);
                            action.administrationCount = cursor.getInt(5);
                            action.pigCount = cursor.getInt(6);
                            // Column 7 may be null, so it is read as a nullable long before
                            // conversion.
                            action.lastAdministeredAt = CursorValues.toTimestamp(CursorValues.readNullableLong(cursor, 7));
                            action.batchNumber = cursor.getString(8);
                            String metadata = cursor.getString(9);
                            // Metadata that is not valid JSON is logged and left unset; the row is
                            // still added.
                            if (metadata != null) {
                                try {
                                    action.metadata = new JSONObject(metadata);
                                } catch (JSONException e) {
                                    H_2.c("HIVM", "Could not parse metadata: " + metadata);
                                }
                            }
                            // Rows whose treatment type matches vaccination go into both lists;
                            // every row goes into administrations.
                            if (StringChecks.sameText(treatmentType, "vaccination", true)) {
                                vaccinations.add(action);
                            }
                            viewModel.administrations.add(action);
                        }
                    } catch (RuntimeException e) {
                        H_2.d("HIVM", "Could not load pig group info", e);
                    } finally {
                        // Ends the session for both queries. A failure in the first query is
                        // logged and the second still runs.
                        session.end(false);
                    }
                    return;
                }
            // Any other tag: counts the transport's pigs in one aggregate query and publishes
            // total, male, female and neutered counts. Full neuters are pigs with neuteredAt set;
            // partial neuters have partiallyNeuteredAt set but no neuteredAt.
            default:
                {
                    Transport transport = (Transport) payload;
                    DatabaseSession session = DatabaseManager.openSession();
                    try (Cursor cursor = GroupInfoQueries.selectCounts(transport.buildPigQuery(true),
                                    new String[]{"pigGroupInfo_totalCount", "pigGroupInfo_maleCount",
                                    "pigGroupInfo_femaleCount"}, null)
                            .addTableColumns(null, false,
                                    new String[]{"SUM(pigs.neuteredAt IS NOT NULL) AS transportInfo_fullNeuterCount"})
                            .addTableColumns(null, false,
                                    "SUM(pigs.partiallyNeuteredAt IS NOT NULL AND pigs.neuteredAt IS NULL) AS transportInfo_partialNeuterCount")
                            .queryAll(session)) {
                        // The aggregate should return one row. With none, the total is taken as
                        // zero and the other counts keep their previous values.
                        boolean hasRow = cursor.moveToFirst();
                        TransportViewModel viewModel = (TransportViewModel) source;
                        int totalCount;
                        if (hasRow) {
                            totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
                            viewModel.maleCount.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
                            viewModel.femaleCount.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
                            viewModel.fullNeuterCount.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("transportInfo_fullNeuterCount")));
                            viewModel.partialNeuterCount.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("transportInfo_partialNeuterCount")));
                        } else {
                            H_2.c("Tailboard-VM", "Cursor did not contain any rows!");
                            totalCount = 0;
                        }
                        // Adds the transport's counted tags to the database total; e.g. 40 pigs
                        // and 3 tags publish 43.
                        int pigCount = totalCount + transport.getTags().count(null);
                        viewModel.pigCount.setValue(pigCount);
                    } catch (RuntimeException e) {
                        H_2.d("Tailboard-VM", "Could not load pig group info", e);
                    } finally {
                        // Ends the session whether the query succeeded, returned no row or threw.
                        session.end(false);
                    }
                    return;
                }
        }
    }

    /**
     * Tag 0 shows the class name and the applicator; other tags use the default object text.
     */
    @Override
    public String toString() {
        switch (tag) {
            case 0:
                return TaskRunnable.class.getSimpleName() + "," + (ApplicatorBase) source;
            default:
                return super.toString();
        }
    }

    /**
     * Builds a tag 7 job: the session becomes the payload whose counters are summarised, and the
     * options become the source whose target holds the scanner.
     */
    public TaskRunnable(ScanSession session, ActivityResultOptions options) {
        tag = 7;
        ScanEvent event = ScanEvent.UNKNOWN_EVENT;
        payload = session;
        source = options;
    }

    /**
     * General constructor. Here payload comes first, while the four-argument constructor takes
     * source first.
     */
    public TaskRunnable(Object payload, int tag, Object source) {
        this.tag = tag;
        this.payload = payload;
        this.source = source;
    }
}
