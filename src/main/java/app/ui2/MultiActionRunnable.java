/*
 * Packs up to five untyped arguments and a mode into one Runnable and casts them back when it
 * runs. Mode 0 opens a confirmation dialog after a transport recipient search, mode 1 runs a block
 * and reports success or failure to a live state and a completer, mode 2 applies a surface
 * configuration if the camera has not changed, mode 3 builds a view hierarchy for a thread waiting
 * on a latch, and any other mode restores a button and may show a message. The general constructor
 * takes its arguments in the order arg0, arg2, arg3, arg1, arg4, so callers must match that order.
 */
package app.ui2;

import android.os.Trace;
import android.view.View;
import android.widget.Button;

import app.bindings.TraceHelper;
import app.databinding.adapters.ViewUtils;
import app.core.SessionHolder;
import app.model.GovernmentCodePatternRecord;
import app.model.TransportRecipient;
import app.surface.SurfaceEdge;
import app.icons2.Icons;
import capture.CaptureListener;
import capture.CaptureSession;
import config.CaptureConfig;
import device.CameraHandle;
import device.StreamSpec;
import feedback.ProgressTracker;
import functions.Function0Callback;
import futures.Completer;
import operation.OperationFailure;
import operation.OperationLauncher;
import operation.OperationSuccess;
import runtime.BooleanRef;
import runtime.IntRef;
import runtime.Intrinsics;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.ViewHierarchyEventProcessor;
import io.sentry.protocol.ViewHierarchy;
import io.sentry.protocol.ViewHierarchyNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

// Runnable shared by several callers; the mode selects which action runs.
public final class MultiActionRunnable implements Runnable {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Chooses the branch in run(); the first constructor always sets 1.
     */
    public final int mode;

    /**
     * Builds the mode 1 task: the label names the trace section, the block is the work, and its
     * outcome goes to both the live state and the completer.
     */
    public MultiActionRunnable(OperationLauncher launcher, String label, Function0Callback block, androidx.lifecycle.K_2 state, Completer completer) {
        this.mode = 1;
        this.arg0 = launcher;
        this.arg1 = label;
        this.arg2 = block;
        this.arg3 = state;
        this.arg4 = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SentryLevel level = SentryLevel.ERROR;
        switch (this.mode) {
            case 0:
                TransportRecipientSearchFragment transportRecipientSearchFragment = (TransportRecipientSearchFragment) this.arg0;
                // The searching flag is cleared first, whichever title the dialog then gets.
                transportRecipientSearchFragment.getViewModel().searching.set(false);
                Exception exc = (Exception) this.arg2;
                String str = (String) this.arg1;
                // Title choice: an error gives one message; otherwise no session holder, or one
                // whose pattern matches the search text, gives a second; otherwise a third message
                // includes the pattern record's formatting of the holder's pattern value.
                String title = exc != null ? transportRecipientSearchFragment.getString(2131888521) : ((SessionHolder) this.arg3) == null || ((SessionHolder) this.arg3).matches(str) ? transportRecipientSearchFragment.getString(2131888570) : transportRecipientSearchFragment.getString(2131888491, (String) ((GovernmentCodePatternRecord) ((SessionHolder) this.arg3).patternRecord).format((String) ((SessionHolder) this.arg3).patternValue));
                com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(transportRecipientSearchFragment.getContext(), 2131100987);
                builder.E(title);
                builder.w(transportRecipientSearchFragment.getString(2131888474, str));
                builder.y(2131887456, Icons.CANCEL, null);
                // The confirm action hands the fragment and the recipient to a
                // ConfirmClickListener in its mode 1.
                builder.s(-1, 2131888888, 0, Icons.CONFIRM, new ConfirmClickListener(transportRecipientSearchFragment, (TransportRecipient) this.arg4, 1));
                builder.G();
                return;
            case 1:
                String label = (String) this.arg1;
                Function0Callback function0Callback = (Function0Callback) this.arg2;
                androidx.lifecycle.F_2 liveState = (androidx.lifecycle.K_2) this.arg3;
                Completer completer = (Completer) this.arg4;
                ((OperationLauncher) this.arg0).getClass();
                // getClass() on the launcher only forces a null check; tracing is read once so
                // beginSection and endSection stay paired even if the setting changes while the
                // block runs.
                boolean tracing = TraceHelper.isEnabled();
                try {
                    if (tracing) {
                        Intrinsics.checkNotNullParameter(label, "label");
                        Trace.beginSection(TraceHelper.sectionName(label));
                    }
                    // Any Throwable from the block, not only exceptions, is passed to the live
                    // state wrapped in OperationFailure and to the completer through setException.
                    try {
                        function0Callback.invoke();
                        OperationSuccess success = OperationLauncher.SUCCESS;
                        liveState.i(success);
                        completer.set(success);
                        return;
                    } catch (Throwable th) {
                        liveState.i(new OperationFailure(th));
                        completer.setException(th);
                        return;
                    }
                } finally {
                    // Both the success and failure paths return inside the try, so the trace
                    // section is closed here on either path.
                    if (tracing) {
                        Trace.endSection();
                    }
                }
            case 2:
                CaptureSession session = (CaptureSession) this.arg0;
                CameraHandle currentCamera = session.getCamera();
                CameraHandle expectedCamera = (CameraHandle) this.arg3;
                // Works only when the session still uses the camera this task was created for; if
                // the camera changed meanwhile, the task does nothing.
                if (expectedCamera == currentCamera) {
                    session.surfaceConfig = ((SurfaceEdge) this.arg2).createConfig(expectedCamera, true);
                    CaptureConfig captureConfig = (CaptureConfig) this.arg1;
                    captureConfig.getClass();
                    // The listener option must be set on the capture config; requireNonNull throws
                    // otherwise.
                    CaptureListener listener = (CaptureListener) ViewUtils.retrieveOption(captureConfig, CaptureConfig.LISTENER_OPTION);
                    Objects.requireNonNull(listener);
                    listener.onConfigured(session.surfaceConfig, (StreamSpec) this.arg4);
                    // Update observers are notified only after the new surface config is stored
                    // and the listener has been told about it.
                    session.notifyUpdated();
                    return;
                }
                return;
            case 3:
                AtomicReference atomicReference = (AtomicReference) this.arg0;
                View view2 = (View) this.arg2;
                List list = (List) this.arg3;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg1;
                try {
                    ArrayList arrayList = new ArrayList(1);
                    ViewHierarchy viewHierarchy = new ViewHierarchy("android_view_system", arrayList);
                    ViewHierarchyNode node = ViewHierarchyEventProcessor.b(view2);
                    arrayList.add(node);
                    ViewHierarchyEventProcessor.a(view2, node, list);
                    // The hierarchy is published to the reference before the latch is released, so
                    // a thread returning from await sees it.
                    atomicReference.set(viewHierarchy);
                    countDownLatch.countDown();
                    return;
                } catch (Throwable th) {
                    ((ILogger) this.arg4).log(level, "Failed to process view hierarchy.", th);
                    // On failure only an error-level log entry is written; the reference stays
                    // unset and the latch is not counted down here.
                    return;
                }
            default:
                // Default mode: the button is enabled again and the second view hidden (8 is GONE)
                // before the optional follow-up runnable runs.
                View view = (Button) this.arg0;
                view.setEnabled(true);
                ((View) this.arg2).setVisibility(8);
                Runnable runnable = (Runnable) this.arg3;
                if (runnable != null) {
                    runnable.run();
                }
                BooleanRef flag = (BooleanRef) this.arg1;
                // A set flag shows one fixed message and stops; otherwise a count above 1 shows a
                // plural message with that count, e.g. 3 gives the quantity string for 3, and a
                // count of 0 or 1 shows nothing.
                if (flag.value) {
                    String string = view.getResources().getString(2131886265);
                    ProgressTracker.make(view, string, -1).show();
                    return;
                }
                IntRef count = (IntRef) this.arg4;
                if (count.value > 1) {
                    String quantityString = view.getResources().getQuantityString(2131755045, count.value, Integer.valueOf(count.value));
                    ProgressTracker.make(view, quantityString, -1).show();
                    return;
                }
                return;
        }
    }

    /**
     * Serves every mode; i is stored unchecked, so a mode other than 0 to 3 runs the default
     * branch.
     */
    public MultiActionRunnable(Object arg0, Object arg2, Object arg3, Object arg1, Object arg4, int i) {
        this.mode = i;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg4 = arg4;
    }
}
