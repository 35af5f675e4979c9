/*
 * Callback contract with a completion signal and an integer status-change notification.
 */
package app.api2;

public interface StatusCallback {
    void onComplete();

    void onStatusChanged(int status);
}
