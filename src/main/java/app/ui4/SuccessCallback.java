/*
 * Receives the result that an ApiCallable's execute returned.
 */
package app.ui4;

public interface SuccessCallback {
    void onSuccess2(Object result);
}
