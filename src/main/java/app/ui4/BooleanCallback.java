/*
 * Callback that receives one boxed Boolean result, which may be null.
 */
package app.ui4;

public interface BooleanCallback {
    void onResult(Boolean success);
}
