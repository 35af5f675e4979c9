/*
 * Keeps at most one e0_2 in progress and at most one waiting, all under lock. f starts an image
 * when nothing is current, wrapping it in a GuardedHandle and attaching an AnalysisCallback;
 * otherwise it keeps the image as pending only if its s().b() value exceeds the current one's.
 * DispatchTask kind 0 then clears current and replays pending through f.
 */
package app.databinding.adapters;

import A.Q_2;
import A.e0_2;

import java.util.concurrent.Executor;

public final class LatestValueHolder extends Q_2 {
    public final Executor executor;
    public final Object lock = new Object();
    public GuardedHandle current;
    public e0_2 pending;

    public LatestValueHolder(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final e0_2 a(C.e0_2 imageReader) {
        return imageReader.e();
    }

    @Override
    public final void c() {
        synchronized (this.lock) {
            e0_2 pendingImage = this.pending;
            if (pendingImage != null) {
                pendingImage.close();
                this.pending = null;
            }
        }
    }

    @Override
    public final void f(e0_2 image) {
        synchronized (this.lock) {
            if (i0) {
                if (this.current != null) {
                    // Only the newest image waits while another one is being analyzed.
                    if (image.s().b() <= this.current.R.s().b()) {
                        image.close();
                    } else {
                        e0_2 previous = this.pending;
                        if (previous != null) {
                            previous.close();
                        }
                        this.pending = image;
                    }
                    return;
                }
                GuardedHandle guardedHandle = new GuardedHandle(image, this);
                this.current = guardedHandle;
                K3.a_2 future = b(guardedHandle);
                AnalysisCallback callback = new AnalysisCallback(2, guardedHandle);
                F.a_2 callbackExecutor = N2.n0_2.a();
                future.a(new G.i_2(future, 0, callback), callbackExecutor);
                return;
            }
            // When i0 is false, each incoming image is closed at once.
            image.close();
        }
    }
}
