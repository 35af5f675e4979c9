package app.actions;

import app.results.ActionResults;
import app.validation.ActionRecorder;
import app.validation.ValidationErrors;

import android.util.SparseArray;

/**
 * The registry of the actions that report only the shared errors (ValidationErrors and the own
 * codes of ActionResults), filed under their codes in ascending order.
 */
public final class SharedErrorRegistry extends ActionRecorder {

    public SharedErrorRegistry() {
        super(6);
    }

    @Override
    public final void populate() {
        SparseArray errors = (SparseArray) target;
        errors.append(ValidationErrors.INVALID_RECORD.getErrorCode(), ValidationErrors.INVALID_RECORD);
        errors.append(ValidationErrors.PIG_DEAD.getErrorCode(), ValidationErrors.PIG_DEAD);
        errors.append(ValidationErrors.PIG_MALE.getErrorCode(), ValidationErrors.PIG_MALE);
        errors.append(ValidationErrors.UNSUPPORTED_ENTITY.getErrorCode(), ValidationErrors.UNSUPPORTED_ENTITY);
        errors.append(ActionResults.PIG_REMOVED.getErrorCode(), ActionResults.PIG_REMOVED);
        errors.append(ActionResults.ALREADY_DONE.getErrorCode(), ActionResults.ALREADY_DONE);
    }
}
