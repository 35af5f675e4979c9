/*
 * Serves several unrelated jobs through one set of fields, and each constructor decides what host,
 * delegate and flag hold. With an ImageReader, it forwards the reader source methods under a lock
 * on host and wraps acquired images in ImageProxyWrapper. With no arguments, it is a queue of
 * calls that dispatchAll drains into a target. Other constructors hold an executor with quirk
 * flags, camera characteristics with range profiles, or a video use case with the surface-update
 * future that onSuccess and onFailure react to. Static helpers resolve a requested dynamic range
 * against candidates and constraints. Each method casts the fields to the type it expects, so it
 * works only on an instance built by the matching constructor.
 */
package app.databinding.adapters;

import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.text.TextUtils;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Wraps an {@link ImageReader}. The other constructors reuse the same fields for dynamic range,
 * queued-call, capture-quirk and video-capture helpers.
 */
public final class ImageReaderProxy implements cameraimpl.ImageReaderSource, callbacks.ResultCallback {
    /**
     * A plain lock object in reader and queue mode. In the other modes it holds a QuirkSet,
     * RangeProfilesCompat or VideoUseCase.
     */
    public final Object host;
    /**
     * Holds the ImageReader, the ArrayDeque of queued calls, an ArrayList, the (possibly ordered)
     * Executor, the characteristics, or the surface-update future, depending on the constructor.
     */
    public Object delegate;
    /**
     * Means no image listener is installed in reader mode, a drain in progress in queue mode, the
     * JPEG metadata quirk, capability support, or the active state for video.
     */
    public boolean flag;

    /**
     * delegate starts as null; enqueue creates the deque on first use.
     */
    public ImageReaderProxy() {
        host = new Object();
    }

    /**
     * If encoding is 2 and candidateEncoding is 1, the method returns false. Otherwise it passes
     * when requested is 2 or 0, or equals the candidate's encoding; bitDepth 0 then accepts any
     * depth. Example: requested (3, 8) against candidate (3, 10) fails on bit depth.
     */
    public static boolean canResolve(DynamicRangeSpec requested, DynamicRangeSpec candidate) {
        support.Checks.checkState("Fully specified range is not actually fully specified.", candidate.isFullySpecified());
        int encoding = requested.encoding;
        int candidateEncoding = candidate.encoding;
        if ((encoding != 2 || candidateEncoding != 1) && (encoding == 2 || encoding == 0 || encoding == candidateEncoding)) {
            int bitDepth = requested.bitDepth;
            if (bitDepth == 0 || bitDepth == candidate.bitDepth) {
                return true;
            }
        }
        return false;
    }

    public static boolean canResolveWithinConstraints(DynamicRangeSpec requested, DynamicRangeSpec candidate, HashSet constraints) {
        // Membership is checked first; a candidate outside the set is logged at debug level and
        // rejected before canResolve runs.
        if (!constraints.contains(candidate)) {
            logging.CameraLog.debug("DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + requested
                    + "\nCandidate dynamic range:\n  " + candidate);
            return false;
        }
        return canResolve(requested, candidate);
    }

    /**
     * Returns the first candidate, in the set's insertion order, that does not have encoding 1 and
     * resolves within constraints. It returns null when requested encoding is 1 or when no
     * candidate passes.
     */
    public static DynamicRangeSpec resolveFromCandidates(DynamicRangeSpec requested, LinkedHashSet candidates, HashSet constraints) {
        if (requested.encoding != 1) {
            for (DynamicRangeSpec candidate : (LinkedHashSet<DynamicRangeSpec>) candidates) {
                support.Checks.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.");
                // Every candidate visited must be non-null and fully specified, or the check
                // throws before any later candidate is tried.
                support.Checks.checkState("Fully specified DynamicRange must have fully defined encoding.", candidate.isFullySpecified());
                if (candidate.encoding == 1 || !canResolveWithinConstraints(requested, candidate, constraints)) {
                    continue;
                }
                return candidate;
            }
        }
        return null;
    }

    /**
     * Narrows constraints in place to the ones that range also allows. If the range has no
     * constraints, the set is left unchanged.
     */
    public static void applyConstraints(HashSet constraints, DynamicRangeSpec range, compat.RangeProfilesCompat profilesCompat) {
        // A caller must pass a non-empty set.
        support.Checks.checkState("Cannot update already-empty constraints.", !constraints.isEmpty());
        Set rangeConstraints = ((profiles.RangeProfiles) profilesCompat.profiles).getConstraints(range);
        if (!rangeConstraints.isEmpty()) {
            // This copy is used only for the error message, because retainAll changes constraints
            // itself.
            HashSet existing = new HashSet<>(constraints);
            constraints.retainAll(rangeConstraints);
            // When nothing overlaps, constraints has already been emptied by the time the
            // exception is thrown.
            if (constraints.isEmpty()) {
                String joinedConstraints = TextUtils.join("\n  ", rangeConstraints);
                String joinedExisting = TextUtils.join("\n  ", existing);
                String message = "Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  "
                        + range + "\nConstraints:\n  " + joinedConstraints + "\nExisting constraints:\n  " + joinedExisting;
                throw new IllegalArgumentException(message);
            }
        }
    }

    @Override
    public Surface getSurface() {
        // Each reader call holds the same host lock as image acquisition and listener changes.
        synchronized (host) {
            return ((ImageReader) delegate).getSurface();
        }
    }

    @Override
    public int getHeight() {
        synchronized (host) {
            return ((ImageReader) delegate).getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (host) {
            return ((ImageReader) delegate).getWidth();
        }
    }

    @Override
    public void close() {
        synchronized (host) {
            ((ImageReader) delegate).close();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // In this mode host is the VideoUseCase passed to the last constructor, and delegate is
        // the future this callback was created for.
        video.VideoUseCase videoUseCase = (video.VideoUseCase) host;
        futures.ResultFuture pendingUpdate = videoUseCase.pendingSurfaceUpdate;
        // Only the most recent surface update may change the source state
        if (delegate == pendingUpdate) {
            int state = videoUseCase.sourceState;
            // State 3 is never changed from here.
            if (state != 3) {
                int newState;
                if (flag) {
                    newState = 1;
                } else {
                    newState = 2;
                }
                // The output is notified only on a real change. For example, state 2 with flag
                // true becomes 1, and onSourceStateChanged(1) fires once.
                if (newState != state) {
                    videoUseCase.sourceState = newState;
                    videoUseCase.getOutput().onSourceStateChanged(newState);
                }
            }
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (host) {
            Image image;
            try {
                image = ((ImageReader) delegate).acquireLatestImage();
            } catch (RuntimeException e1) {
                // Only a RuntimeException with exactly this message is treated as no image; any
                // other exception propagates to the caller.
                if (!"ImageReaderContext is not initialized".equals(e1.getMessage())) {
                    throw e1;
                }
                image = null;
            }
            if (image != null) {
                // A null image returns null instead of a wrapper.
                return new ImageProxyWrapper(image);
            }
        }
        return null;
    }

    @Override
    public int getImageFormat() {
        synchronized (host) {
            return ((ImageReader) delegate).getImageFormat();
        }
    }

    @Override
    public void setOnImageAvailableListener(cameraimpl.ImageAvailableListener listener, Executor executor) {
        synchronized (host) {
            // Installing a listener clears flag, and clearing the listener sets it again.
            flag = false;
            // The forwarder runs on the main handler and receives both the caller's executor and
            // the listener.
            ImageAvailableForwarder forwarder = new ImageAvailableForwarder(this, executor, listener);
            ((ImageReader) delegate).setOnImageAvailableListener(forwarder, logging.CameraLog.mainHandler());
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (host) {
            flag = true;
            ((ImageReader) delegate).setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (host) {
            return ((ImageReader) delegate).getMaxImages();
        }
    }

    @Override
    public ImageProxy acquireNextImage() {
        synchronized (host) {
            Image image;
            try {
                image = ((ImageReader) delegate).acquireNextImage();
            } catch (RuntimeException e1) {
                if (!"ImageReaderContext is not initialized".equals(e1.getMessage())) {
                    throw e1;
                }
                image = null;
            }
            if (image != null) {
                return new ImageProxyWrapper(image);
            }
        }
        return null;
    }

    @Override
    public void onFailure(Throwable e1) {
        // Cancellation is expected when a newer update replaces this one, so only other failures
        // are logged.
        if (!(e1 instanceof CancellationException)) {
            logging.CameraLog.error("VideoCapture", "Surface update completed with unexpected exception", e1);
        }
    }

    public void enqueue(queue.QueuedCall call) {
        synchronized (host) {
            // The deque is created under the same lock that dispatchAll polls with.
            if (delegate == null) {
                delegate = new ArrayDeque<>();
            }
            ((ArrayDeque) delegate).add(call);
        }
    }

    /** Delivers all queued calls to the target; {@code flag} marks a delivery in progress. */
    public void dispatchAll(queue.CallTarget callTarget) {
        synchronized (host) {
            // Returns at once when nothing was ever queued, or when another caller is already
            // draining, so calls are never delivered twice or out of order.
            if (delegate == null || flag) {
                return;
            }
            flag = true;
        }
        while (true) {
            queue.QueuedCall call;
            synchronized (host) {
                call = (queue.QueuedCall) ((ArrayDeque) delegate).poll();
                if (call == null) {
                    // flag is cleared under the same lock as the empty poll. A call queued
                    // afterwards is picked up by the next dispatchAll, because flag is already
                    // false.
                    flag = false;
                    return;
                }
            }
            // The call runs outside the lock, so it can enqueue more calls; those are drained by
            // this same loop.
            call.invoke(callTarget);
        }
    }

    public ImageReaderProxy(ImageReader reader) {
        host = new Object();
        // flag starts true because no image listener is installed yet.
        flag = true;
        delegate = reader;
    }

    public ImageReaderProxy(core.Component component, model.Record record) {
        host = new Object();
        delegate = new ArrayList<>();
    }

    public ImageReaderProxy(Executor executor) {
        cameraimpl.QuirkSet deviceQuirks = quirks.DeviceQuirkList.deviceQuirks;
        if (quirks.DeviceQuirkList.deviceQuirks.get(LowMemoryQuirk.class) != null) {
            // With LowMemoryQuirk present, tasks go through an OrderedExecutor wrapper instead of
            // the plain executor.
            delegate = new executors.OrderedExecutor(executor);
        } else {
            delegate = executor;
        }
        host = deviceQuirks;
        // flag records whether IncorrectJpegMetadataQuirk is in the device quirk set.
        flag = ((cameraimpl.QuirkSet) host).contains(IncorrectJpegMetadataQuirk.class);
    }

    public ImageReaderProxy(compat.CharacteristicsCompat characteristics) {
        delegate = characteristics;
        host = compat.RangeProfilesCompat.from(characteristics);
        // A null capabilities array leaves flag false.
        int[] capabilities = (int[]) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean supported = false;
        if (capabilities != null) {
            for (int capability : capabilities) {
                // flag becomes true only when the array contains the value 18.
                if (capability == 18) {
                    supported = true;
                    break;
                }
            }
        }
        flag = supported;
    }

    public ImageReaderProxy(video.VideoUseCase videoUseCase, futures.ResultFuture surfaceUpdate, boolean active) {
        host = videoUseCase;
        delegate = surfaceUpdate;
        flag = active;
    }
}
