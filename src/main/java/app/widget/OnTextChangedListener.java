/*
 * Single-method callback that receives a query string each time it is invoked.
 */
package app.widget;

public interface OnTextChangedListener {
    void onTextChanged(String query);
}
