package app.logging;

import android.util.Log;

import app.farm.util.Logger2;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

/**
 * The logger App installs when Sentry is enabled: exceptions are reported to Sentry, messages go
 * to logcat and, from the given priority up (an android.util.Log level), into Sentry's
 * breadcrumbs so that a later report shows them.
 */
public final class SentryLogger implements Logger2 {
    public final int minPriority;

    public SentryLogger(int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    public void logException(Throwable throwable) {
        Sentry.captureException(throwable);
    }

    @Override
    public void logMessage(String loggerName, int priority, String text) {
        Log.println(priority, loggerName, text);
        if (priority < minPriority) {
            return;
        }
        Breadcrumb breadcrumb = new Breadcrumb(text);
        breadcrumb.setCategory(loggerName);
        breadcrumb.setLevel(levelOf(priority));
        Sentry.addBreadcrumb(breadcrumb);
    }

    private static SentryLevel levelOf(int priority) {
        if (priority >= Log.ASSERT) {
            return SentryLevel.FATAL;
        }
        if (priority >= Log.ERROR) {
            return SentryLevel.ERROR;
        }
        if (priority >= Log.WARN) {
            return SentryLevel.WARNING;
        }
        if (priority >= Log.INFO) {
            return SentryLevel.INFO;
        }
        return SentryLevel.DEBUG;
    }
}
