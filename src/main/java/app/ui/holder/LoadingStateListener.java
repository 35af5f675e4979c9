/*
 * Listener contract to show, hide and reset a loading indicator.
 */
package app.ui.holder;

public interface LoadingStateListener {
    void hideLoading();

    void reset();

    void showLoading();
}
