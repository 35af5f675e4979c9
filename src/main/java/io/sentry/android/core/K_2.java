/*
 * Packages a selector and two arguments into a Runnable, so that many small deferred jobs share
 * one class. The constructor records which job to run and its inputs, and run() casts the two
 * arguments to the types that job needs and then performs it. The jobs cover device storage
 * sizing, pushing scope data such as breadcrumbs, user and trace to the native layer, and
 * persisting scope values to cache files. They also cover screen replay masking and task wrappers,
 * several app screen refreshes and fragment navigations, and camera capture bookkeeping. Several
 * jobs catch and log failures so that an exception from the work does not leave run().
 */
package io.sentry.android.core;

import C.P0_2;

import app.ui2.PairDeviceFragment;
import app.ui2.PenListFragment;
import app.ui2.RfidReaderFragment;
import app.ui2.RoomListFragment;
import app.ui2.UnsuccessfulTagsFragment;

import app.databinding.text.TimestampFormatter;
import app.databinding.text.WeightSensorUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.StatFs;
import android.util.ArrayMap;
import android.view.Choreographer;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.ConnectRFIDReaderActivity;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.RoomListActivity;

import io.sentry.A1_2;
import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpanContext;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.screenshot.PixelCopyStrategy;
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.Device;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

import adapter.TaggedCursorRecyclerAdapter;
import app.cache.holder.AnalyticsLogger;
import app.pigs.EntityWithFlag;
import scale.reader.ScaleReader;

/**
 * Runs one of several small tasks, selected by {@code caseId}, on the two stored arguments.
 */
public final class K_2 implements Runnable {
    /**
     * Selects the switch branch in run(). Values 0 to 28 have their own branch, and every other
     * value falls to the default camera use-case branch.
     */
    public final int caseId;
    /**
     * Cast in run() to the type the selected branch expects, as is secondArg; a mismatch throws
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Always selects case 6, the replay masking job; the view argument is not kept.
     */
    public K_2(PixelCopyStrategy strategy, ViewHierarchyNode root, View view) {
        this.caseId = 6;
        this.firstArg = strategy;
        this.secondArg = root;
    }

    public K_2(Object firstArg, int caseId, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                // Fills storage totals and free space on the device record. Each value that cannot
                // be read is set as null, so one failure does not stop the others.
                M_2 record = (M_2) this.firstArg;
                Device device = (Device) this.secondArg;
                Context context = record.a;
                File externalStorageDirectory = context.getExternalFilesDir(null);
                StatFs externalStorageStat = null;
                SentryOptions options = record.b;
                // Internal figures are read from the primary app files directory and are left
                // unset entirely when that directory is null.
                if (externalStorageDirectory != null) {
                    StatFs internalStorageStat = new StatFs(externalStorageDirectory.getPath());
                    Long totalInternalStorage = null;
                    try {
                        // Size is block size times block count, e.g. 4096-byte blocks × 1,000,000
                        // blocks = 4,096,000,000 bytes; the long getters keep large volumes from
                        // overflowing int.
                        totalInternalStorage =
                                internalStorageStat.getBlockSizeLong()
                                        * internalStorageStat.getBlockCountLong();
                    } catch (Throwable t) {
                        options.getLogger().log(SentryLevel.ERROR, "Error getting total internal storage amount.", t);
                    }
                    device.setStorageSize(totalInternalStorage);
                    Long freeInternalStorage = null;
                    try {
                        // Free space uses available blocks, so 4096-byte blocks with 250,000
                        // available report 1,024,000,000 bytes.
                        freeInternalStorage =
                                internalStorageStat.getBlockSizeLong()
                                        * internalStorageStat.getAvailableBlocksLong();
                    } catch (Throwable t) {
                        options.getLogger().log(SentryLevel.ERROR, "Error getting unused internal storage amount.", t);
                    }

                    device.setFreeStorage(freeInternalStorage);
                }
                try {
                    // Any failure here, including StatFs on the chosen directory, leaves
                    // externalStorageStat null, so the external figures are skipped below.
                    File[] dirs = context.getExternalFilesDirs(null);

                    File target = null;
                    if (dirs != null) {
                        String primaryPath =
                                externalStorageDirectory != null
                                        ? externalStorageDirectory.getAbsolutePath()
                                        : null;

                        // With primary /a/files and dirs [/a/files, /b/files], the first entry
                        // contains the primary path and is passed over, so /b/files becomes the
                        // target. When the primary path is null or empty, the first non-null entry
                        // wins.
                        for (File dir : dirs) {
                            if (dir == null) continue;

                            // The first directory that is not the primary one is the external storage
                            if (primaryPath == null
                                    || primaryPath.isEmpty()
                                    || !dir.getAbsolutePath().contains(primaryPath)) {
                                target = dir;
                                break;
                            }
                        }
                    } else {
                        options.getLogger().log(SentryLevel.INFO, "Not possible to read getExternalFilesDirs");
                    }

                    if (target != null) {
                        externalStorageStat = new StatFs(target.getPath());
                    }
                } catch (Throwable e) {
                    options.getLogger().log(SentryLevel.INFO, "Not possible to read external files directory");
                }
                // Runs only if a secondary directory was found and its StatFs was created; the
                // same block arithmetic as for internal storage applies.
                if (externalStorageStat != null) {
                    Long totalExternalStorage = null;
                    try {
                        totalExternalStorage =
                                externalStorageStat.getBlockSizeLong()
                                        * externalStorageStat.getBlockCountLong();
                    } catch (Throwable t) {
                        options.getLogger().log(SentryLevel.ERROR, "Error getting total external storage amount.", t);
                    }
                    device.setExternalStorageSize(totalExternalStorage);
                    Long freeExternalStorage = null;
                    try {
                        freeExternalStorage =
                                externalStorageStat.getBlockSizeLong()
                                        * externalStorageStat.getAvailableBlocksLong();
                    } catch (Throwable t) {
                        options.getLogger().log(SentryLevel.ERROR, "Error getting unused external storage amount.", t);
                    }

                    device.setExternalFreeStorage(freeExternalStorage);
                }
                break;
            case 1:
                // Fetches the Choreographer for frame metrics. On failure the field is not
                // assigned and only an error is logged.
                SentryFrameMetricsCollector collector = (SentryFrameMetricsCollector) this.firstArg;
                AndroidLogger reporter = (AndroidLogger) this.secondArg;
                try {
                    collector.choreographer = Choreographer.getInstance();
                } catch (Throwable throwable) {
                    reporter.log(
                            SentryLevel.ERROR,
                            "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                            throwable);
                }

                break;
            case 2:
                // Copies one breadcrumb into the native scope. The level is lowercased with
                // Locale.ROOT, so ERROR becomes error on any device locale, and it stays null when
                // the breadcrumb has no level.
                NdkScopeObserver ndkScopeObserver = (NdkScopeObserver) this.firstArg;
                Breadcrumb breadcrumb = (Breadcrumb) this.secondArg;
                SentryOptions sentryOptions = ndkScopeObserver.options;
                String level = null;

                if (breadcrumb.getLevel() != null) {
                    level = breadcrumb.getLevel().name().toLowerCase(Locale.ROOT);
                }
                final String formattedTimestamp = TimestampFormatter.format(breadcrumb.getTimestamp());
                String data = null;
                try {
                    // An empty data map is sent as null instead of being serialized. A
                    // serialization failure is logged, and the breadcrumb is still forwarded
                    // without data.
                    if (!breadcrumb.getData().isEmpty()) {
                        data = sentryOptions.getSerializer().serialize(breadcrumb.getData());
                    }
                } catch (Throwable e) {
                    sentryOptions
                            .getLogger()
                            .log(
                                    SentryLevel.ERROR, e, "Breadcrumb data is not serializable.");
                }
                ndkScopeObserver.nativeScope.nativeAddBreadcrumb(
                        level, breadcrumb.getMessage(), breadcrumb.getCategory(),
                        breadcrumb.getType(), formattedTimestamp, data);
                break;
            case 3:
                NdkScopeObserver ndkScopeObserver2 = (NdkScopeObserver) this.firstArg;
                User user = (User) this.secondArg;
                NativeScope nativeScope = ndkScopeObserver2.nativeScope;
                // A null user clears the native user instead of setting empty fields.
                if (user == null) {
                    nativeScope.nativeRemoveUser();
                } else {
                    nativeScope.nativeSetUser(user.getId(), user.getEmail(), user.getIpAddress(), user.getUsername());
                }
                break;
            case 4:
                NdkScopeObserver ndkScopeObserver3 = (NdkScopeObserver) this.firstArg;
                SpanContext traceContext = (SpanContext) this.secondArg;
                // Trace and span ids are passed to the native scope as their string forms.
                String traceId = traceContext.getTraceId().toString();
                String spanId = traceContext.getSpanId().toString();
                ndkScopeObserver3.nativeScope.nativeSetTrace(traceId, spanId);
                break;
            case 5:
                File replayDir = (File) this.firstArg;
                io.sentry.android.replay.capture.e captureStrategy = (io.sentry.android.replay.capture.e) this.secondArg;
                O2.h.a(replayDir);
                captureStrategy.l(-1);
                break;
            case 6:
                // Draws masks over the captured bitmap by walking the view hierarchy. It returns
                // early with a debug log when either guard below holds, so nothing is drawn.
                PixelCopyStrategy strategy = (PixelCopyStrategy) this.firstArg;
                ViewHierarchyNode walker = (ViewHierarchyNode) this.secondArg;
                if (strategy.m.get() || strategy.g.isRecycled()) {
                    strategy.b.getLogger().log(SentryLevel.DEBUG, "PixelCopyStrategy is closed, skipping masking");
                    break;
                }

                final ArrayList maskChanges = new ArrayList<>();
                final Canvas canvas = new Canvas(strategy.g);
                final Matrix matrix = (Matrix) ((D5.d_2) strategy.i).getValue();
                // The matrix is set before traversal, so every mask the visitor draws lands in the
                // canvas's transformed coordinates.
                canvas.setMatrix(matrix);

                final J1.I_2 visitor = new J1.I_2(strategy, maskChanges, canvas);
                // Traversal finishes before the bitmap is passed to strategy.a.f0 below, so that
                // call receives the bitmap with the masks already drawn.
                walker.traverse(visitor);

                strategy.b.getReplayController();
                strategy.a.f0(strategy.g);

                // Both flags are updated only after the bitmap has been handed on.
                strategy.j.set(true);
                strategy.l.set(false);
                break;
            case 7:
                o_2 replay = (o_2) this.firstArg;
                SentryOptions replayOptions = (SentryOptions) this.secondArg;
                // Exceptions from the replay task are logged under a fixed task name and are not
                // rethrown.
                try {
                    replay.run();
                } catch (Throwable e) {
                    replayOptions.getLogger().log(SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", e);
                }
                break;
            case 8:
                Runnable namedRunnable = (Runnable) this.firstArg;
                io.sentry.android.replay.util.d_2 replayExecutor = (io.sentry.android.replay.util.d_2) this.secondArg;
                // The task name comes from field Q only for io.sentry.android.replay.util.e
                // instances. Any other runnable yields the message with an empty name.
                try {
                    namedRunnable.run();
                } catch (Throwable e) {
                    replayExecutor.R.getLogger().log(SentryLevel.ERROR, "Failed to execute task "
                            + (namedRunnable instanceof io.sentry.android.replay.util.e
                                    ? ((io.sentry.android.replay.util.e) namedRunnable).Q : ""), e);
                }
                break;
            case 9:
                PersistingScopeObserver cache = (PersistingScopeObserver) this.firstArg;
                User userToCache = (User) this.secondArg;
                // A null user deletes user.json instead of writing a null value; case 12 applies
                // the same rule to transaction.json.
                if (userToCache == null) {
                    cache.delete("user.json");
                } else {
                    cache.store(userToCache, "user.json");
                }
                break;
            case 10:
                Breadcrumb breadcrumbToCache = (Breadcrumb) this.secondArg;
                PersistingScopeObserver cache2 = (PersistingScopeObserver) this.firstArg;
                try {
                    // An IOException from the queue is logged, and the breadcrumb is not retried.
                    cache2.breadcrumbsQueue.getValue().add(breadcrumbToCache);
                } catch (IOException e) {
                    cache2.options
                            .getLogger()
                            .log(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e);
                }
                break;
            case 11:
                ((PersistingScopeObserver) this.firstArg).store((Contexts) this.secondArg, "contexts.json");
                break;
            case 12:
                PersistingScopeObserver cache3 = (PersistingScopeObserver) this.firstArg;
                String transaction = (String) this.secondArg;
                if (transaction == null) {
                    cache3.delete("transaction.json");
                } else {
                    cache3.store(transaction, "transaction.json");
                }
                break;
            case 13:
                Runnable task = (Runnable) this.secondArg;
                PersistingScopeObserver cache4 = (PersistingScopeObserver) this.firstArg;
                // Any Throwable from the serialization task is logged, so one failed write does
                // not escape run().
                try {
                    task.run();
                } catch (Throwable t) {
                    cache4.options.getLogger().log(SentryLevel.ERROR, "Serialization task failed", t);
                }
                break;
            case 14:
                ((PersistingScopeObserver) this.firstArg).store((SentryId) this.secondArg, "replay.json");
                break;
            case 15:
                AllocateTransportActivity allocateTransportActivity = (AllocateTransportActivity) this.firstArg;
                RfidReaderFragment sender = (RfidReaderFragment) this.secondArg;
                // The connection id found for the activity is applied to the reader controller
                // before the count is logged and the highlight is cleared.
                final int connectionId = WeightSensorUtils.findConnectionId(allocateTransportActivity);

                sender.readerController.setMode(connectionId);

                AnalyticsLogger.logCount(1);
                allocateTransportActivity.setBackgroundHighlight(false);
                break;
            case 16:
                ConnectRFIDReaderActivity connectRFIDReaderActivity = (ConnectRFIDReaderActivity) this.firstArg;
                Bundle extras = (Bundle) this.secondArg;
                // Executes pending fragment transactions before navigating. A RuntimeException is
                // only reported, and navigation continues.
                try {
                    V0.T_2 fm = connectRFIDReaderActivity.h0();
                    fm.A(true);
                    fm.G();
                } catch (RuntimeException e) {
                    A1_2.b().C("Cannot execute pending transactions - " + e.getMessage());
                }

                V0.v_2 pairDeviceFragment = new PairDeviceFragment();
                pairDeviceFragment.e1(extras);
                connectRFIDReaderActivity.navigateToFragment(R.id.fragment_container, pairDeviceFragment, null, 6);
                break;
            case 17:
                ScaleReader connectedScaleReader = ConnectScaleReaderActivity.connectedScale;
                ConnectScaleReaderActivity connectScaleReaderActivity = (ConnectScaleReaderActivity) this.firstArg;
                Bundle extras2 = (Bundle) this.secondArg;
                try {
                    V0.T_2 fm = connectScaleReaderActivity.h0();
                    fm.A(true);
                    fm.G();
                } catch (RuntimeException e) {
                    A1_2.b().C("Cannot execute pending transactions - " + e.getMessage());
                }

                V0.v_2 pairDeviceFragment2 = new PairDeviceFragment();
                pairDeviceFragment2.e1(extras2);
                // Unlike case 16, an IllegalStateException from navigation is swallowed here.
                try {
                    connectScaleReaderActivity.navigateToFragment(R.id.fragment_container, pairDeviceFragment2, null, 6);
                } catch (IllegalStateException e) {
                    // Ignored.
                }
                break;
            case 18:
                LinkSlaughterTagsActivity linkSlaughterTagsActivity = (LinkSlaughterTagsActivity) this.firstArg;
                EntityWithFlag entityWithFlag = (EntityWithFlag) this.secondArg;
                linkSlaughterTagsActivity.highlightItemById(entityWithFlag.entity.getId(), true);
                break;
            case 19:
                PenListActivity penListActivity = (PenListActivity) this.firstArg;
                Long locationId2 = (Long) this.secondArg;
                PenListFragment penListFragment2 = (PenListFragment) penListActivity.getListFragment();
                // A null location removes the key, so the restarted loader reads extras without
                // it; case 21 does the same for the room list.
                if (locationId2 != null) {
                    penListFragment2.extras.putLong("nl.leeo.extra.LOCATION_ID", locationId2);
                } else {
                    penListFragment2.extras.remove("nl.leeo.extra.LOCATION_ID");
                }
                penListFragment2.restartLoader(true);
                break;
            case 20:
                final PigGroupActivity pigGroupActivity = (PigGroupActivity) this.firstArg;
                final N0.m_2 pigs = (N0.m_2) this.secondArg;
                // Clearing happens only when requested. The tag list and its view are reset only
                // if the current fragment is an UnsuccessfulTagsFragment, pigs is cleared whenever
                // clearing was requested, and refresh() runs in every case.
                if (pigGroupActivity.clearRequested) {
                    final V0.v_2 currentFragment = pigGroupActivity.currentFragment();
                    if (currentFragment instanceof UnsuccessfulTagsFragment) {
                        final UnsuccessfulTagsFragment unsuccessfulTagsFragment = (UnsuccessfulTagsFragment) currentFragment;
                        final TaggedCursorRecyclerAdapter<?> listModel = unsuccessfulTagsFragment.getListModel2();
                        // Clears the adapter's items and notifies it, so the list redraws empty.
                        listModel.items.clear();
                        listModel.notifyDataChanged();
                        pigGroupActivity.findViewById(R.id.unsuccessful_tags).setVisibility(View.GONE);
                    }
                    pigs.clear();
                }
                pigGroupActivity.refresh();
                break;
            case 21:
                final RoomListActivity roomListActivity = (RoomListActivity) this.firstArg;
                Long locationId = (Long) this.secondArg;
                final RoomListFragment listFragment = (RoomListFragment) roomListActivity.getListFragment();
                if (locationId != null) {
                    listFragment.extras.putLong("nl.leeo.extra.LOCATION_ID", locationId);
                } else {
                    listFragment.extras.remove("nl.leeo.extra.LOCATION_ID");
                }
                listFragment.restartLoader(true);
                break;
            case 22:
                WebView webView = (WebView) this.firstArg;
                String html = (String) this.secondArg;
                // With the base64 encoding argument, loadData expects html to be Base64-encoded
                // already.
                webView.loadData(html, "text/html", "base64");
                break;
            case 23:
                Runnable command = (Runnable) this.firstArg;
                S1.l_2 scopedTask = (S1.l_2) this.secondArg;
                // The return leaves run() after command succeeds. The finally block calls
                // scopedTask.d() on success and on failure, and an exception from command still
                // propagates out of run().
                try {
                    command.run();
                    return;
                } finally {
                    scopedTask.d();
                }
            case 24:
                // Removes the entry from both the set and the map of the registry, so neither
                // still holds it.
                a0.e registry = ((t.i_2) this.firstArg).m0;
                C.n_2 observerEntry = (C.n_2) this.secondArg;
                ((HashSet) registry.b).remove(observerEntry);
                ((ArrayMap) registry.c).remove(observerEntry);
                break;
            case 25:
                t.i_2 captureSession2 = (t.i_2) this.firstArg;
                j0.i_2 completer = (j0.i_2) this.secondArg;
                long frameTimestamp = captureSession2.x();
                G.j_2.f(
                        O2.s_2.a(new io.sentry.instrumentation.file.b_2(frameTimestamp, captureSession2)),
                        completer);
                break;
            case 26:
                t.g_2 captureRequestHandler = (t.g_2) this.firstArg;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.secondArg;
                HashSet<t.h> completedCallbacks = new HashSet<>();
                HashSet<t.h> listeners = (HashSet<t.h>) captureRequestHandler.b;
                // Listeners whose a(...) returns true for this result are collected first and
                // removed after the loop, because removing from the HashSet while iterating it
                // would throw ConcurrentModificationException.
                for (t.h listener : listeners) {
                    if (listener.a(totalCaptureResult)) {
                        completedCallbacks.add(listener);
                    }
                }
                if (!completedCallbacks.isEmpty()) {
                    listeners.removeAll(completedCallbacks);
                }
                break;
            case 27:
                Surface surface = (Surface) this.firstArg;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.secondArg;
                // Releases the surface first and then its texture.
                surface.release();
                surfaceTexture.release();
                break;
            case 28:
                t.u_2 cameraController = (t.u_2) this.firstArg;
                j0.i_2 callback3 = (j0.i_2) this.secondArg;
                app.core.U_2 session = cameraController.m0;
                // Without a session the callback gets FALSE and no lookup happens. Otherwise it
                // gets the result of looking up the session's key.
                if (session == null) {
                    callback3.b(Boolean.FALSE);
                    break;
                }

                String sessionKey = t.u_2.x(session);
                callback3.b(cameraController.Q_3.p(sessionKey));
                break;
            default:
                // Handles caseId 29 and any other unlisted value. It passes the message "Use case
                // <tag> INACTIVE" to u, then clears flag f on the tag's entry if one exists.
                t.u_2 cameraController2 = (t.u_2) this.firstArg;
                String tag = (String) this.secondArg;
                cameraController2.u("Use case " + tag + " INACTIVE", null);
                LinkedHashMap activeUseCases = (LinkedHashMap) cameraController2.Q_3.S_3;
                if (activeUseCases.containsKey(tag)) {
                    P0_2 counter = (P0_2) activeUseCases.get(tag);
                    counter.f = false;
                    // The entry is removed only when flag e is also false; for example, f=false
                    // with e=true keeps it. L() runs whether or not the tag was present.
                    if (!counter.e) {
                        activeUseCases.remove(tag);
                    }
                }
                cameraController2.L();
                break;
        }
    }
}
