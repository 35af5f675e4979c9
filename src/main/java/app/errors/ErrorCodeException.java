package app.errors;

import com.google.android.gms.common.internal.Preconditions;

/**
 * {@link Exception} type that always carries an integer code.
 */
public final class ErrorCodeException extends Exception {
    public final int code;

    /**
     * Every instance carries a message; an empty one is rejected by Preconditions.
     */
    private static String requireMessage(String step) {
        Preconditions.checkNotEmpty(step, "Provided message must not be empty.");
        return step;
    }


    public ErrorCodeException( String message,  int code) {
        super(requireMessage(message));
        this.code = code;
    }

    /**
     * Wrapping another exception always sets code 13.
     */
    public ErrorCodeException(String message, Exception exception) {
        super(requireMessage(message), exception);
        this.code = 13;
    }
}
