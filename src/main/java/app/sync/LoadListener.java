package app.sync;

/**
 * Told how loading an entity's remote records went: started loading, failed, or finished.
 */
public interface LoadListener {
    void onLoaded();

    void onError(Exception exception);

    /** The load ended; result is EventSyncLoader's eventsResult or notesResult. */
    void onFinished(Object result);
}
