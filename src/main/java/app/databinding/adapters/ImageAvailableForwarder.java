/*
 * Bridges the platform ImageReader callback to the wrapper's own listener. Each time an image
 * becomes available, it checks the wrapper's closed flag while holding the wrapper's lock. If the
 * wrapper is still open, it schedules a NotifyListenerTask carrying the wrapper, code 0 and the
 * listener on the given executor.
 */
package app.databinding.adapters;

import camera.ImageAvailableListener;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableForwarder implements ImageReader.OnImageAvailableListener {
    public final ImageReaderWrapper proxy;
    public final Executor executor;
    public final ImageAvailableListener listener;

    public ImageAvailableForwarder(ImageReaderWrapper proxy, Executor executor, ImageAvailableListener listener) {
        this.proxy = proxy;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        ImageReaderWrapper wrapper = proxy;
        Executor callbackExecutor = executor;
        ImageAvailableListener callback = listener;
        synchronized (wrapper.lock) {
            // Only notify while the wrapper is still open.
            if (!wrapper.closed) {
                callbackExecutor.execute(new NotifyListenerTask(wrapper, 0, callback));
            }
        }
    }
}
