/*
 * Receives the exception when an ApiCallable's token refresh or request fails.
 */
package app.ui4;

public interface ErrorCallback {
    void onError(Exception exc);
}
