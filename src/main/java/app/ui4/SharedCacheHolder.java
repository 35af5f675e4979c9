package app.ui4;

import app.cache.holder.AnalyticsLogger;

/**
 * A single process-wide holder. All callers share one AnalyticsLogger built with 20.
 */
public enum SharedCacheHolder {
    INSTANCE;

    public final AnalyticsLogger cache = new AnalyticsLogger(20);
}
