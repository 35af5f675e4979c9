package app.results;

import app.actions.ErrorDescriptor;
import app.validation.ValidationError;
import app.validation.ValidationErrors;

/**
 * The results the pig actions share when a pig cannot take an action. A failed save and a form
 * left incomplete both report the record as invalid, and an inactive pig is a dead one
 * (Pig.isInactive), so these reuse the shared validation errors. A removed pig and an action that
 * was already done have codes of their own, next after the shared ones.
 */
public final class ActionResults {
    public static final ValidationError UNSUPPORTED_ENTITY = ValidationErrors.UNSUPPORTED_ENTITY;
    public static final ValidationError SAVE_FAILED = ValidationErrors.INVALID_RECORD;
    public static final ValidationError INCOMPLETE = ValidationErrors.INVALID_RECORD;
    public static final ValidationError PIG_INACTIVE = ValidationErrors.PIG_DEAD;
    public static final ValidationError PIG_REMOVED = new ErrorDescriptor(15);
    public static final ValidationError ALREADY_DONE = new ErrorDescriptor(16);

    private ActionResults() {
    }
}
