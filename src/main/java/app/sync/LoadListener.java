package app.sync;

/**
 * Told how loading an entity's remote records went: started loading, or failed.
 */
public interface LoadListener {
    void onLoaded();

    void onError(Exception exception);
}
