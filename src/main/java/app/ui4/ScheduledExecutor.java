/*
 * Enum singleton holding one shared single-thread scheduled executor, so scheduled tasks run one
 * at a time.
 */
package app.ui4;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public enum ScheduledExecutor {
    INSTANCE;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
