/*
 * A checked exception carrying a message and, optionally, the cause it wraps.
 */
package app.databinding.adapters;

public final class OperationException extends Exception {
    public OperationException(String message) {
        super(message);
    }

    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
