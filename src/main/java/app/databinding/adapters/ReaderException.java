package app.databinding.adapters;

/**
 * Unchecked, so callers need no throws clause; the cause is kept for the stack trace.
 */
public final class ReaderException extends RuntimeException {
    /**
     * Thrown when the reader's service cannot be reached, e.g. its package is not installed.
     */
    public ReaderException() {
        super();
    }

    public ReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
