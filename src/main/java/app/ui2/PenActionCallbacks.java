/*
 * Callbacks for the three outcomes of an action: cancel, confirm and dismiss.
 */
package app.ui2;

public interface PenActionCallbacks {
    void onCancel();

    void onConfirm();

    void onDismiss();
}
