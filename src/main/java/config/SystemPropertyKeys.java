package config;

/**
 * Names of the JVM system properties the app reads.
 */
public final class SystemPropertyKeys {
    /** "Enabled" while the app runs under a test harness; SyncWorker then skips work when WorkManager is not set up. */
    public static final String TEST_MODE = "eu.renrinex.android.TEST_MODE";

    private SystemPropertyKeys() {
    }
}
