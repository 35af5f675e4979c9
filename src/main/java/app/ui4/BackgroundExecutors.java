package app.ui4;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum BackgroundExecutors {
    INSTANCE;

    /**
     * The check is strictly above N, so API 24 itself gets the cached pool.
     */
    public final ExecutorService executor = Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? Executors.newWorkStealingPool() : Executors.newCachedThreadPool();

    /** The same pool under the names the view models use. */
    public final ExecutorService parallel = executor;

    public final ExecutorService executorService = executor;
}
