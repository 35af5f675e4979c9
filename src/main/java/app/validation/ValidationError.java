package app.validation;

import android.content.Context;

/**
 * Why an action cannot be performed on an entity: a code stored per entity in the worker's error
 * map and a label shown to the user.
 */
public interface ValidationError {
    byte getErrorCode();

    CharSequence getLabel(Context context);

    /**
     * The text shown to the user for this error.
     */
    default CharSequence getMessage(Context context) {
        return getLabel(context);
    }
}
