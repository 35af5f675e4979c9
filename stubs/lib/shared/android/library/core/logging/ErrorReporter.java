/*
 * Stand-in for ErrorReporter of the app maker's in-house Android library (no registry serves it).
 * Logs an error and sends it to the crash reporter.
 */
package shared.android.library.core.logging;

import android.util.Log;
import io.sentry.Sentry;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Logs the error and sends it to the crash reporter; handled tells whether the app went on. */
    public static void report(Throwable error, boolean handled) {
        report(error, handled, null);
    }

    /** Logs the error with its message and sends it to the crash reporter; handled tells whether the app went on. */
    private static void report(Throwable error, boolean handled, String message) {
        Log.e("ErrorReporter", (handled ? "Handled: " : "Unhandled: ") + (message != null ? message : String.valueOf(error)), error);
        Sentry.captureException(error);
    }
}
