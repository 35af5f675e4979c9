/*
 * Declares a single-method callback that delivers one string result.
 */
package app.ui;

public interface StringCallback {
    void onResult(String str);
}
