/*
 * Exposes one static instance, built when the class loads from a new hints object and the main
 * thread's looper; the constructor keeps only the hints and does not store the looper.
 */
package app.api2;

import android.os.Looper;

public final class MainThreadExecutor {
    public static final MainThreadExecutor instance;
    public final io.sentry.hints.i_2 hints;

    static {
        io.sentry.hints.i_2 eventHints = new io.sentry.hints.i_2(23);
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainThreadExecutor(eventHints, mainLooper);
    }

    public MainThreadExecutor(io.sentry.hints.i_2 eventHints, Looper looper) {
        this.hints = eventHints;
    }
}
