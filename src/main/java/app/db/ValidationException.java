/*
 * Reports failed validation with a message listing the ErrorMap's field names, comma-joined; the
 * map itself is not kept.
 */
package app.db;

import android.text.TextUtils;

public final class ValidationException extends IllegalStateException {

    public ValidationException(ErrorMap errors) {
        super("Validation failed for fields: " + TextUtils.join(", ", errors.keySet()));
    }
}
