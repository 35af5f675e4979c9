/*
 * Declares the callback that EarTagIssueDialog invokes through notifyListenerDismissed when the
 * dialog is cancelled.
 */
package app.ui;

public interface DismissListener {
    void onDismissed();
}
