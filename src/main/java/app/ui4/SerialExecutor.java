/*
 * Enum singleton with one single-thread executor; submitted tasks run one after another.
 */
package app.ui4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum SerialExecutor {
    INSTANCE;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
