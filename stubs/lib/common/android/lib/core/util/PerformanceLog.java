/*
 * Stand-in for PerformanceLog of the app maker's in-house Android library (no registry serves it).
 * Measures how long a named piece of work takes and logs it.
 */
package common.android.lib.core.util;

import android.os.SystemClock;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class PerformanceLog {
    private PerformanceLog() {
    }

    private static final Map<String, Long> STARTS = new HashMap<>();

    /** Notes the start time of the named work. */
    public static synchronized void start(String name) {
        STARTS.put(name, SystemClock.elapsedRealtime());
    }

    /** Logs the message with the time since start(name); reset forgets the start. */
    public static synchronized void stop(String name, String message, boolean reset) {
        Long start = reset ? STARTS.remove(name) : STARTS.get(name);
        if (start != null) {
            Log.i(name, message + " in " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
