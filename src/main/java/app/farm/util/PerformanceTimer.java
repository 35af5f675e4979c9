package app.farm.util;

import android.os.SystemClock;

/**
 * Measures how long a step takes (elapsed real time in milliseconds), e.g. sending one API action,
 * a cleanup or a migration; the static pair times the current synchronization.
 */
public final class PerformanceTimer {
    private static long synchronizationStartTime;

    public final long startTime;
    public long stopTime;

    private PerformanceTimer(long startTime) {
        this.startTime = startTime;
    }

    public static PerformanceTimer start() {
        return new PerformanceTimer(SystemClock.elapsedRealtime());
    }

    /** Stops the timer and returns the elapsed milliseconds. */
    public long stop() {
        stopTime = SystemClock.elapsedRealtime();
        return stopTime - startTime;
    }

    /** The elapsed time, e.g. "1234 ms"; up to now while the timer runs. */
    public String format() {
        long end = stopTime != 0L ? stopTime : SystemClock.elapsedRealtime();
        return (end - startTime) + " ms";
    }

    public static synchronized void startSynchronization() {
        synchronizationStartTime = SystemClock.elapsedRealtime();
    }

    /** The milliseconds since startSynchronization. */
    public static synchronized long stopSynchronization() {
        return SystemClock.elapsedRealtime() - synchronizationStartTime;
    }
}
