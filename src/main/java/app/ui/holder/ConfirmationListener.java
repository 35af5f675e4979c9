/*
 * Callback contract with one method for accepting and one for rejecting.
 */
package app.ui.holder;

public interface ConfirmationListener {
    void onAccept();

    void onReject();
}
