package app.databinding.adapters;

/**
 * Unchecked, so callers need no throws clause; the cause is kept for the stack trace.
 */
public final class ReaderException extends RuntimeException {
    public ReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
