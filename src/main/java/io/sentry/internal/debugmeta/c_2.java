/*
 * Keeps one holder whose two Object fields, primary and secondary, hold different collaborators
 * depending on the kind its constructor sets. Each method casts those fields to the types it
 * needs, so a method works only on an instance whose constructor stored matching objects. The
 * roles include loading debug-meta property files, streaming JSON through a JsonWriter, tracking
 * camera use-case attach state, snapshotting threads for an event, managing saved-state providers,
 * wrapping a capture session, selecting video qualities, handling support-ticket upload results
 * and checking view bounds. Instances share no state with each other, and only onResult,
 * onSurfaceFailed and toString branch on kind.
 */
package io.sentry.internal.debugmeta;

import usecase.CaptureSessionConfig;
import usecase.DeviceSet;
import usecase.SessionConfigBuilder;
import usecase.StreamSettings;
import usecase.UseCaseEntry;
import usecase.UseCaseSettings;

import executors.CallbackExecutor;

import app.auth.ServiceConnector;

import viewtree.InsetsListener;
import viewtree.ViewInsets;

import app.ui2.ActionQueryHandler;
import app.ui2.DispatchRunnable2;

import work.HandlerHolder;
import work.WorkProcessor;
import work.WorkSpecId;

import processor.ProcessorTask;
import processor.SurfaceProcessor;

import util.Checks;
import util.ClassLoaders;
import util.SurfaceTargets;

import bindings.NullChecks;
import bindings.SavedStateErrors;

import http.HttpBody;
import http.HttpResponse;

import video.QualityFallback;
import video.VideoQuality;

import runnables.DeferredRunnable;
import runnables.WorkSpecTask;

import S5.i_2;

import S2.g_2;

import tasks.CompletionListener;
import tasks.TaskResult;

import network.ActivityResultOptions;
import network.HttpCall;

import encoder.BufferFuture;
import encoder.EncoderBufferCallback;
import encoder.VideoEncoder;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.renrinex.android.SupportTicketActivity;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import io.sentry.Q2_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SentryStackTraceFactory;
import io.sentry.android.core.H_2;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;
import io.sentry.vendor.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CancellationException;

import app.ui4.BooleanCallback;
import app.ui4.PenReminderKind;
import reminders.ProfileActivity2;

import insets.InsetsHandler;
import insets.RelativePadding;

import adapter.LabelProvider;

import recycler.BoundsCallback;
import recycler.BoundsFlags;

import org.json.JSONObject;

import app.api.SupportTicketResource;

import core.CameraInfoEntry;
import core.ExecutorCaptureCallback;

import app.api.action.ApiActions;

import savedstate.SavedStateController;

import providers.StateProvider;

import support.SupportBackup;

import support2.SupportTicketFragment;

import attachments.AttachmentFile;

import errors.ApiException;

import app.model.ApiToken;

import app.cache.holder.MultiTypeHolder;
import app.cache.holder.ViewModelFactoryProvider;

import messages.MessageRunnable;

import activity.Activity2;
import activity.RecreationRegistry;

import observers.BooleanObserver;

import processing.OutputConfig;
import processing.OutputSurface;

import logging.CameraLog;

import initialization.CameraInitException;

import compat.CameraCompat;

import camera.CameraManagerWrapper;

import app.util.SharedHelper;

import activitylog.ActivityLogger;

import futures.ResultCallback;

/**
 * Multi-purpose holder whose behaviour is selected by {@code kind}, which each constructor sets.
 */
public class c_2 implements IDebugMetaLoader, CompletionListener, LabelProvider, ResultCallback, ObjectWriter, InsetsListener {
    /**
     * Fixed by the constructor; only the onResult, onSurfaceFailed and toString switches read it,
     * and any value other than their explicit cases takes the default branch.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind; enableSavedStateRecreation is the only method shown that
     * replaces it after construction, lazily creating a RecreationRegistry.
     */
    public Object secondary;
    /**
     * Its runtime type depends on kind and is never reassigned after construction.
     */
    public Object primary;

    /**
     * Stores both references as given, for kinds that need no set-up, such as kind 5 for onResult
     * and onSurfaceFailed or the encoder-buffer callback in their default branches.
     */
    public c_2(int kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 0, used by loadDebugMeta: the logger receives every outcome, and the loader of this
     * class, passed through ClassLoaders.orDefault, is the one searched for resources.
     */
    public c_2(ILogger logger) {
        this.kind = 0;
        final ClassLoader classLoader = c_2.class.getClassLoader();
        this.primary = logger;
        this.secondary = ClassLoaders.orDefault(classLoader);
    }

    /**
     * Kind 1: an empty insertion-ordered map from use-case name to UseCaseEntry plus the camera id
     * that buildAttachState logs; updateUseCase only replaces existing keys, so no method shown
     * here adds one.
     */
    public c_2(String cameraId) {
        this.kind = 1;
        this.secondary = new LinkedHashMap();
        this.primary = cameraId;
    }

    /**
     * Kind 9: every JSON method writes through this JsonWriter, and value(ILogger, Object) hands
     * complex objects to the ActivityResultOptions built with maxDepth.
     */
    public c_2(Writer writer, int maxDepth) {
        this.kind = 9;
        this.primary = new JsonWriter(writer);
        this.secondary = new ActivityResultOptions(maxDepth);
    }

    /**
     * Kind 4: enqueueWork builds tasks for this processor and runs them on this executor.
     */
    public c_2(WorkProcessor processor, ViewModelFactoryProvider workTaskExecutor) {
        this.kind = 4;
        i_2.f((Object) processor, "processor");
        i_2.f((Object) workTaskExecutor, "workTaskExecutor");
        this.primary = processor;
        this.secondary = workTaskExecutor;
    }

    /**
     * Kind 12: the MutableLiveData starts with no value, and observeLiveData and getSafeLifecycle
     * both treat a null value as the signal to submit a DeferredRunnable.
     */
    public c_2(ProfileActivity2 profileActivity2) {
        this.kind = 12;
        this.primary = new MutableLiveData();
        this.secondary = profileActivity2;
    }

    /**
     * Kind 15: secondary stays null until enableSavedStateRecreation first creates a
     * RecreationRegistry.
     */
    public c_2(SavedStateController savedStateController) {
        this.kind = 15;
        this.primary = savedStateController;
    }

    /**
     * Kind 10: the options are required because getCurrentThreads reads isAttachStacktrace on
     * every thread; a null stackTraceFactory is not rejected here.
     */
    public c_2(SentryStackTraceFactory stackTraceFactory, SentryOptions options) {
        this.kind = 10;
        this.primary = stackTraceFactory;
        NullChecks.requireNonNull((Object) options, "The SentryOptions is required");
        this.secondary = options;
    }

    /**
     * Kind 14: a single BoundsFlags is reused by isViewAccepted and findChildView, which overwrite
     * all of its fields on each check, so overlapping calls on one instance would share it.
     */
    public c_2(BoundsCallback boundsCallback) {
        this.kind = 14;
        this.primary = boundsCallback;
        BoundsFlags flags = new BoundsFlags();
        flags.flags = 0;
        this.secondary = flags;
    }

    /**
     * Kind 16: builds one CameraInfoEntry per id, keyed by id, all sharing the same CameraCompat;
     * an existing CameraManagerWrapper is reused, and any other object leads to a new wrapper
     * built with the main-thread handler.
     */
    public c_2(Context context, Object cameraManager, LinkedHashSet cameraIds) throws CameraInitException {
        this.kind = 16;
        CameraCompat cameraCompat = new CameraCompat(21);
        this.primary = new HashMap();
        this.secondary = cameraCompat;
        CameraManagerWrapper manager = cameraManager instanceof CameraManagerWrapper
                ? (CameraManagerWrapper) cameraManager
                : CameraManagerWrapper.from(context, CameraLog.mainHandler());
        // The ids come from a set, so each id gets exactly one entry and the HashMap never
        // overwrites one.
        for (String id : (LinkedHashSet<String>) cameraIds) {
            CameraInfoEntry cameraInfo = new CameraInfoEntry(context, id, manager, (CameraCompat) this.secondary);
            ((HashMap) this.primary).put(id, cameraInfo);
        }
    }

    /**
     * Kind 17: captureBurst2 and startRepeatingRequest run on this session with the handler from
     * the HandlerHolder.
     */
    public c_2(CameraCaptureSession session, HandlerHolder handlerHolder) {
        this.kind = 17;
        // getClass on a null session throws NullPointerException here rather than at the first
        // capture call.
        session.getClass();
        this.primary = session;
        this.secondary = handlerHolder;
    }

    /**
     * Kind 18: keeps the string in secondary and the logger in primary.
     */
    public c_2(String debugMeta, ActivityLogger activityLogger, SharedHelper helper) {
        this.kind = 18;
        this.secondary = debugMeta;
        this.primary = activityLogger;
    }

    /**
     * Kind 6: both fields stay null.
     */
    public c_2() {
        this.kind = 6;
    }

    /**
     * Takes the kind between the two references, unlike the four-argument constructor, which puts
     * kind first and secondary before primary.
     */
    public c_2(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 7: rejects only the case of no preferred qualities together with QualityFallback.NONE,
     * then keeps an unmodifiable copy so later changes to the caller's list have no effect.
     */
    public c_2(List list, QualityFallback fallbackStrategy) {
        this.kind = 7;
        Checks.checkArgument("No preferred quality and fallback strategy.",
                !list.isEmpty() || fallbackStrategy != QualityFallback.NONE);
        this.primary = Collections.unmodifiableList(new ArrayList<>(list));
        this.secondary = fallbackStrategy;
    }

    /**
     * Stricter than the constructor: the list must be non-null and non-empty, and every element
     * must be in VideoQuality.SUPPORTED. Because the list is non-empty, the constructor check
     * always passes afterwards; for example, an empty list with NONE fails here on "qualities
     * cannot be empty".
     */
    public static c_2 create(List<VideoQuality> qualities, QualityFallback fallbackStrategy) {
        Checks.checkNotNull(qualities, "qualities cannot be null");
        Checks.checkArgument("qualities cannot be empty", !qualities.isEmpty());
        for (VideoQuality quality : qualities) {
            Checks.checkArgument("qualities contain invalid quality: " + quality, VideoQuality.SUPPORTED.contains(quality));
        }
        return new c_2(qualities, fallbackStrategy);
    }

    /**
     * Passes this writer to the serializer held in secondary, so nested values come back through
     * the name, value and begin/end methods of the same instance.
     */
    public c_2 value(final ILogger iLogger, final Object o) throws IOException {
        ((ActivityResultOptions) this.secondary).serialize(this, iLogger, o);
        return this;
    }

    /**
     * Stores the name only as deferredName; the next value or beginObject writes it through
     * writeDeferredName. A second name before any value throws IllegalStateException, and a stack
     * size of 0 means the writer was closed.
     */
    public c_2 name(final String s) {
        final JsonWriter writer = (JsonWriter) this.primary;
        if (s == null) {
            throw new NullPointerException("name == null");
        }
        if (writer.deferredName != null) {
            throw new IllegalStateException();
        }
        if (writer.stackSize == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        writer.deferredName = s;
        return this;
    }

    /**
     * Wraps the id and reason in a WorkSpecTask for the stored processor, always with false as its
     * flag, and hands it to the stored executor rather than running it on the caller's thread.
     */
    public void enqueueWork(final WorkSpecId workSpecId, final int reason) {
        i_2.f((Object) workSpecId, "workSpecId");
        final WorkSpecTask task = new WorkSpecTask((WorkProcessor) this.primary, workSpecId, false, reason);
        ((ViewModelFactoryProvider) this.secondary).execute(task);
    }

    /**
     * Reports the current value to the callback at once, even when it is null; only in that null
     * case does it add a lifecycle-bound BooleanObserver for the owner and submit a
     * DeferredRunnable.
     */
    public void observeLiveData(LifecycleOwner owner, BooleanCallback callback) {
        LiveData liveData = (MutableLiveData) this.primary;
        Boolean value = (Boolean) liveData.getValue();

        callback.onResult(value);

        if (value == null) {
            liveData.observe(owner, new BooleanObserver(this, callback));
            PenReminderKind.submitCallable(new DeferredRunnable(2, this));
        }
    }

    /**
     * A null Boolean is written as JSON null through nullValue; otherwise the output matches
     * value(boolean).
     */
    public c_2 value(final Boolean n) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        if (n == null) {
            writer.nullValue();
            return this;
        }
        writer.writeDeferredName();
        writer.beforeValue();
        final String s = n ? "true" : "false";
        writer.out.write(s);
        return this;
    }

    /**
     * Returns the useCaseConfig of each attached entry in map insertion order, as an unmodifiable
     * view of a new list, so later changes to the map are not reflected.
     */
    public Collection getActiveSurfaces() {
        final ArrayList list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseEntry) entry.getValue()).attached) {
                list.add(((UseCaseEntry) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(list);
    }

    /**
     * The text written is exactly number.toString(); unless the writer is lenient, the strings
     * "NaN", "Infinity" and "-Infinity" are rejected, so a Double NaN throws while an Integer 42
     * writes 42.
     */
    public c_2 value(final Number number) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        if (number == null) {
            writer.nullValue();
            return this;
        }
        writer.writeDeferredName();
        final String string = number.toString();
        if (!writer.lenient && (string.equals("-Infinity") || string.equals("Infinity") || string.equals("NaN"))) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + number);
        }
        writer.beforeValue();
        writer.out.append(string);
        return this;
    }

    /**
     * Uses Double.toString, so 1.0 is written as 1.0 and 1e21 as 1.0E21; NaN and infinities throw
     * unless the writer is lenient.
     */
    public c_2 value(final double d) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        writer.writeDeferredName();
        if (!writer.lenient && (Double.isNaN(d) || Double.isInfinite(d))) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + d);
        }
        writer.beforeValue();
        writer.out.append(Double.toString(d));
        return this;
    }

    /**
     * Same traversal as getActiveSurfaces, but collects each attached entry's sessionConfig.
     */
    public Collection getActiveUseCases() {
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final Map.Entry<String, UseCaseEntry> entry : ((LinkedHashMap<String, UseCaseEntry>) this.secondary).entrySet()) {
            if (entry.getValue().attached) {
                list.add(entry.getValue().sessionConfig);
            }
        }
        return Collections.unmodifiableCollection(list);
    }

    /**
     * Writes the literal true or false after any pending name and separator.
     */
    public c_2 value(final boolean b) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        writer.writeDeferredName();
        writer.beforeValue();
        final String s = b ? "true" : "false";
        writer.out.write(s);
        return this;
    }

    /**
     * Adds the session config of each attached use case to a new builder in map order and logs
     * their names. For example, a map of a (attached), b (detached) and c (attached) adds a then c
     * and logs [a, c].
     */
    public SessionConfigBuilder buildAttachState() {
        final SessionConfigBuilder builder = new SessionConfigBuilder();
        final ArrayList<String> list = new ArrayList<String>();
        for (final Map.Entry<String, UseCaseEntry> entry : ((LinkedHashMap<String, UseCaseEntry>) this.secondary).entrySet()) {
            final UseCaseEntry useCaseEntry = entry.getValue();
            if (!useCaseEntry.attached) {
                continue;
            }
            builder.add(useCaseEntry.sessionConfig);
            list.add(entry.getKey());
        }
        CameraLog.debug("UseCaseAttachState", "All use case: " + list + " for camera: " + (String) this.primary);
        return builder;
    }

    /**
     * Copies the stored initial padding into a fresh RelativePadding for each dispatch, so the
     * handler can change its copy without altering the baseline used by later inset passes.
     */
    @Override
    public ViewInsets applyWindowInsets(final View view, final ViewInsets insets) {
        final RelativePadding padding = new RelativePadding();
        final RelativePadding initialPadding = (RelativePadding) this.secondary;
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        return ((InsetsHandler) this.primary).onApplyInsets(view, insets, padding);
    }

    /**
     * A null string becomes JSON null; any other string is written through writer.string after the
     * pending name and separator.
     */
    public c_2 value(final String s) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        if (s == null) {
            writer.nullValue();
            return this;
        }
        writer.writeDeferredName();
        writer.beforeValue();
        writer.string(s);
        return this;
    }

    /**
     * Loads the parent's and the view's start and end edges into the shared flags with the fixed
     * mask 24579 and returns boundsMatch for that mask.
     */
    public boolean isViewAccepted(final View view) {
        final BoundsCallback callback = (BoundsCallback) this.primary;
        final int parentStart = callback.getParentStart();
        final int parentEnd = callback.getParentEnd();
        final int childStart = callback.getChildStart(view);
        final int childEnd = callback.getChildEnd(view);
        final BoundsFlags flags = (BoundsFlags) this.secondary;
        flags.parentStart = parentStart;
        flags.parentEnd = parentEnd;
        flags.childStart = childStart;
        flags.childEnd = childEnd;
        flags.flags = 24579;
        return flags.boundsMatch();
    }

    /**
     * Grows the nesting stack by doubling when it is full, for example from 32 to 64 slots, before
     * pushing the marker, so nesting depth is limited only by memory.
     */
    public c_2 beginObject() throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        writer.writeDeferredName();
        writer.beforeValue();
        final int size = writer.stackSize;
        final int[] stack = writer.stack;
        if (size == stack.length) {
            writer.stack = Arrays.copyOf(stack, size * 2);
        }
        // 3 marks an empty object, 123 is '{'
        writer.stack[writer.stackSize++] = 3;
        writer.out.write(123);
        return this;
    }

    /**
     * Scans child indices from fromIndex toward toIndex, stopping before toIndex, stepping +1 or
     * -1; for example, 4 to -1 checks 4, 3, 2, 1, 0. It returns the first child that matches
     * preferredFlags at once; otherwise it returns the last child in scan order that matched
     * acceptableFlags, or null. A zero mask skips that test, and equal indices return null without
     * scanning.
     */
    public View findChildView(final int fromIndex, final int toIndex, final int preferredFlags, final int acceptableFlags) {
        final BoundsCallback callback = (BoundsCallback) this.primary;
        final int parentStart = callback.getParentStart();
        final int parentEnd = callback.getParentEnd();
        final int step = (toIndex > fromIndex) ? 1 : -1;
        View acceptable = null;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child;
            switch (callback.kind) {
                case 0:
                    child = callback.layoutManager.getChildAt(i);
                    break;
                default:
                    child = callback.layoutManager.getChildAt(i);
                    break;
            }
            final int childStart = callback.getChildStart(child);
            final int childEnd = callback.getChildEnd(child);
            final BoundsFlags flags = (BoundsFlags) this.secondary;
            flags.parentStart = parentStart;
            flags.parentEnd = parentEnd;
            flags.childStart = childStart;
            flags.childEnd = childEnd;
            if (preferredFlags != 0) {
                flags.flags = preferredFlags;
                if (flags.boundsMatch()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags;
                if (flags.boundsMatch()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    /**
     * Holds the controller's helper lock, the same lock registerSavedStateProvider uses, while
     * scanning, and returns the first non-null provider whose key passes the i_2.a test against
     * the SavedStateHandlesProvider key, or null.
     */
    public StateProvider findSavedStateProvider() {
        final SavedStateController savedStateController = (SavedStateController) this.primary;
        synchronized (savedStateController.helper) {
            final Iterator iterator = savedStateController.providers.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                final String key = (String) entry.getKey();
                final StateProvider provider = (StateProvider) entry.getValue();
                if (i_2.a(key, "androidx.lifecycle.internal.SavedStateHandlesProvider") && provider != null) {
                    return provider;
                }
            }
            return null;
        }
    }

    public c_2 endObject() throws IOException {
        // closes an empty (3) or non-empty (5) object
        ((JsonWriter) this.primary).close(3, 5, '}');
        return this;
    }

    /**
     * Returns null, not an empty list, for an empty map. Otherwise it puts the calling thread's
     * trace into the caller's map if absent, so the map is changed, and builds one SentryThread
     * per entry. A stack trace marked as a snapshot is attached only when attachStacktrace is
     * enabled and the factory returns frames.
     */
    public ArrayList getCurrentThreads(final Map<Thread, StackTraceElement[]> map, final ArrayList<Long> mechanismThreadIds, final boolean ignoreCurrentThread) {
        final Thread currentThread = Thread.currentThread();
        if (!map.isEmpty()) {
            final ArrayList<SentryThread> list = new ArrayList<SentryThread>();
            if (!map.containsKey(currentThread)) {
                map.put(currentThread, currentThread.getStackTrace());
            }
            for (final Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
                final Thread thread = entry.getKey();
                // A thread counts as crashed if it is the calling thread or its id is in
                // mechanismThreadIds; for example, with ids [7], thread 7 and the caller are both
                // marked. When ignoreCurrentThread is true, no thread is marked.
                final boolean crashed = (thread == currentThread && !ignoreCurrentThread)
                        || (mechanismThreadIds != null && mechanismThreadIds.contains(thread.getId()) && !ignoreCurrentThread);
                final StackTraceElement[] value = entry.getValue();
                final Thread key = entry.getKey();
                final SentryThread sentryThread = new SentryThread();
                sentryThread.name = key.getName();
                sentryThread.priority = key.getPriority();
                sentryThread.id = key.getId();
                sentryThread.daemon = key.isDaemon();
                sentryThread.state = key.getState().name();
                sentryThread.crashed = crashed;
                final ArrayList frames = ((SentryStackTraceFactory) this.primary).getStackFrames(value, false);
                if (((SentryOptions) this.secondary).isAttachStacktrace() && frames != null && !frames.isEmpty()) {
                    final SentryStackTrace stackTrace = new SentryStackTrace(frames);
                    stackTrace.snapshot = Boolean.TRUE;
                    sentryThread.stacktrace = stackTrace;
                }
                list.add(sentryThread);
            }
            return list;
        }
        return null;
    }

    /**
     * Unknown names are ignored. A known name gets a new entry that keeps the previous attached
     * and active flags, so changing its configuration never changes its attach state; put on an
     * existing key also keeps its position in the LinkedHashMap.
     */
    public void updateUseCase(final String s, final CaptureSessionConfig sessionConfig, final UseCaseSettings useCaseConfig, final StreamSettings streamSettings, final List list) {
        if (!((LinkedHashMap) this.secondary).containsKey(s)) {
            return;
        }
        final UseCaseEntry entry = new UseCaseEntry(sessionConfig, useCaseConfig, streamSettings, list);
        final UseCaseEntry previous = ((LinkedHashMap<String, UseCaseEntry>) this.secondary).get(s);
        entry.attached = previous.attached;
        entry.active = previous.active;
        ((LinkedHashMap<String, UseCaseEntry>) this.secondary).put(s, entry);
    }

    /**
     * Returns false for unknown names as well as for detached ones.
     */
    public boolean isUseCaseAttached(final String s) {
        final LinkedHashMap map = (LinkedHashMap) this.secondary;
        if (!map.containsKey(s)) {
            return false;
        }
        return ((UseCaseEntry) map.get(s)).attached;
    }

    /**
     * Allowed only after the controller has been restored, otherwise it throws
     * IllegalStateException. A missing key removes nothing and returns null; a present key is
     * removed after reading. When the bundle becomes empty, restoredState is set to null, so every
     * later call returns null at once.
     */
    public Bundle consumeSavedState(String key) {
        SavedStateController savedStateController = (SavedStateController) this.primary;
        if (savedStateController.restored) {
            Bundle savedState = savedStateController.restoredState;
            if (savedState == null) {
                return null;
            }
            Bundle bundle = null;
            if (savedState.containsKey(key)) {
                if ((bundle = savedState.getBundle(key)) == null) {
                    SavedStateErrors.throwMissingValue(key);
                    throw null;
                }
            }
            savedState.remove(key);
            if (savedState.isEmpty()) {
                savedStateController.restoredState = null;
            }
            return bundle;
        }
        throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
    }

    /**
     * Writes the decimal form from Long.toString, so every long value is written as-is.
     */
    public c_2 value(final long n) throws IOException {
        final JsonWriter writer = (JsonWriter) this.primary;
        writer.writeDeferredName();
        writer.beforeValue();
        writer.out.write(Long.toString(n));
        return this;
    }

    /**
     * Wraps the callback with the executor in an ExecutorCaptureCallback, passes the stored
     * handler, and returns the sequence id that captureBurst reports.
     */
    public int captureBurst2(final ArrayList list, CallbackExecutor executor, final CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        final ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
        return ((CameraCaptureSession) this.primary).captureBurst(list, wrapped, ((HandlerHolder) this.secondary).handler);
    }

    /**
     * Same wrapping as captureBurst2; the catch-all sends CameraAccessException through rethrow,
     * so it reaches the caller unchanged even though this method declares no checked exception.
     */
    public int startRepeatingRequest(final CaptureRequest captureRequest, CallbackExecutor executor, final CameraCaptureSession.CaptureCallback callback) {
        try {
            final ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
            return ((CameraCaptureSession) this.primary).setRepeatingRequest(captureRequest, wrapped, ((HandlerHolder) this.secondary).handler);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A non-empty indent switches to pretty output with ": " after names; a null or empty indent
     * clears indentation and uses a bare ":".
     */
    public void setSeparator(final String indent) {
        final JsonWriter writer = (JsonWriter) this.primary;
        if (indent != null && indent.length() != 0) {
            writer.indent = indent;
            writer.separator = ": ";
            return;
        }
        writer.indent = null;
        writer.separator = ":";
    }

    /**
     * Returns the same LiveData on every call; each call made while its value is still null
     * submits another DeferredRunnable.
     */
    public MutableLiveData getSafeLifecycle() {
        final MutableLiveData liveData = (MutableLiveData) this.primary;
        if (liveData.getValue() == null) {
            PenReminderKind.submitCallable(new DeferredRunnable(2, this));
        }
        return liveData;
    }

    @Override
    public CharSequence getLabel(int n) {
        // Builds the label for action n from the stored string and the context of the
        // ActionQueryHandler's host; requireContext means the host must be attached.
        return ApiActions.describeAction(n, ((ActionQueryHandler) this.secondary).host.requireContext(), (String) this.primary);
    }

    /**
     * Kind 5 receives an OutputSurface: it is closed when the processor has already been released,
     * otherwise a ProcessorTask is run through executeSafely with a DispatchRunnable2 for that
     * surface. Every other kind treats the result as a finished buffer and removes the stored
     * BufferFuture from the encoder's pending futures.
     */
    @Override
    public void onResult(final Object o) {
        switch (this.kind) {
            case 5: {
                final OutputSurface surface = (OutputSurface) o;
                // getClass rejects a null surface with NullPointerException before the processor
                // is touched.
                surface.getClass();
                final SurfaceProcessor processor = (SurfaceProcessor) ((DeviceSet) this.secondary).processor;
                if (processor.released.get()) {
                    surface.close();
                } else {
                    final ProcessorTask task = new ProcessorTask(processor, 1, surface);
                    processor.executeSafely(task, new DispatchRunnable2(3, surface));
                }
                return;
            }
            default: {
                ((EncoderBufferCallback) this.secondary).encoder.pendingFutures.remove((BufferFuture) this.primary);
                return;
            }
        }
    }

    /**
     * Deletes every archive file before logging, so none are kept after a failed upload, then
     * calls runOnUi on the completion object in secondary.
     */
    public void onUploadFailed(final HttpCall call, final IOException ex) {
        final ArrayList archives = ((SupportBackup) this.primary).archives;
        if (archives != null) {
            final Iterator iterator = archives.iterator();
            while (iterator.hasNext()) {
                ((File) iterator.next()).delete();
            }
        }
        H_2.d("SupportMidoffice", "Sending support ticket failed", (Throwable) ex);
        ((Q2_2) this.secondary).runOnUi();
    }

    /**
     * Kind 5 only logs: a CancellationException for target value 2 gets a debug line, and any
     * other failure gets a warning that names the target. Every other kind removes the pending
     * BufferFuture and reports the error to the encoder, with code 1 for MediaCodec.CodecException
     * and 0 for any other cause.
     */
    @Override
    public void onSurfaceFailed(Throwable cause) {
        switch (this.kind) {
            case 5: {
                final int targets = ((OutputConfig) this.primary).targets;
                if (targets == 2 && cause instanceof CancellationException) {
                    CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                    return;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append("Downstream node failed to provide Surface. Target: ");
                sb.append(SurfaceTargets.describe(targets));
                CameraLog.warn("DualSurfaceProcessorNode", sb.toString(), cause);
                return;
            }
            default: {
                final EncoderBufferCallback bufferCallback = (EncoderBufferCallback) this.secondary;
                bufferCallback.encoder.pendingFutures.remove((BufferFuture) this.primary);
                final VideoEncoder encoder = bufferCallback.encoder;
                if (cause instanceof MediaCodec.CodecException) {
                    final MediaCodec.CodecException ex = (MediaCodec.CodecException) cause;
                    encoder.notifyError(1, ex.getMessage(), (Throwable) ex);
                    return;
                }
                encoder.notifyError(0, cause.getMessage(), cause);
                return;
            }
        }
    }

    /**
     * Removes the stored completion source from the connector's pending tasks under the
     * connector's lock, whatever the task's outcome.
     */
    @Override
    public void onComplete(final TaskResult task) {
        final ServiceConnector connector = (ServiceConnector) this.primary;
        final g_2 completionSource = (g_2) this.secondary;
        synchronized (connector.lock) {
            connector.pendingTasks.remove(completionSource);
        }
    }

    /**
     * Archive files are deleted on every path. A successful response may carry a ticket code,
     * which goes to the completion's kind-specific branch; a failed response is logged and the
     * completion's runOnUi is called. The finally block closes the body and the response on every
     * path, including a thrown exception.
     */
    public void onUploadResponse(final HttpCall call, final HttpResponse response) throws IOException {
        try {
            final ArrayList archives = ((SupportBackup) this.primary).archives;
            if (archives != null) {
                final Iterator iterator = archives.iterator();
                while (iterator.hasNext()) {
                    ((File) iterator.next()).delete();
                }
            }
            final Q2_2 completion = (Q2_2) this.secondary;
            final HttpBody body = response.body;
            if (response.isSuccessful()) {
                Log.i("SupportMidoffice", "Support ticket sent: " + response.code + " " + response.message);
                JSONObject json = null;
                // A contentLength of exactly 0 skips parsing, but -1 still passes the check, so a
                // body of unknown length is read and parsed.
                if (body != null && body.contentLength() != 0L) {
                    json = new JSONObject(body.string());
                }
                String code = null;
                if (json != null) {
                    final JSONObject jsonObject = json.optJSONObject("support_ticket");
                    if (jsonObject != null) {
                        // getString throws if support_ticket has no code; that exception reaches
                        // the catch block, and the finally block still closes the response.
                        code = jsonObject.getString("code");
                    }
                }
                // Kind 9 deletes a temporary attachment, shows the success message on the UI
                // thread only if the activity is present and not finishing, then finishes the
                // ticket activity. Other kinds close the ticket with the token, the resource id
                // and the code, which may be null, and any failure is stored in the
                // MultiTypeHolder instead of propagating.
                switch (completion.kind) {
                    case 9: {
                        final SupportTicketFragment supportTicketFragment = (SupportTicketFragment) completion.primary;
                        final AttachmentFile attachment = (AttachmentFile) completion.secondary;
                        if (attachment.temporary) {
                            ((File) attachment.file).delete();
                        }
                        final Activity2 activity = supportTicketFragment.getHostActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new MessageRunnable(supportTicketFragment.getResources().getIdentifier("empolyShared_supportTicket_sendSuccessful", "string", activity.getPackageName()), 2, activity));
                        }
                        ((SupportTicketActivity) completion.tertiary).finish();
                        break;
                    }
                    default: {
                        try {
                            SupportTicketResource.closeSupportTicket(((ApiToken) completion.primary).getToken(), ((SupportTicketResource) completion.secondary).id, code);
                        } catch (Exception ex) {
                            ((MultiTypeHolder) completion.tertiary).addException(ex);
                        }
                        break;
                    }
                }
            } else {
                H_2.c("SupportMidoffice", "Sending support ticket failed: " + response.code + " \u2013 " + response.message);
                // The format yields text such as "500 - Server Error" for code 500 with message
                // "Server Error".
                final ApiException apiException = new ApiException(String.format(Locale.US, "%1$s - %2$s", Integer.valueOf(response.code), response.message));
                apiException.code = response.code;
                completion.runOnUi();
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as the JSONException from parsing escape although only
            // IOException is declared.
            throw rethrow(thrown);
        } finally {
            final HttpBody body = response.body;
            if (body != null) {
                body.close();
            }
            response.close();
        }
    }

    // Rethrows checked exceptions that the calling method does not declare.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable is thrown unchanged; the return type only lets callers write throw
        // rethrow(...) to end a branch.
        throw (T) t;
    }

    @Override
    public String toString() {
        // Only kind 7 gets a readable form, for example QualitySelector{preferredQualities=[...],
        // fallbackStrategy=...}; every other kind uses Object.toString.
        switch (this.kind) {
            case 7: {
                final StringBuilder sb = new StringBuilder();
                sb.append("QualitySelector{preferredQualities=");
                sb.append((List) this.primary);
                sb.append(", fallbackStrategy=");
                sb.append((QualityFallback) this.secondary);
                sb.append("}");
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public List loadDebugMeta() {
        final ILogger logger = (ILogger) this.primary;
        final ArrayList<Properties> list = new ArrayList<Properties>();
        try {
            final Enumeration<URL> resources = ((ClassLoader) this.secondary).getResources("sentry-debug-meta.properties");
            while (resources.hasMoreElements()) {
                final URL url = resources.nextElement();
                try (InputStream openStream = url.openStream()) {
                    final Properties properties = new Properties();
                    properties.load(openStream);
                    list.add(properties);
                    logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url);
                } catch (RuntimeException ex) {
                    logger.log(SentryLevel.ERROR, ex, "%s file is malformed.", url);
                }
            }
        } catch (IOException ex2) {
            logger.log(SentryLevel.ERROR, ex2, "Failed to load %s", "sentry-debug-meta.properties");
        }
        if (list.isEmpty()) {
            logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties");
            return null;
        }
        return list;
    }

    /**
     * Allowed only while the controller still permits restoring, otherwise it throws
     * IllegalStateException. It creates the registry on first use, checks by reflection that the
     * target class has a no-argument constructor, and adds the class name to the registry's set,
     * so repeated calls add it only once.
     */
    public void enableSavedStateRecreation() {
        if (((SavedStateController) this.primary).allowRestore) {
            RecreationRegistry registry = (RecreationRegistry) this.secondary;
            if (registry == null) {
                registry = new RecreationRegistry(this);
                this.secondary = registry;
            }
            try {
                androidx.lifecycle.n_2.class.getDeclaredConstructor((Class<?>[]) new Class[0]);
            } catch (NoSuchMethodException ex) {
                throw new IllegalArgumentException("Class " + androidx.lifecycle.n_2.class.getSimpleName() + " must have default constructor in order to be automatically recreated", ex);
            }
            RecreationRegistry current = (RecreationRegistry) this.secondary;
            if (current != null) {
                final String name = androidx.lifecycle.n_2.class.getName();
                ((LinkedHashSet) current.classNames).add(name);
            }
            return;
        }
        throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }

    /**
     * Registers under the helper lock that findSavedStateProvider also holds; a key that is
     * already present throws IllegalArgumentException and leaves the existing provider in place.
     */
    public void registerSavedStateProvider(final String s, final StateProvider provider) {
        i_2.f((Object) provider, "provider");
        final SavedStateController savedStateController = (SavedStateController) this.primary;
        synchronized (savedStateController.helper) {
            if (!savedStateController.providers.containsKey(s)) {
                savedStateController.providers.put(s, provider);
            } else {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
        }
    }
}
