/*
 * Receives connection open, close, failure and release events, each with the Category involved.
 */
package app.databinding.adapters;

public interface ConnectionListener {
    void onConnectionOpened(Category mode);
    void onConnectionClosed(Category mode);
    void onConnectionFailed(Category mode);
    void onConnectionReleased(Category mode);
}
