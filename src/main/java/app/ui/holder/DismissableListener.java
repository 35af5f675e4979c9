/*
 * Listener contract with three no-argument actions: clear, dismiss and reload.
 */
package app.ui.holder;

public interface DismissableListener {
    void clear();

    void dismiss();

    void reload();
}
