/*
 * Packs many unrelated jobs into one class: each constructor stores a kind code and fills the
 * untyped primary and extra slots with specific objects, and each method casts those slots back.
 * So a method works only on an instance built by the constructor that stored what it expects.
 * Examples: a prefix and config cache for notification settings, an update manager with a listener
 * map, a camera-state registry with a value holder, record maps for list items, and recorder and
 * capture-session callbacks. The ResultCallback methods and toString pick their behaviour from
 * kind.
 */
package app.cache.holder;

import camera.CameraConfig;
import camera.CameraConfigProvider;
import camera.CameraInfoSource;
import camera.CameraRecord;
import camera.CameraStateRegistry;
import camera.InternalCameraState;
import camera.ObserverWrapper;
import camera.ProfileSet;
import camera.QuirkSet;
import camera.RoomButtonClickListener;
import camera.RoomRowClickListener;
import camera.SaveTask;
import camera.VideoProfile;

import app.model.Pen;

import viewtree.ItemBounds;
import viewtree.ViewAnimations;
import viewtree.ViewAnimator;
import viewtree.ViewInsets;

import app.ui2.ActionQueryHandler;
import ui.CompletionCallback;
import ui.DataSource;
import app.ui2.DispatchRunnable2;

import util.CameraExecutors;
import util.Checks;
import util.Component;
import util.ComponentType;

import support.ArgChecks;
import support.QueryRunner;
import app.bindings.SafeExecutor;

import state.CameraState;
import state.ListenerTask;
import state.ResolverTask;
import state.StateError;
import app.databinding.adapters.ViewUtils;

import log.Logger;
import app.db.ColumnType;
import futures.CombinedFuture;
import futures.FutureUtils;
import futures.ResultCallback;
import app.worker.TaskRunnable;
import app.bridge.Dispatcher;
import data.descriptor.FieldDescriptor;
import auth.sso.SsoSettingsStore;
import playcore.AppUpdateDetails;
import playcore.ComponentHolder;
import playcore.ContextModule;
import playcore.PlayCoreComponents;
import playcore.PlayCoreManager;
import playcore.StartOptions;
import app.core.ApplicatorFilter;
import camera2.CameraImpl;
import camera2.CaptureSession;
import camera2.EventBuilder;
import appupdate.ManagerWithCallback;
import appupdate.UpdateInfo;
import appupdate.UpdateListener;
import app.pigs.PlayCoreInstallListener;
import app.data.RelationCursorMapper;
import navigation.FragmentEntry;
import clock.ClockSnapshot;
import transport.PayloadEncoding;
import eventstore.EventStore;
import eventstore.Metadata;
import eventstore.PersistedEvent;
import eventstore.StoreFunction;
import runtime.EventInternal;
import runtime.TransportContext;
import future.ListenableResult;
import encoder.Encoder;
import encoder.EncoderConfig;
import encoder.EncoderInfo;
import encoder.InvalidConfigException;
import encoder.StartTask;
import encoder.VideoEncoderResult;
import encoder.VideoEncoderSpec;
import session.EncoderSession;
import recorder.Defaults;
import recorder.EncoderSetup;
import recorder.Recorder;
import recorder.RecorderState;
import recorder.RecorderTask;
import executor.MainExecutor;
import executor.SequentialExecutor;
import inject.InstanceProvider;
import backend.BackendConfig;
import backend.BackendFactory;
import backend.ConfigProvider;
import provider.Provider;
import collection.Containers;
import collection.IndexedMap;
import collection.LongKeyedArray;
import concurrent.ExecutorRunnable;
import tasks.Task;
import room.RoomQuery;
import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;
import insets.InsetValues;
import codec.EncoderInfoFactory;
import quality.BitrateMath;
import resolution.Resolutions;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.ActionMode;
import android.view.Menu;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;
import androidx.lifecycle.K_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import compat.AnimatorEndListener;
import compat.CompatDelegate;

import io.sentry.A1_2;
import io.sentry.I0_2;
import io.sentry.Q2_2;
import io.sentry.W1_2;
import io.sentry.android.core.H_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.ui4.CustomerConfigCache;

import menu.MenuWrapper;
import menu.SupportMenu;

import adapter.CellTextFormatter;

import recycler.InfoRecord;
import recycler.RecyclerHolder;

public final class MultiTypeHolder implements RoomButtonClickListener, CellTextFormatter, ResultCallback, CameraConfigProvider, Provider, StoreFunction
{
    /**
     * Fixed at construction; onSuccess, onError and toString switch on it (13 for encoder setup, 2
     * and 5 for text forms), while the other methods ignore it.
     */
    public final int kind;
    /**
     * Main payload. Its runtime type depends on the constructor used, and every method casts it
     * without checking, so a mismatched instance fails with ClassCastException.
     */
    public Object primary;
    /**
     * Second payload. Several methods treat a null here as "nothing stored yet" or "no overrides".
     */
    public Object extra;

    /**
     * Stores value as primary and leaves extra null, so methods that need extra must not be used
     * on such an instance unless extra is set later.
     */
    public MultiTypeHolder(int kind, Object value)
    {
        this.kind = kind;
        this.primary = value;
        this.extra = null;
    }

    private void onIgnoredError(final Throwable t) {

    }

    public Integer getShowOnWorkingCycleDay()
    {
        // Key is built from the prefix in primary plus the day suffix. For kind 22 the prefix
        // already ends in "Notification/", so all notification keys share one namespace in the
        // cache.
        String key = ViewUtils.buildString(new StringBuilder(), (String) this.primary, "show_on_working_cycle_day");
        ColumnType type = ColumnType.Integer;
        // The typed read returns whatever the cache holds for the key. A value cleared by
        // setEnabled(false) reads back as null, so callers must handle a null Integer.
        return (Integer) CustomerConfigCache.read((CustomerConfigCache) this.extra, key, type);
    }

    /**
     * Launches the update flow only when details exist, a pending intent is available for the
     * requested type and no flow has started for these details. It returns true only after the
     * intent sender is started; otherwise, or on SendIntentException (logged), it returns false.
     */
    public boolean startAppUpdate(Activity appActivity, UpdateInfo updateInfo, int updateType, int updateFlowRequestCode) {
        if (!(updateInfo instanceof UpdateInfo)) {
            throw new IllegalArgumentException("Info did not originate from this manager");
        } else {
            final AppUpdateDetails appUpdateInfo = updateInfo.details;
            try {
                PlayCoreManager playCoreManager = (PlayCoreManager) this.primary;
                // Both property bits are set here, so the check below compares against 3, the
                // value with both bits present.
                byte setFlags = (byte) ((byte) (0 | 1) | 2);
                if (setFlags != 3) {
                    StringBuilder missing = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        missing.append(" appUpdateType");
                    }

                    if ((setFlags & 2) == 0) {
                        missing.append(" allowAssetPackDeletion");
                    }

                    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                } else {
                    // Options carry only the update type; the request code goes separately to
                    // startIntentSenderForResult.
                    StartOptions startUpdateOptions = new StartOptions(updateType);
                    playCoreManager.getClass();
                    // flowStarted is set before the intent is sent, so a second call with the same
                    // details returns false. It stays set even if the send throws.
                    if (appUpdateInfo != null && appUpdateInfo.getPendingIntent(startUpdateOptions) != null && !appUpdateInfo.flowStarted) {
                        appUpdateInfo.flowStarted = true;
                        appActivity.startIntentSenderForResult(appUpdateInfo.getPendingIntent(startUpdateOptions).getIntentSender(), updateFlowRequestCode, null, 0, 0, 0, null);
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (IntentSender.SendIntentException sendException) {
                H_2.d("PSUpdateMgr", "Could not start update flow", sendException);
                return false;
            }
        }
    }

    /**
     * Stores the three clock readings in the preferences held by primary, under this holder's
     * monitor so two callers cannot interleave their writes.
     */
    public void cacheTimeOffset(ClockSnapshot clockData) {
        synchronized (this) {
            SsoSettingsStore currentTimeStore = (SsoSettingsStore) this.primary;
            long currentTime = clockData.currentTime;
            // Each value goes through its own edit().apply(), so the three writes are separate
            // edits and not one atomic commit.
            currentTimeStore.prefs.edit().putLong("com.lyft.kronos.cached_current_time", currentTime).apply();
            SsoSettingsStore elapsedTimeStore = (SsoSettingsStore) this.primary;
            long elapsedTime = clockData.elapsedTime;
            elapsedTimeStore.prefs.edit().putLong("com.lyft.kronos.cached_elapsed_time", elapsedTime).apply();
            SsoSettingsStore offsetStore = (SsoSettingsStore) this.primary;
            long offset = clockData.offset;
            offsetStore.prefs.edit().putLong("com.lyft.kronos.cached_offset", offset).apply();
        }
    }

    /**
     * Maps the internal camera state ordinal to a public state code. Ordinals 0 and 2 give 5, 1
     * and 4 give 4, 5 gives 2, and 6 and 7 give 3, each with the error info. Ordinal 3 looks at
     * all cameras. For example, ordinal 6 with error e becomes CameraState(3, e).
     */
    public void publishCameraState(InternalCameraState internalState, StateError transientErrorInfo) {
        CameraState publicState;
        switch (internalState.ordinal()) {
            case 0:
            case 2:
                publicState = new CameraState(5, transientErrorInfo);
                break;
            case 1:
            case 4:
                publicState = new CameraState(4, transientErrorInfo);
                break;
            case 3: {
                // Ordinal 3 ignores transientErrorInfo and publishes null error info in both
                // outcomes.
                CameraStateRegistry registry = (CameraStateRegistry) this.primary;
                Object lock = registry.lock;
                // Any registered camera that is closing decides the published state
                boolean hasClosingCamera = false;
                // The registry's own lock is held during the scan so the map is not changed while
                // it is iterated. The loop stops at the first closing camera found.
                synchronized (lock) {
                    Iterator iterator = registry.cameraStates.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (((CameraRecord) ((Map.Entry) iterator.next()).getValue()).state == InternalCameraState.CLOSING) {
                            hasClosingCamera = true;
                            break;
                        }
                    }
                }
                // Code 2 when another camera is still closing, code 1 otherwise.
                if (hasClosingCamera) {
                    publicState = new CameraState(2, null);
                } else {
                    publicState = new CameraState(1, null);
                }
                break;
            }
            case 5:
                publicState = new CameraState(2, transientErrorInfo);
                break;
            case 6:
            case 7:
                publicState = new CameraState(3, transientErrorInfo);
                break;
            default:
                // Any ordinal outside 0..7 fails fast rather than publishing a guessed state.
                throw new IllegalStateException("Unknown internal camera state: " + internalState);
        }

        Logger.debug("CameraStateMachine", "New public camera state " + publicState + " from " + internalState + " and " + transientErrorInfo);
        // Publishes only when the new state differs from the holder's current value, so repeated
        // identical transitions produce no new emission.
        if (!Objects.equals((CameraState) ((K_2) this.extra).d(), publicState)) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state " + publicState);

            ((K_2) this.extra).i(publicState);
        }
    }

    /**
     * Creates the map on first use. Every component is stored under the one key
     * ComponentType.class, so each call replaces the previous component.
     */
    public void registerComponent(Component component) {
        if ((HashMap) this.extra == null) {
            this.extra = new HashMap<>();
        }
        ((HashMap) this.extra).put(ComponentType.class, component);
    }

    @Override
    public boolean hasCamera(int i) {
        // Goes through getCameraConfig, so a config override stored in extra counts as present
        // even if the wrapped provider has none.
        return getCameraConfig(i) != null;
    }

    /**
     * Requires extra to hold the listener map, which the default branch of the int-only
     * constructor creates.
     */
    @Override
    public void addListener(Executor executor, RoomRowClickListener listener) {
        synchronized ((HashMap) this.extra) {
            ObserverWrapper wrappedListener = (ObserverWrapper) ((HashMap) this.extra).get(listener);
            // Re-adding a listener that is already registered switches its old wrapper off, so
            // only the new wrapper stays active.
            if (wrappedListener != null) {
                wrappedListener.active.set(false);
            }
            ObserverWrapper newWrappedListener = new ObserverWrapper(executor, listener);
            ((HashMap) this.extra).put(listener, newWrappedListener);
            // The task is given both the old wrapper (null for a first registration) and the new
            // one, and runs on the scheduled executor, outside the map lock.
            CameraExecutors.scheduledExecutor().execute(new SaveTask(this, wrappedListener, newWrappedListener, 0));
        }
    }

    /**
     * Runs inside a database transaction function. It loads up to loadBatchSize events for the
     * transport context in extra, then loads their metadata and attaches it to each event.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        PayloadEncoding orderByColumn = EventStore.DEFAULT_ENCODING;
        EventStore dao = (EventStore) this.primary;
        dao.getClass();
        ArrayList<PersistedEvent> events = new ArrayList<>();
        TransportContext eventHandle = (TransportContext) this.extra;
        Long contextId = EventStore.getContextId(db, eventHandle);
        // An unknown context yields no id, so no events are queried and the list stays empty.
        if (contextId != null) {
            String contextIdStr = contextId.toString();
            Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextIdStr}, null, null, null, String.valueOf(dao.config.loadBatchSize));
            EventStore.tryWithCursor(cursor, new Q2_2(dao, events, eventHandle, 18));
        }
        Map<Long, Set<Metadata>> map = new HashMap<>();
        // Builds an inline id list. For events with ids 3 and 7 the clause is "event_id IN (3,7)";
        // the comma is skipped after the last id.
        StringBuilder where = new StringBuilder("event_id IN ");
        where.append("(");
        for (int i = 0; i < events.size(); i++) {
            where.append(events.get(i).id);
            if (i < events.size() - 1) {
                where.append(',');
            }
        }
        where.append(')');
        // The mapper fills map with each event id and its metadata set; ids with no metadata rows
        // get no entry.
        EventStore.tryWithCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, where.toString(), null, null, null, null), new RelationCursorMapper(map));

        // ListIterator.set replaces entries in place, so the list order from the first query is
        // kept. Events without metadata stay unchanged.
        ListIterator<PersistedEvent> it = events.listIterator();
        while (it.hasNext()) {
            PersistedEvent event = it.next();
            if (map.containsKey(Long.valueOf(event.id))) {
                EventBuilder eventBuilder = event.event.toBuilder();
                long id = event.id;
                for (Metadata element : map.get(Long.valueOf(id))) {
                    eventBuilder.addMetadata(element.key, element.value);
                }
                EventInternal built = eventBuilder.build();
                PersistedEvent previous = new PersistedEvent(id, event.transportContext, built);
                // The rebuilt event keeps the original id and transport context; only the payload
                // event gains the metadata.
                it.set(previous);
            }
        }
        return events;

    }

    @Override
    public ListenableResult getFuture() {
        // Work is handed to SafeExecutor with this holder as context, and the returned future is
        // what callers wait on.
        return SafeExecutor.executeCapturing(new ResolverTask(4, this));
    }

    /**
     * Removing a listener that was never added does nothing. A known one is switched off at once
     * under the lock, and the follow-up task runs later on the scheduled executor.
     */
    @Override
    public void removeListener(RoomRowClickListener listenerToRemove) {
        synchronized ((HashMap) this.extra) {
            ObserverWrapper wrappedListener = (ObserverWrapper) ((HashMap) this.extra).remove(listenerToRemove);
            if (wrappedListener != null) {
                wrappedListener.active.set(false);
                CameraExecutors.scheduledExecutor().execute(new ListenerTask(this, 6, wrappedListener));
            }
        }
    }

    /**
     * Success callback. Kind 13 handles a newly created video encoder for a Recorder; every other
     * kind treats the callback as a capture session that finished closing on a CameraImpl.
     */
    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 13: {
                VideoEncoderResult encoder = (VideoEncoderResult) value;
                Logger.debug("Recorder", "VideoEncoder is created. " + encoder);
                // A null result skips all setup and only returns.
                if (encoder != null) {
                    EncoderSession activeSession = ((Recorder) ((EncoderSetup) this.extra).recorder).activeRequest;
                    EncoderSession expectedSession = (EncoderSession) this.primary;
                    boolean startEncoder = false;
                    Surface encodingSurface = null;
                    // The session this callback was created for must still be the recorder's
                    // active request, and no encoder may be attached yet. This guards against late
                    // results from a session that was already replaced.
                    Checks.checkState(null, activeSession == expectedSession);
                    Checks.checkState(null, ((Recorder) ((EncoderSetup) this.extra).recorder).encoder == null);
                    Recorder audioEncodingController = (Recorder) ((EncoderSetup) this.extra).recorder;
                    EncoderSession surfaceRequest = (EncoderSession) this.primary;
                    audioEncodingController.getClass();

                    ((EncoderInfo) (audioEncodingController.encoder = (Encoder) surfaceRequest.encoder).info).getSupportedBitrateRange();
                    MediaFormat encoderConfig = audioEncodingController.encoder.mediaFormat;
                    if (encoderConfig.containsKey("bitrate")) {
                        encoderConfig.getInteger("bitrate");
                    }

                    // Only sessions of type 4 supply an input surface; for any other type the
                    // recorder is given a null surface.
                    if (surfaceRequest.type == 4) {
                        encodingSurface = surfaceRequest.surface;
                    }

                    audioEncodingController.surface = encodingSurface;
                    audioEncodingController.setSurface(encodingSurface);

                    // The session's executor and listener are set to the recorder's sequential
                    // executor and task, so session callbacks run in order with the recorder's own
                    // work.
                    SequentialExecutor sequentialExecutor = audioEncodingController.sequentialExecutor;
                    RecorderTask surfaceListener = new RecorderTask(audioEncodingController);
                    surfaceRequest.executor = sequentialExecutor;
                    surfaceRequest.listener = surfaceListener;

                    // Wrapped so that cancelling the listener side does not cancel the session's
                    // own future.
                    ListenableResult surfaceFutureWithListener = FutureUtils.nonCancellationPropagating((ListenableResult) surfaceRequest.future);
                    CallbackTask surfaceCallback = new CallbackTask(11, audioEncodingController, surfaceRequest, false);

                    surfaceFutureWithListener.addListener(new TaskRunnable(surfaceFutureWithListener, 0, surfaceCallback), sequentialExecutor);
                    final Recorder audioEncodingFinalController = (Recorder) ((EncoderSetup) this.extra).recorder;
                    boolean isRecordingAwaitingConfigured = false;
                    // Under the recorder lock, the current state decides whether the encoder
                    // starts now. Ordinals 4 and 5 start it, and 5 also pauses it afterwards.
                    synchronized (audioEncodingFinalController.lock) {
                        switch (audioEncodingFinalController.state.ordinal()) {
                            // A recorder still in its first state moves to IDLING once the encoder
                            // is configured.
                            case 0:
                                audioEncodingFinalController.setState(RecorderState.IDLING);
                                break;
                            case 1:
                            case 2: {
                                // With pending action 3 the recorder returns to its previous
                                // state, which is allowed only from a pending state. Every other
                                // path in these two cases throws.
                                if (audioEncodingFinalController.pendingAction == 3) {
                                    if (!Recorder.PENDING_STATES.contains(audioEncodingFinalController.state)) {
                                        throw new AssertionError("Cannot restore non-pending state when in state " + audioEncodingFinalController.state);
                                    }
                                    audioEncodingFinalController.setState(audioEncodingFinalController.previousState);
                                    break;
                                }
                                RecorderState currentState = audioEncodingFinalController.state;
                                if (currentState != RecorderState.PENDING_PAUSED && currentState != RecorderState.PENDING_RECORDING) {
                                    throw new AssertionError("makePendingRecordingActiveLocked() can only be called from a pending state.");
                                }
                                throw new AssertionError("Pending recording should exist when in a PENDING state.");
                            }
                            case 3:
                            case 7:
                                throw new AssertionError("Incorrectly invoke onConfigured() in state " + audioEncodingFinalController.state);
                            case 4:
                                Checks.checkState("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording", false);
                                startEncoder = true;
                                break;
                            case 5:
                                isRecordingAwaitingConfigured = true;
                                Checks.checkState("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording", false);
                                startEncoder = true;
                                break;
                            // Stopping is acceptable only while waiting for a new surface; nothing
                            // is started here.
                            case 6:
                                if (!audioEncodingFinalController.awaitingSurface) {
                                    throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                                }
                                break;
                            case 8:
                                Logger.warn("Recorder", "onConfigured() was invoked when the Recorder had encountered error");
                                break;
                            default:
                                break;
                        }
                    }

                    // Before starting, any pending futures not yet done are cancelled and cleared,
                    // so only the new task's future is tracked.
                    if (startEncoder) {
                        ArrayList futures = audioEncodingFinalController.pendingFutures;
                        if (!futures.isEmpty()) {
                            CombinedFuture futureToCancel = FutureUtils.allAsList(futures);
                            if (!futureToCancel.isDone()) {
                                futureToCancel.cancel(true);
                            }

                            futures.clear();
                        }
                        futures.add(SafeExecutor.executeCapturing(new RecorderTask(audioEncodingFinalController)));
                        CombinedFuture firePendingAudioFuture = FutureUtils.allAsList(futures);
                        CompletionCallback onCompleteCallback = new CompletionCallback(19, audioEncodingFinalController);
                        MainExecutor mainExecutor = CameraExecutors.mainExecutor();

                        // The completion callback runs on the main executor once every tracked
                        // future is done.
                        firePendingAudioFuture.addListener(new TaskRunnable(firePendingAudioFuture, 0, onCompleteCallback), mainExecutor);
                        Encoder audioEncoder = audioEncodingFinalController.encoder;
                        audioEncoder.timeProvider.getClass();
                        // The start time in microseconds is read just before the start task is
                        // queued on the encoder's own executor.
                        long audioStartTimeUs = Dispatcher.currentMicros();

                        StartTask startTask = new StartTask(audioEncoder, audioStartTimeUs, 1);
                        audioEncoder.executor.execute(startTask);
                        // For ordinal 5 the pause is requested after the start task is submitted,
                        // so the encoder starts and is then held paused.
                        if (isRecordingAwaitingConfigured) {
                            audioEncodingFinalController.encoder.pause();
                        }
                    }
                }

                return;
            }
            // The closed session is removed from pendingCloses first, so the emptiness check below
            // sees only the sessions still open.
            default: {
                final Void ignored = (Void) value;
                ((CameraImpl) this.extra).pendingCloses.remove((CaptureSession) this.primary);
                int stateIndex = ApplicatorFilter.ordinalOf(((CameraImpl) this.extra).internalState);
                // Ordinals 1 and 4 always go on to the close check. Ordinal 5, and ordinal 6 with
                // a non-zero errorCode, log a reopen and go on. Any other state returns; for
                // example ordinal 6 with errorCode 0 leaves the device open.
                if (stateIndex != 1 && stateIndex != 4) {
                    if (stateIndex != 5 && (stateIndex != 6 || ((CameraImpl) this.extra).errorCode == 0)) {
                        return;
                    }
                    ((CameraImpl) this.extra).debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null);
                }

                // The device is closed only after the last pending session close. Nulling the
                // field afterwards stops a later callback from closing it twice.
                if (((CameraImpl) this.extra).pendingCloses.isEmpty()) {
                    CameraImpl camera = (CameraImpl) this.extra;
                    if (camera.cameraDevice != null) {
                        camera.debugLog("closing camera", null);
                        ((CameraImpl) this.extra).cameraDevice.close();
                        ((CameraImpl) this.extra).cameraDevice = null;
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 23 holders only: appends the other holder's exceptions to this one's exceptions and its
     * warnings to this one's warnings. The other holder's lists are not modified.
     */
    public void mergeFrom(MultiTypeHolder metrics)
    {
        ((ArrayList) this.primary).addAll((ArrayList) metrics.primary);
        ((ArrayList) this.extra).addAll((ArrayList) metrics.extra);
    }

    public void addParam(Object value, String key)
    {
        // Kind 2 holders keep parameters as "key=value" strings in insertion order, and toString
        // joins them. A null value is written as "null" by String.valueOf.
        String pair = ViewUtils.concat(key, "=", String.valueOf(value));
        ((ArrayList) this.primary).add(pair);
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int i) {
        // One Pen is created in the kind 6 constructor and repositioned for every row, so
        // formatted text should not be kept between calls.
        Pen pen = (Pen) this.primary;
        pen.moveTo(cursor);
        if (pen.isValid()) {
            // Rows the pen reports as invalid give null. Valid rows are formatted against the
            // host's current search query at call time.
            return pen.format(((ActionQueryHandler) this.extra).host.getSearchQuery());
        }
        return null;
    }

    /**
     * Every call builds a new factory, reading the config from the provider in extra each time.
     */
    @Override
    public Object get() {
        Context context = (Context) ((InstanceProvider) this.primary).instance;
        Object backendConfig = ((ConfigProvider) this.extra).get();
        return new BackendFactory(context, (BackendConfig) backendConfig);
    }

    @Override
    public CameraConfig lookupCameraConfig(int cameraId) {
        // Delegating to getCameraConfig lets this holder wrap another provider and add overrides
        // on top of it.
        return getCameraConfig(cameraId);
    }

    /**
     * Exceptions go to the primary list and warnings (addWarning) to the extra list. Both are
     * logged under the same tag before being stored.
     */
    public void addException(Exception cause)
    {
        H_2.d("SyncResult", "Exception added", cause);
        ((ArrayList) this.primary).add(cause);
    }

    /**
     * Creates the record from the pool when the holder has none. It stores the bounds as postInfo
     * with flag 8, the same slot that consumePreListener returns for direction 8.
     */
    public void setPreListener(RecyclerHolder rcvHolder, ItemBounds moveListener) {
        IndexedMap mAppListeners = (IndexedMap) this.primary;
        InfoRecord record = (InfoRecord) mAppListeners.get(rcvHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            mAppListeners.put(rcvHolder, record);
        }
        record.postInfo = moveListener;
        record.flags |= 8;
    }

    public void addWarning(IllegalStateException warning)
    {
        H_2.q("SyncResult", "Warning added", warning);
        ((ArrayList) this.extra).add(warning);
    }

    /**
     * Failure callback. Only kind 13 reacts; every other kind ignores the error.
     */
    @Override
    public void onError(Throwable t) {
        switch (this.kind) {
            case 13: {
                Logger.error("Recorder", "VideoEncoder Setup error: " + t, t);
                EncoderSetup encodingController = (EncoderSetup) this.extra;
                int retryCount = encodingController.retryCount;
                // Retries while retryCount is below maxRetries. With maxRetries 3, errors at
                // counts 0, 1 and 2 schedule retries (count becomes 1, 2, 3), and the fourth error
                // reaches the failure branch.
                if (retryCount < encodingController.maxRetries) {
                    retryCount++;
                    encodingController.retryCount = retryCount;
                    DispatchRunnable2 retrySetup = new DispatchRunnable2(12, this);
                    SequentialExecutor recorderExecutor = ((Recorder) encodingController.recorder).sequentialExecutor;
                    long retryDelay = Recorder.RETRY_DELAY_MS;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The delay runs on the scheduled executor, which then hands the retry to the
                    // recorder's sequential executor so it runs in order with other recorder work.
                    // The future is kept in retryFuture.
                    encodingController.retryFuture = CameraExecutors.scheduledExecutor().schedule(new ExecutorRunnable(recorderExecutor, 4, retrySetup), retryDelay, unit);
                } else {
                    Recorder recorder = (Recorder) encodingController.recorder;
                    // Once retries are exhausted, ordinals 0 to 2 reset the stream id to -1 and
                    // enter ERROR, ordinals 3 to 7 throw, and any later ordinal is left unchanged.
                    synchronized (recorder.lock) {
                        switch (recorder.state.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                                recorder.setStreamId(-1);
                                recorder.setState(RecorderState.ERROR);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                throw new AssertionError("Encountered encoder setup error while in unexpected state " + recorder.state + ": " + t);
                            default:
                                break;
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    public FieldDescriptor build()
    {
        // Copies the property map, so later changes to extra do not reach a descriptor already
        // built. With no map it uses the shared empty map.
        Map finalProperties;
        if ((HashMap) this.extra == null) {
            finalProperties = Collections.EMPTY_MAP;
        } else {
            finalProperties = Collections.unmodifiableMap(new HashMap<>((HashMap) this.extra));
        }
        String fieldName = (String) this.primary;
        return new FieldDescriptor(fieldName, finalProperties);
    }

    /**
     * A task that is already complete calls the listener on the caller's thread, and only on
     * success. A null listener or a failed task produces no callback. An incomplete task gets a
     * completion listener instead.
     */
    public void checkUpdate(Context appContext, UpdateListener updateListener) {
        Task infoTask = ((PlayCoreManager) this.primary).requestUpdateInfo();
        if (infoTask.isComplete()) {
            if (updateListener != null && infoTask.isSuccessful()) {
                updateListener.onUpdateInfo(this, new UpdateInfo((AppUpdateDetails) infoTask.getResult()));
            }

        } else {
            infoTask.addOnCompleteListener(new io.sentry.instrumentation.file.f_2(this, 9, updateListener));
        }
    }

    /**
     * Lazy value: on first use the callable in extra produces the bytes, which are cached in
     * primary. Exceptions from the callable propagate and nothing is cached.
     */
    public byte[] getBytes() throws Exception {
        if ((byte[]) this.primary == null) {
            Callable callable = (Callable) this.extra;
            if (callable != null) {
                this.primary = (byte[]) callable.call();
            }
        }

        // When no callable exists or it returned null, a new empty array is returned and the
        // callable is tried again on the next call.
        return (byte[]) this.primary != null ? (byte[]) this.primary : new byte[0];
    }

    public ArrayList getDependencyIds(String id) {
        io.sentry.g0_2 queryChildSpan;
        io.sentry.g0_2 rootSpan = A1_2.c();
        // A child tracing span is opened only when a current span exists; otherwise tracing is
        // skipped.
        queryChildSpan = (rootSpan != null) ? rootSpan.v("db.sql.room", "androidx.work.impl.model.DependencyDao") : null;
        RoomQuery query = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        query.bindString(1, id);
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.b();
        // Returns the work_spec_id of every dependency row whose prerequisite is the given id, in
        // cursor order.
        Cursor cursor = QueryRunner.query(database, query, false);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            if (queryChildSpan != null) {
                queryChildSpan.x();
            }
            query.release();
        }
        return ids;
    }

    /**
     * Overrides in extra take precedence. The int id is boxed to Integer, which matches the
     * Integer keys 4 and 1 put by the kind 14 constructor. Any id without an override falls
     * through to the wrapped provider.
     */
    public CameraConfig getCameraConfig(int cameraId) {
        HashMap configOverrides = (HashMap) this.extra;
        if (configOverrides != null && configOverrides.containsKey(cameraId)) {
            return (CameraConfig) configOverrides.get(cameraId);
        }
        return ((CameraConfigProvider) this.primary).lookupCameraConfig(cameraId);
    }

    /**
     * Returns null for a path that is not a readable regular file. Read errors are logged at error
     * level with the file name and also give null, so callers cannot tell a missing file from a
     * broken one.
     */
    public Properties loadProperties() {
        String filename = (String) this.primary;

        try {
            File f = new File(filename);
            if (!f.isFile() || !f.canRead()) {
                return null;
            }

            // try-with-resources closes the stream whether or not load succeeds.
            try (InputStream is = new BufferedInputStream(new FileInputStream(f))) {
                Properties properties = new Properties();
                properties.load(is);
                return properties;
            }

        } catch (IOException e) {
            ((I0_2) this.extra).n(W1_2.ERROR, e, "Failed to load Sentry configuration from file: %s", new Object[]{filename});
            return null;
        }
    }

    /**
     * Forwards the destroy call to the platform callback first, then tears down the delegate's
     * action mode UI: it cancels a pending popup show, fades out the bar, clears actionMode,
     * requests insets and notifies the delegate.
     */
    public void onDestroyActionMode2(SupportActionMode mode) {
        CallbackWrapper callbackWithCompatActionMode = (CallbackWrapper) this.primary;
        ActionModeWrapper actionModeCompat = callbackWithCompatActionMode.getActionModeWrapper(mode);

        android.view.ActionMode.Callback platformCallBack = (ActionMode.Callback) callbackWithCompatActionMode.callback;
        platformCallBack.onDestroyActionMode(actionModeCompat);

        final CompatDelegate compatDelegate = (CompatDelegate) this.extra;
        if (compatDelegate.actionModePopup != null) {
            compatDelegate.window.getDecorView().removeCallbacks(compatDelegate.showPopupRunnable);
        }

        if (compatDelegate.actionModeView != null) {
            // Any running fade is cancelled before the new one starts, so two animations never
            // drive the view's alpha at once.
            ViewAnimator fadeAnimator = compatDelegate.fadeAnimator;
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }

            fadeAnimator = ViewAnimations.animate(compatDelegate.actionModeView);
            fadeAnimator.alpha(0.0F);
            compatDelegate.fadeAnimator = fadeAnimator;
            fadeAnimator.setListener(new AnimatorEndListener(2, this));
        }

        // Cleared before onActionModeFinished, so code run from that notification sees no active
        // action mode.
        compatDelegate.actionMode = null;
        ViewGroup subDecor = compatDelegate.subDecor;
        WeakHashMap viewCache = ViewAnimations.viewCache;
        ViewInsets.requestApplyInsets(subDecor);
        compatDelegate.onActionModeFinished();
    }

    @Override
    public String toString() {
        // Kind 2 prints the owner's class name and the stored params; for example owner class Foo
        // with "a=1" and "b=2" gives "Foo{a=1, b=2}". Kind 5 prints the two inset values as lower
        // and upper bounds.
        switch (this.kind) {
            case 2: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) this.primary;
                int size = params.size();

                for (int i = 0; i < size; ++i) {
                    builder.append((String) params.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 5:
                return "Bounds{lower=" + (InsetValues) this.primary + " upper=" + (InsetValues) this.extra + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Requests insets first, then forwards prepare to the platform callback. The menu wrapper for
     * each support menu is cached in the wrapper's map, so repeated prepares reuse the same Menu
     * object.
     */
    public boolean onPrepareActionMode2(SupportActionMode mode, SupportMenu supportMenu) {
        ViewGroup subDecor = ((CompatDelegate) this.extra).subDecor;
        WeakHashMap viewCache = ViewAnimations.viewCache;
        ViewInsets.requestApplyInsets(subDecor);
        CallbackWrapper callbackWrapper = (CallbackWrapper) this.primary;
        ActionModeWrapper actionModeCompat = callbackWrapper.getActionModeWrapper(mode);
        IndexedMap menus = (IndexedMap) callbackWrapper.menus;
        Menu menu = (Menu) menus.get(supportMenu);
        if (menu == null) {
            menu = new MenuWrapper((Context) callbackWrapper.context, supportMenu);
            menus.put(supportMenu, menu);
        }

        return ((ActionMode.Callback) callbackWrapper.callback).onPrepareActionMode(actionModeCompat, menu);
    }


    /**
     * Takes one stored bounds entry, selected by direction, and clears its bit. Direction 4
     * returns preInfo and 8 returns postInfo; any other direction throws, but only when the record
     * has a matching bit, and after that bit is already cleared.
     */
    public ItemBounds consumePreListener(RecyclerHolder holder, int direction) {
        IndexedMap mAppListeners = (IndexedMap) this.primary;
        int index = mAppListeners.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord record = (InfoRecord) mAppListeners.valueAt(index);
            // A holder without a record, or without the requested bit set, returns null and
            // changes nothing.
            if (record != null && (record.flags & direction) != 0) {
                record.flags &= ~direction;
                ItemBounds listener;
                if (direction == 4) {
                    listener = record.preInfo;
                } else {
                    if (direction != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    listener = record.postInfo;
                }
                // If no pre (0x4) or post (0x8) is set, remove record
                if ((record.flags & 12) == 0) {
                    mAppListeners.removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    InfoRecord.pool.release(record);
                }
                return listener;
            }
        }
        return null;
    }

    /**
     * The wrapper is kept in extra, keyed by the caller's listener. It is registered under the
     * manager's monitor so concurrent registrations do not overlap.
     */
    public void registerListener(PlayCoreInstallListener installListener) {
        ManagerWithCallback callbackWrapper = new ManagerWithCallback(this, installListener);
        ((HashMap) this.extra).put(installListener, callbackWrapper);

        PlayCoreManager manager = (PlayCoreManager) this.primary;
        synchronized (manager) {
            manager.listenerRegistry.register(callbackWrapper);
        }
    }

    /**
     * Clears bit 1 only. The record stays in the map even if its flags become zero.
     */
    public void clearFlag(RecyclerHolder holder) {
        InfoRecord record = (InfoRecord) ((IndexedMap) this.primary).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    public void removeHandler(RecyclerHolder handler) {
        LongKeyedArray oldChangedHolders = (LongKeyedArray) this.extra;
        // Scans from the end and compares by identity. It stops at the first match, so only the
        // last slot holding this handler is marked deleted.
        int index = oldChangedHolders.size() - 1;

        while (index >= 0) {
            if (handler != oldChangedHolders.valueAt(index)) {
                index--;
                continue;
            }
            Object[] values = oldChangedHolders.values;
            Object current = values[index];
            Object deleted = Containers.DELETED;
            if (current != deleted) {
                // The slot is marked DELETED rather than removed, and garbage is set so the array
                // is compacted later instead of shifting now.
                values[index] = deleted;
                oldChangedHolders.garbage = true;
            }
            break;
        }

        // Whatever flags it had, the record is dropped from the map and returned to the pool with
        // its fields reset, so a pooled record never carries old bounds.
        InfoRecord record = (InfoRecord) ((IndexedMap) this.primary).remove(handler);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }
    }

    public void setEnabled(boolean enabled) {
        StringBuilder builder = new StringBuilder();
        String prefix = (String) this.primary;
        // Writes the enabled flag under the prefix.
        String enabledKey = ViewUtils.buildString(builder, prefix, "enabled");
        ColumnType booleanType = ColumnType.Boolean;
        Boolean enabledValue = enabled;
        CustomerConfigCache cache = (CustomerConfigCache) this.extra;
        CustomerConfigCache.write(cache, enabledKey, booleanType, enabledValue);
        // Turning the setting off also clears type, working-cycle day and hide-after-days to null.
        // Turning it on leaves those values as they were.
        if (!enabled) {
            CustomerConfigCache.write(cache, ViewUtils.concat(prefix, "type"), ColumnType.String, null);
            String dayKey = prefix + "show_on_working_cycle_day";
            ColumnType integerType = ColumnType.Integer;
            CustomerConfigCache.write(cache, dayKey, integerType, null);
            CustomerConfigCache.write(cache, prefix + "hide_after_days", integerType, null);
        }
    }

    public MultiTypeHolder(int kind, Object extraValue, Object primaryValue, boolean unused) {
        this.kind = kind;
        this.extra = extraValue;
        this.primary = primaryValue;
    }

    /**
     * Leaves primary null until a method assigns it.
     */
    public MultiTypeHolder(int kind, Object extraValue, boolean unused) {
        this.kind = kind;
        this.extra = extraValue;
    }

    /**
     * Leaves both slots null.
     */
    public MultiTypeHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Same as the three-argument form above but with primary first and no flag argument.
     */
    public MultiTypeHolder(Object primaryValue, int kind, Object extraValue) {
        this.kind = kind;
        this.primary = primaryValue;
        this.extra = extraValue;
    }

    /**
     * Kind 1 update holder. The shared component graph is created once under the class lock,
     * preferring the application context when it is non-null, and later calls reuse it whatever
     * context they pass.
     */
    public MultiTypeHolder(Context context) {
        this.kind = 1;
        ComponentHolder components;
        synchronized (PlayCoreComponents.class) {
            if (PlayCoreComponents.instance == null) {
                Context applicationContext;
                ContextModule contextModule = new ContextModule((applicationContext = context.getApplicationContext()) != null
                        ? applicationContext : context, false);
                PlayCoreComponents.instance = new ComponentHolder(contextModule);
            }
            components = PlayCoreComponents.instance;
        }
        PlayCoreManager manager = (PlayCoreManager) components.managerFactory.create();
        // Map of caller listeners to their wrappers, filled by registerListener.
        this.extra = new HashMap<>();
        this.primary = manager;
    }

    /**
     * Kind 2: the owner supplies the class name for toString, and params are gathered in the list.
     */
    public MultiTypeHolder(Object owner) {
        this.kind = 2;
        this.extra = owner;
        this.primary = new ArrayList<>();
    }

    /**
     * Kind 17: the URL is checked and converted once here. A string URI.create rejects throws
     * IllegalArgumentException directly, while a URI that cannot become a URL is rethrown as
     * IllegalArgumentException with the cause.
     */
    public MultiTypeHolder(String url, HashMap headers) {
        this.kind = 17;
        ArgChecks.requireNonNull(url, "url is required");
        try {
            this.primary = URI.create(url).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
        this.extra = headers;
    }

    public MultiTypeHolder(DataSource source) {
        this.kind = 8;
        // The data is read once at construction, so later changes in the source are not reflected
        // in primary.
        this.primary = source.getData();
        this.extra = source;
    }

    public MultiTypeHolder(WorkDatabase_Impl impl) {
        this.kind = 0;
        this.primary = impl;
        this.extra = new DependencyInsertAdapter(impl, 0);
    }

    /**
     * Kind 28: the value holder starts with public state 5, the same code publishCameraState gives
     * for internal ordinals 0 and 2.
     */
    public MultiTypeHolder(CameraStateRegistry registry) {
        this.kind = 28;
        this.primary = registry;
        androidx.lifecycle.F_2 publicState = new K_2();
        this.extra = publicState;
        publicState.i(new CameraState(5, null));
    }

    /**
     * Kind 23 makes the exception and warning lists. Kind 25 makes the record map and the
     * changed-holder array used by the record methods. Any other kind makes a value holder and a
     * listener map.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                this.primary = new ArrayList<>();
                this.extra = new ArrayList<>();
                return;
            case 25:
                this.primary = new IndexedMap(0);
                this.extra = new LongKeyedArray();
                return;
            default:
                this.primary = new K_2();
                this.extra = new HashMap<>();
                return;
        }
    }

    /**
     * Kind 14 config provider with per-quality overrides. extra stays null, meaning no overrides,
     * unless a quality quirk is present. Exactly one quirk is expected.
     */
    public MultiTypeHolder(CameraInfoSource cameraInfo, CameraConfigProvider provider, QuirkSet quirks) {
        this.kind = 14;
        this.primary = provider;
        ArrayList quirkList = quirks.getAll(ExtraSupportedQualityQuirk.class);
        if (!quirkList.isEmpty()) {
            boolean singleQuirk = quirkList.size() == 1;
            EncoderInfo encoderInfo = null;
            Map overrides = null;
            Checks.checkState(null, singleQuirk);
            ((ExtraSupportedQualityQuirk) quirkList.get(0)).getClass();
            // A device that is not the one specific brand and model gets an empty override map. On
            // that device the overrides are built only for camera id "1", when the provider has
            // nothing for 4 and has a video profile for 1.
            if ("motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL)) {
                if ("1".equals(cameraInfo.getCameraId()) && !provider.hasCamera(4)) {
                    CameraConfig config = provider.lookupCameraConfig(1);
                    VideoProfile profile;
                    if (config != null && !config.getVideoProfiles().isEmpty()) {
                        profile = (VideoProfile) config.getVideoProfiles().get(0);
                    } else {
                        profile = null;
                    }
                    if (profile != null) {
                        VideoEncoderSpec encoderSpec = BitrateMath.toEncoderSpec(profile);
                        try {
                            encoderInfo = EncoderInfoFactory.create(EncoderConfig.from(encoderSpec), null);
                        } catch (InvalidConfigException e) {
                            Logger.error("VideoEncoderInfoImpl", "Unable to find a VideoEncoderInfoImpl", e);
                        }
                        // Falls back to the default bitrate range when no encoder info could be
                        // created for the profile.
                        Range bitrateRange = encoderInfo != null ? encoderInfo.getSupportedBitrateRange() : Defaults.DEFAULT_BITRATE_RANGE;
                        Size targetSize = Resolutions.TARGET_SIZE;
                        int bitrate = profile.bitrate;
                        int targetWidth = targetSize.getWidth();
                        int targetHeight = targetSize.getHeight();
                        int bitDepth = profile.bitDepth;
                        int frameRate = profile.frameRate;
                        // Scales the first profile's bitrate from its own size to the target size,
                        // keeping bit depth and frame rate, within the bitrate range.
                        int scaledBitrate = BitrateMath.scaleBitrate(bitrate, bitDepth, bitDepth, frameRate, frameRate, targetWidth, profile.width, targetHeight, profile.height, bitrateRange);
                        int scaledWidth = targetSize.getWidth();
                        int scaledHeight = targetSize.getHeight();
                        VideoProfile scaledProfile = new VideoProfile(profile.codec, profile.mediaType, scaledBitrate, profile.frameRate, scaledWidth, scaledHeight, profile.profile, profile.bitDepth, profile.chromaSubsampling, profile.hdrFormat);
                        ProfileSet profiles = ProfileSet.create(config.getDuration(), config.getFormat(), config.getAudioProfiles(), Collections.singletonList(scaledProfile));
                        HashMap overrideMap = new HashMap<>();
                        overrides = overrideMap;
                        overrideMap.put(4, profiles);
                        Size profileSize = new Size(profile.width, profile.height);
                        int targetArea = targetSize.getHeight() * targetSize.getWidth();
                        int profileWidth = profileSize.getWidth();
                        // The scaled set is always stored under 4, and also replaces 1 when the
                        // target area is larger. For example, a 640x480 profile (307200) with a
                        // 1280x720 target (921600) gets both keys.
                        if (targetArea > profileSize.getHeight() * profileWidth) {
                            overrideMap.put(1, profiles);
                        }
                    }
                }
            } else {
                overrides = Collections.EMPTY_MAP;
            }
            // When the device matches but a condition fails, overrides stay null and every lookup
            // falls through to the wrapped provider.
            if (overrides != null) {
                this.extra = new HashMap<>(overrides);
            }
        }
    }

    /**
     * Kind 9: an empty list is rejected. The first entry is kept in extra, and all entries are
     * indexed by fragmentId in primary.
     */
    public MultiTypeHolder(Context context, LinkedList entries) {
        this.kind = 9;
        if (entries.isEmpty()) {
            throw new IllegalArgumentException("Entries must contain at least 1 item");
        }
        this.extra = (FragmentEntry) entries.getFirst();
        this.primary = new HashMap<>(entries.size());
        for (FragmentEntry entry : (LinkedList<FragmentEntry>) entries) {
            // A repeated fragmentId throws, naming the id's resource, and stops construction.
            if (((HashMap) this.primary).put(entry.fragmentId, entry) != null) {
                throw new IllegalArgumentException("Duplicate entry for fragmentId "
                        + context.getResources().getResourceName(entry.fragmentId));
            }
        }
    }

    public MultiTypeHolder(CustomerConfigCache cache, String prefix) {
        this.kind = 22;
        this.extra = cache;
        // The notification prefix is fixed here, so every key this holder writes ends up under it.
        this.primary = prefix.concat("Notification/");
    }

    public MultiTypeHolder(ActionQueryHandler handler) {
        this.kind = 6;
        this.extra = handler;
        // Kind 6: one reusable Pen shared across every formatCell call.
        this.primary = new Pen();
    }

}
