package app.api.action;

/**
 * Told when a sync of the farm data starts and when it has finished, so a screen can show progress
 * and reload what the sync changed.
 */
public interface SyncListener {
    void onSyncStarted();

    void onSyncFinished();
}
