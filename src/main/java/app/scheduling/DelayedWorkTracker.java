/*
 * Bundles the configuration, clock and handler-backed scheduler given at construction with a map
 * for scheduled runnables, which starts empty, and a log tag built by WorkLogger.
 */
package app.scheduling;

import androidx.work.Clock;
import work.WorkLogger;

import worker.HandlerScheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public final ApplicatorBase config;
    public final Clock clock;
    public final HandlerScheduler runnableScheduler;
    public static final String TAG = WorkLogger.tagWithPrefix("DelayedWorkTracker");
    public final HashMap scheduledRunnables = new HashMap();

    public DelayedWorkTracker(ApplicatorBase applicatorBase, HandlerScheduler runnableScheduler, Clock clock) {
        this.config = applicatorBase;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
    }
}
