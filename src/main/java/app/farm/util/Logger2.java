package app.farm.util;

/**
 * Where the app's log messages and reported exceptions go. App installs a Sentry-backed logger when Sentry is
 * enabled and a logcat one otherwise, in {@link JsonHelpers#logger}.
 */
public interface Logger2 {

    void logException(Throwable throwable);

    void logMessage(String loggerName, int priority, String text);
}
