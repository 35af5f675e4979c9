package app.validation;

import app.actions.ErrorDescriptor;

/**
 * The validation errors every action shares. Their codes are the negative bytes -128 to -125 of
 * ErrorDescriptor variants 11 to 14.
 */
public final class ValidationErrors {
    public static final ValidationError INVALID_RECORD = new ErrorDescriptor(11);
    public static final ValidationError PIG_DEAD = new ErrorDescriptor(12);
    public static final ValidationError PIG_MALE = new ErrorDescriptor(13);
    public static final ValidationError UNSUPPORTED_ENTITY = new ErrorDescriptor(14);

    private ValidationErrors() {
    }
}
