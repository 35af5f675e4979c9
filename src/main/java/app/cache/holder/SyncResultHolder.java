package app.cache.holder;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

/**
 * The result of a sync run: the exceptions of rows that failed (primary, which decides whether
 * the run is retried) and the warnings of rows that were skipped. SyncWorker merges the holders
 * of the single synchronizers into one.
 */
public final class SyncResultHolder {
    public final ArrayList<Exception> primary = new ArrayList<>();
    public final ArrayList<IllegalStateException> warnings = new ArrayList<>();

    /**
     * Exceptions append to exceptions and warnings to warnings, keeping their order.
     */
    public void mergeFrom(SyncResultHolder other) {
        primary.addAll(other.primary);
        warnings.addAll(other.warnings);
    }

    public void addException(Exception cause) {
        SentryLogcatAdapter.e("SyncResult", "Exception added", cause);
        primary.add(cause);
    }

    public void addWarning(IllegalStateException warning) {
        SentryLogcatAdapter.w("SyncResult", "Warning added", warning);
        warnings.add(warning);
    }
}
