/*
 * Routes camera capture callbacks according to callbackType, with owner holding whatever object
 * that type works on. For type 0, a completed capture is stored in a TaggedImageReader's pending
 * map under its tag key, and the reader tries to match it. For type 2, the result is passed to the
 * capture callbacks of every use case in a GroupedUseCases. Type 1 reacts only to cancellation, by
 * posting a DispatchTask to the main-thread executor. Any other type ignores both events.
 */
package app.databinding.adapters;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import camera.CameraInfoAdapter;

public final class CallbackAdapter extends cameraimpl.CaptureCallback {
    /**
     * Chooses the branch in both callbacks; only 0, 1 and 2 lead to any action.
     */
    public final int callbackType;
    /**
     * The runtime type must match callbackType (TaggedImageReader for 0, GroupedUseCases for 2),
     * or the casts below throw ClassCastException.
     */
    public final Object owner;

    public CallbackAdapter(int callbackType, Object owner) {
        this.callbackType = callbackType;
        this.owner = owner;
    }

    @Override
    public final void onCaptureCompleted(int rotation, cameraimpl.CaptureResultInfo tagBundle) {
        int i = this.callbackType;
        Object obj = this.owner;

        if (i != 0) {
            if (i != 2) {
                return;
            }

            // Forward the result to the callbacks of every use case in the group
            HashSet<CameraUseCase> hashSet = (HashSet<CameraUseCase>) ((group.GroupedUseCases) obj).children;
            Iterator<CameraUseCase> iterator = hashSet.iterator();

            for (;;) {
                final boolean hasNext = iterator.hasNext();
                if (!hasNext) {
                    break;
                }

                final CameraUseCase useCase = iterator.next();
                final cameraimpl.SessionSetup setup = useCase.sessionSetup;

                final List<cameraimpl.CaptureCallback> list = (List<cameraimpl.CaptureCallback>) setup.captureConfig.callbacks;
                for (final cameraimpl.CaptureCallback callback : list) {
                    // Each callback gets its own TaggedCaptureResult, built from the incoming
                    // result, the use case's own capture tag bundle and -1L.
                    callback.onCaptureCompleted(rotation, new group.TaggedCaptureResult(tagBundle, setup.captureConfig.tagBundle, -1L));
                }
            }
        }
        else {
            final TaggedImageReader reader = (TaggedImageReader) obj;
            final Object lock = reader.lock;

            // The reader's lock makes the closed check and the map update one step, so nothing is
            // added once the reader is closed.
            synchronized (lock) {
                if (!reader.closed) {
                    // A second result with the same key replaces the earlier entry before matching
                    // runs.
                    reader.pendingInfos.put(tagBundle.key(), new CameraInfoAdapter(tagBundle));
                    reader.matchPending();
                }
            }
        }
    }

    @Override
    public final void onCaptureCancelled(int reason) {
        if (callbackType == 1) {
            support.ExecutorProvider.mainThreadExecutor().execute(new DispatchTask(5, this));
        }
    }
}
