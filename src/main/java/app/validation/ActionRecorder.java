package app.validation;

import android.util.SparseArray;

/**
 * The validation errors one action can report, filed by error code. The worker stores only the
 * codes, and this registry turns a code back into its error. Subclasses file their errors in
 * populate, which runs once, on the first lookup.
 */
public abstract class ActionRecorder {

    public final Object target;

    private boolean populated;

    public ActionRecorder(int capacity) {
        this.target = new SparseArray<ValidationError>(capacity);
    }

    /** Files this action's errors in target, keyed by their error code. */
    public abstract void populate();

    /** The error filed under code, or null when this action has none with that code. */
    @SuppressWarnings("unchecked")
    public final ValidationError getError(byte code) {
        if (!populated) {
            populate();
            populated = true;
        }
        return ((SparseArray<ValidationError>) target).get(code);
    }
}
