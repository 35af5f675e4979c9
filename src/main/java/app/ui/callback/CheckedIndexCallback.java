/*
 * Receives a position together with the new checked state reported for it.
 */
package app.ui.callback;

public interface CheckedIndexCallback {
    void onIndexChecked(int position, boolean isChecked);
}
