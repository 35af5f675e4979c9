/*
 * Extends WeighingCallbacks with a single onResultReady notification.
 */
package app.weight.filter;

public interface ResultListener extends WeighingCallbacks {
    void onResultReady();
}
