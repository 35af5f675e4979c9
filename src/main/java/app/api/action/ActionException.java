package app.api.action;

/**
 * An API action that cannot be sent as it stands. SyncWorker keeps such failures out of the crash
 * reports.
 */
public class ActionException extends RuntimeException {
    public ActionException(String message) {
        super(message);
    }
}
