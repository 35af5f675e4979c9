/*
 * Packs many unrelated deferred jobs into one Runnable. The kind chosen at construction selects a
 * branch of run, and that branch casts target to the type it needs, so a kind paired with the
 * wrong target fails with ClassCastException. The branches cover fragment view-model updates,
 * closing camera surfaces and capture resources, one frame of spring animations, loading emoji
 * font metadata, and retrying recorder setup. Others restore child fragment state, dispatch
 * process lifecycle events, tear down a Bluetooth GATT scale connection, delete stale files and
 * purge an executor. The animation branch posts a further frame callback while animations remain.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;

import eu.renrinex.android.fragment.WeaningPrepareFragment;
import eu.renrinex.android.fragment.WeaningRoomListFragment;

import app.activity.Dispatcher;
import app.activity.PendingRunnable;
import app.animation.AnimationFrameCallback;
import app.animation.AnimationHandler;
import app.animation.DurationScaleListener;
import app.animation.SpringAnimator;
import app.animation.SpringModel;
import app.bindings.FileCleaner;
import app.bindings.TraceNames;
import app.bindings.TypefaceFileUtils;
import app.camera.CameraDispatchRunnable;
import app.camera.CaptureCoordinator;
import app.camera.DeviceSet;
import app.camera.SessionHolder;
import app.camera.TapQueue;
import app.capture.CloseAction;
import app.collection.LongArrayMap;
import app.concurrent.FutureCompleter;
import app.core.DispatchRunnable;
import app.core.PendingAction;
import app.databinding.adapters.SurfaceSession;
import app.core.SurfaceTracker;
import app.db.ModelFinder;
import app.emoji.FontRequestLoader;
import app.emoji.MetadataListReader;
import app.emoji.MetadataLoaderCallback;
import app.fonts.FetchedFont;
import app.fonts.TypefaceCreator;
import app.group.PigGroupRecord;
import app.host.FragmentHost;
import app.host.HostFragment;

import app.metrics.MetricsHolder;
import app.model.Pig;
import app.physics.SpringState;
import app.recorder.RecordSetupState;
import app.recorder.RecorderHost;
import app.recorder.VideoSetup;
import app.support.TimeProvider;
import app.surface.SurfaceEdge;
import app.surface.SurfaceHolder;
import app.surface.SurfaceMap;
import app.surface.SurfaceOwner;
import app.surface.SurfaceResource;
import app.task.CancellableJob;
import app.tasks.TaskQueue;
import app.util.EmojiMetadataRepo;
import app.util.FrameCallbackProvider;
import app.cache.holder.MultiTypeHolder;
import app.util.ObjectTriple;
import app.viewmodel.EmptyStateViewModel;
import app.viewmodel.RoomSelectionViewModel;
import app.viewmodel.WeaningPrepareViewModel;
import app.work.ScheduledWork;
import scale.reader.GattScaleReader;
import scale.reader.ConnectTimeoutTask;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import io.sentry.Sentry;
import io.sentry.android.core.ANRWatchDog;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch of run: values 0 to 28 have their own cases, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * The object each branch acts on, cast to the type that branch expects; a mismatch throws
     * ClassCastException only when run executes.
     */
    public final Object target;

    public DispatchRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Loop index used only by the file-deletion branch, kind 25.
        int i = 0;
        switch (this.kind) {
            case 0: {
                WeaningPrepareFragment fragment = (WeaningPrepareFragment) this.target;
                PigGroupRecord group = ((WeaningPrepareViewModel) fragment.viewModelLazy.getValue()).group;
                Pig pig;
                // The first pig returned by the group's finder is used. With no group, pig stays
                // null and that null is still posted below.
                if (group != null) {
                    ModelFinder finder = group.pigs().finder();
                    pig = (Pig) finder.first(finder);
                } else {
                    pig = null;
                }
                View rootView = fragment.getView();
                if (rootView != null) {
                    // Posting to the root view defers the follow-up DispatchRunnable of kind 24 to
                    // the view's message queue. With no view, nothing is posted and the pig is
                    // dropped.
                    rootView.post(new DispatchRunnable(fragment, 24, pig));
                }
                return;
            }
            case 1: {
                WeaningRoomListFragment fragment = (WeaningRoomListFragment) this.target;
                // A non-null selection clears the empty-state text; without a selection the text
                // is set from the string resource.
                boolean hasSelection = ((RoomSelectionViewModel) fragment.selectionViewModelLazy.getValue()).getSelection() != null;
                ((EmptyStateViewModel) fragment.emptyStateViewModelLazy.getValue()).emptyText.setValue(hasSelection ? null : fragment.getString(2131888309));
                return;
            }
            case 2: {
                CancellableJob job = (CancellableJob) this.target;
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 3:
                ((SurfaceResource) this.target).close();
                return;
            case 4: {
                SurfaceOwner surfaceOwner = (SurfaceOwner) this.target;
                // closed is set before update is called, so the update already sees the owner as
                // closed.
                surfaceOwner.closed = true;
                surfaceOwner.update();
                return;
            }
            case 5:
                ((PendingAction) this.target).execute();
                return;
            case 6:
                ((DeviceSet) this.target).release();
                return;
            case 7: {
                // Releases every edge in the tracker's surface map; a null map is skipped.
                AbstractMap surfaces = (SurfaceMap) ((SurfaceTracker) this.target).surfaces;
                if (surfaces != null) {
                    for (SurfaceEdge edge : (Collection<SurfaceEdge>) surfaces.values()) {
                        edge.release();
                    }
                }
                return;
            }
            case 8: {
                CloseAction closeAction = (CloseAction) this.target;
                // The flag is set before tryClose is called, so tryClose sees it.
                closeAction.closed = true;
                closeAction.tryClose();
                return;
            }
            case 9: {
                // Same release loop as kind 7, over the capture coordinator's map.
                AbstractMap surfaces = (SurfaceMap) ((CaptureCoordinator) this.target).surfaces;
                if (surfaces != null) {
                    for (SurfaceEdge edge : (Collection<SurfaceEdge>) surfaces.values()) {
                        edge.release();
                    }
                }
                return;
            }
            case 10: {
                ActivityHost activityHost = ((AnimationHandler) this.target).owner;
                // Runs one frame for every registered spring animation. Two clock reads are taken:
                // uptimeMillis becomes each animation's frame time, and currentTime is compared
                // with any delayed start recorded in lastRunTimes.
                long uptimeMillis = SystemClock.uptimeMillis();
                AnimationHandler animationHandler = (AnimationHandler) activityHost.handler;
                long currentTime = SystemClock.uptimeMillis();
                int index = 0;
                ArrayList animations;
                while (true) {
                    // The list and its size are read again on every pass, so animations appended
                    // during notify callbacks are stepped in this same frame.
                    animations = animationHandler.animations;
                    if (index >= animations.size()) {
                        break;
                    }
                    SpringAnimator animation = (SpringAnimator) animations.get(index);
                    delayed: {
                        // Finished animations leave a null slot in the list rather than being
                        // removed, so null entries are skipped here.
                        if (animation != null) {
                            LongArrayMap lastRunTimes = animationHandler.lastRunTimes;
                            Long startTime = (Long) lastRunTimes.get(animation);
                            if (startTime != null) {
                                // A recorded time not yet reached means the start is still
                                // delayed: the animation is skipped this frame and its entry is
                                // kept. Once the time has passed, the entry is removed and the
                                // animation runs normally.
                                if (startTime >= currentTime) {
                                    break delayed;
                                }
                                lastRunTimes.remove(animation);
                            }
                            long lastFrameTime = animation.lastFrameTime;
                            // A zero lastFrameTime marks the first frame. The time is recorded and
                            // the current value is reported without stepping the spring.
                            if (lastFrameTime == 0L) {
                                animation.lastFrameTime = uptimeMillis;
                                animation.notifyUpdate(animation.value);
                            } else {
                                animation.lastFrameTime = uptimeMillis;
                                float durationScale = SpringAnimator.getHandler().durationScale;
                                // Elapsed time is divided by the animator duration scale, so 16 ms
                                // at scale 0.5 gives a 32 ms step. A scale of 0 gives 2147483647
                                // ms, so the spring is stepped as if a very long time had passed.
                                long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                                boolean finished;
                                // A pending reset jumps straight to the final position, applying
                                // any queued final position first, sets velocity to zero and ends
                                // the animation.
                                if (animation.pendingReset) {
                                    float pendingFinal = animation.pendingFinal;
                                    if (pendingFinal != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = pendingFinal;
                                        animation.pendingFinal = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    animation.pendingReset = false;
                                    finished = true;
                                } else {
                                    // A queued final position is applied halfway through the step;
                                    // Float.MAX_VALUE means none is queued. The first half moves
                                    // toward the old target and the second half toward the new
                                    // one. For example, a 33 ms step becomes two 16 ms steps,
                                    // because the halves use integer division.
                                    if (animation.pendingFinal != Float.MAX_VALUE) {
                                        SpringModel spring = animation.spring;
                                        double value = animation.value;
                                        float velocity = animation.velocity;
                                        long halfDelta = deltaTime / 2L;
                                        SpringState step = spring.step(value, velocity, halfDelta);
                                        SpringModel spring2 = animation.spring;
                                        spring2.finalPosition = animation.pendingFinal;
                                        animation.pendingFinal = Float.MAX_VALUE;
                                        SpringState step2 = spring2.step(step.value, step.velocity, halfDelta);
                                        animation.value = step2.value;
                                        animation.velocity = step2.velocity;
                                    } else {
                                        SpringState step = animation.spring.step(animation.value, animation.velocity, deltaTime);
                                        animation.value = step.value;
                                        animation.velocity = step.velocity;
                                    }
                                    // The value is clamped to the range from -Float.MAX_VALUE to
                                    // Float.MAX_VALUE before the settle test.
                                    float value = animation.value = Math.min(animation.value = Math.max(animation.value, -3.4028235E38F),
                                            Float.MAX_VALUE);
                                    float velocity = animation.velocity;
                                    SpringModel spring = animation.spring;
                                    // The spring has settled only when the speed is under
                                    // velocityThreshold and the distance to the final position is
                                    // under valueThreshold. It is then snapped exactly onto the
                                    // final position with zero velocity.
                                    if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(value - (float) spring.finalPosition) < spring.valueThreshold)) {
                                        finished = false;
                                    } else {
                                        animation.value = (float) animation.spring.finalPosition;
                                        animation.velocity = 0.0F;
                                        finished = true;
                                    }
                                }
                                // Listeners get the clamped value on every stepped frame,
                                // including the last one.
                                animation.notifyUpdate(animation.value = Math.max(animation.value = Math.min(animation.value, Float.MAX_VALUE), -3.4028235E38F));
                                if (finished) {
                                    animation.running = false;
                                    AnimationHandler handler = SpringAnimator.getHandler();
                                    handler.lastRunTimes.remove(animation);
                                    ArrayList handlerAnimations = handler.animations;
                                    int indexOf = handlerAnimations.indexOf(animation);
                                    if (indexOf >= 0) {
                                        // The slot is nulled instead of removed so the indices of
                                        // the outer loop stay valid; needsCleanup requests the
                                        // compaction that runs after the loop.
                                        handlerAnimations.set(indexOf, null);
                                        handler.needsCleanup = true;
                                    }
                                    // Resetting lastFrameTime and startValueSet lets a later start
                                    // go through the first-frame path again.
                                    animation.lastFrameTime = 0L;
                                    animation.startValueSet = false;
                                    ArrayList listeners = animation.listeners;
                                    for (int listenerIndex = 0; listenerIndex < listeners.size(); listenerIndex++) {
                                        if (listeners.get(listenerIndex) != null) {
                                            // A registered end listener is not of the expected type.
                                            listeners.get(listenerIndex).getClass();
                                            throw new ClassCastException();
                                        }
                                    }
                                    // Null entries are removed from the end backwards, so a
                                    // removal never shifts an entry that is still to be checked.
                                    for (int listenerIndex = listeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                        if (listeners.get(listenerIndex) == null) {
                                            listeners.remove(listenerIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    index++;
                }
                if (animationHandler.needsCleanup) {
                    // Compaction also runs back to front, for the same reason.
                    for (int position = animations.size() - 1; position >= 0; position--) {
                        if (animations.get(position) == null) {
                            animations.remove(position);
                        }
                    }
                    // With no animations left on API 33 or later, the duration-scale listener is
                    // unregistered and its holder is cleared, so it is not kept registered while
                    // idle.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        MultiTypeHolder scaleHolder = animationHandler.scaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.value);
                        scaleHolder.value = null;
                    }
                    animationHandler.needsCleanup = false;
                }
                // While any animation remains, a frame callback wrapping frameRunnable is posted
                // to the Choreographer for the next frame. With none left, no further frame is
                // requested.
                if (animations.size() > 0) {
                    FrameCallbackProvider provider = animationHandler.provider;
                    AnimationFrameCallback frameCallback = new AnimationFrameCallback(animationHandler.frameRunnable);
                    ((Choreographer) provider.target).postFrameCallback(frameCallback);
                }
                return;
            }
            case 11: {
                FontRequestLoader loader = (FontRequestLoader) this.target;
                // The callback is checked under the lock; if it has already been cleared, the
                // fonts are never fetched.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FetchedFont font = loader.fetchFonts();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any result code other than 0 is raised as an exception so that it reaches
                    // the onFailed path below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadataRepo metadataRepo;
                    try {
                        // Trace sections must pair up. The inner createFromFontInfo and
                        // MetadataRepo.create sections close in their own finally blocks. The
                        // catch below closes the outer buildTypeface section on failure, and the
                        // endSection after the try closes it on success.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FetchedFont[] fonts = new FetchedFont[]{font};
                        Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceCreator.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = TypefaceFileUtils.mmap(loader.context, font.uri);
                        // A null buffer or a null typeface is reported as a failure to open the
                        // file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new EmojiMetadataRepo(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    synchronized (loader.lock) {
                        // The callback is read again under the lock because it may have been
                        // cleared while fonts were fetched; in that case the finished repo is
                        // simply dropped.
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on both the success path and the failure path.
                    loader.cleanUp();
                    return;
                } catch (Throwable error) {
                    // Every throwable from fetching, building or reading metadata, including the
                    // exceptions thrown above, is handed to onFailed.
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            }
            case 12: {
                RecordSetupState recordSetupState = (RecordSetupState) ((MultiTypeHolder) this.target).extra;
                // A retry already scheduled is left alone. Otherwise the attempt number is logged,
                // and once the recorder's pending setup completes, a CameraDispatchRunnable of
                // kind 13 runs on the recorder's executor.
                if (!recordSetupState.retryScheduled) {
                    androidx.camera.core.Logger.d("Recorder", "Retry setupVideo #" + recordSetupState.attempts);
                    RecorderHost recorderHost = (RecorderHost) recordSetupState.recorder;
                    recorderHost.pendingSetup().addListener(new CameraDispatchRunnable(recordSetupState, (SurfaceSession) recordSetupState.surfaceSession, (SessionHolder) recordSetupState.sessionHolder, 13), recorderHost.executor);
                }
                return;
            }
            case 13:
                ((VideoSetup) this.target).start();
                return;
            case 14:
                ((FutureCompleter) ((SurfaceHolder) this.target).completer).set(null);
                return;
            case 15: {
                HostFragment hostFragment = (HostFragment) this.target;
                FragmentHost fragmentHost = hostFragment.childHost;
                Bundle bundle = hostFragment.savedState;
                // The child host restores from the saved bundle once. Clearing savedState keeps a
                // later run from restoring the same bundle again and drops the reference to it.
                fragmentHost.state.restore(bundle);
                hostFragment.savedState = null;
                return;
            }
            case 16:
                ((ScheduledWork) this.target).execute();
                return;
            case 17:
                ((TaskQueue) this.target).drain();
                return;
            case 18:
                ((TapQueue) this.target).process();
                return;
            case 19:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 20: {
                final ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                int resumedCount = processLifecycleOwner.R;
                androidx.lifecycle.LifecycleRegistry registry = processLifecycleOwner.V;
                if (resumedCount == 0) {
                    processLifecycleOwner.S = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                // This check must follow the pause step because it reads the flag that step sets,
                // so ON_PAUSE is dispatched before ON_STOP when both apply.
                if (processLifecycleOwner.Q == 0 && processLifecycleOwner.S) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.T = true;
                }
                return;
            }
            case 21: {
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.runnable;
                if (runnable != null) {
                    // The runnable is cleared after it runs, so a second dispatch of the same
                    // holder does nothing; if the runnable throws, the field still holds it.
                    runnable.run();
                    pendingRunnable.runnable = null;
                    return;
                }
                return;
            }
            case 22:
                Dispatcher.dispatch((Dispatcher) this.target);
                return;
            case 23:
                ((CarouselLayoutManager) this.target).C0();
                return;
            case 24: {
                GattScaleReader gattScaleReader = (GattScaleReader) this.target;
                gattScaleReader.state.setState(0);
                gattScaleReader.writeQueue.active = false;
                BluetoothGatt bluetoothGatt = gattScaleReader.gatt;
                if (bluetoothGatt != null) {
                    // A SecurityException from close is swallowed so that the gatt field below is
                    // still cleared.
                    try {
                        bluetoothGatt.close();
                    } catch (SecurityException ignored) {
                    }
                    gattScaleReader.gatt = null;
                }
                // If a connection attempt is still under way, a ConnectTimeoutTask for this reader
                // is scheduled on its timer with timing arguments 100 and 300.
                if (gattScaleReader.connecting) {
                    gattScaleReader.timer.schedule(new ConnectTimeoutTask(gattScaleReader), 100L, 300L);
                    return;
                }
                return;
            }
            case 25: {
                File directory = (File) this.target;
                // listFiles returns null when the path is not a readable directory; nothing is
                // deleted then.
                File[] listFiles = directory.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    while (i < length) {
                        File file = listFiles[i];
                        long lastModified = file.lastModified();
                        // Deletes files last modified more than five minutes before the reference
                        // value in Sentry.f.
                        if (lastModified < Sentry.f - TimeUnit.MINUTES.toMillis(5L)) {
                            // For example, a reference value of 1,000,000 ms puts the cutoff at
                            // 700,000 ms, so a file modified at 650,000 is deleted and one
                            // modified at 800,000 is kept.
                            FileCleaner.delete(file);
                        }
                        i++;
                    }
                    return;
                }
                return;
            }
            case 26: {
                // Schedules and cancels the task repeatedly, then purges the cancelled entries.
                int attempts = 0;
                while (true) {
                    ObjectTriple triple = (ObjectTriple) this.target;
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) triple.first;
                    try {
                        if (attempts < 40) {
                            // Each task is scheduled a year ahead and cancelled at once. Cancelled
                            // tasks can stay in the executor's queue until purge clears them, and
                            // purge runs after 40 rounds to end the branch.
                            scheduledThreadPoolExecutor.schedule((io.sentry.android.core.internal.util.d_2) triple.third, 365L, TimeUnit.DAYS).cancel(true);
                            attempts++;
                        } else {
                            try {
                                scheduledThreadPoolExecutor.purge();
                                return;
                            } catch (RejectedExecutionException ignored) {
                                return;
                            }
                        }
                    } catch (RejectedExecutionException ignored) {
                        return;
                    }
                }
            }
            case 27: {
                ANRWatchDog watchDog = (ANRWatchDog) this.target;
                watchDog.X = SystemClock.uptimeMillis();
                watchDog.Y.set(false);
                return;
            }
            case 28:
                ((FrameMetricsAggregator) ((io.sentry.util.e) ((MetricsHolder) this.target).source).a()).a.h();
                return;
            // Any kind above 28 or below 0 lands here.
            default:
                ((io.sentry.android.core.h) this.target).e(true);
                return;
        }
    }

    /**
     * Builds the kind-27 instance for the given watchdog.
     */
    public DispatchRunnable2(ANRWatchDog watchDog, TimeProvider timeProvider) {
        kind = 27;
        target = watchDog;
    }
}
