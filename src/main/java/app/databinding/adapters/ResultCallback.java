/*
 * Single-method callback through which a Result is handed to its receiver.
 */
package app.databinding.adapters;

public interface ResultCallback {
    void onResult(Result result);
}
