/*
 * Collects validation errors keyed by field name, one ErrorMessage per field, all sharing the
 * SupportMessage given at construction. addError wraps each error, hasErrors and firstError
 * inspect the map, and buildMessage resolves every entry against a Context and joins the results
 * with newlines.
 */
package app.db;

import android.content.Context;

import app.auth.SupportMessage;
import app.farm.util.JsonHelpers;

import java.util.HashMap;

public final class ErrorMap extends HashMap<String, ErrorMessage> {

    public static final String MESSAGE_TOKEN = "%{attr}";

    public final SupportMessage spec;

    public ErrorMap(SupportMessage spec) {
        this.spec = spec;
    }

    public final void addError(String field, String error, CharSequence... errorArgs) {

        ErrorMessage message;

        // For the entity-wide key the message gets a null key, so resolveLabel has no field name
        // to escape into a label.
        if (JsonHelpers.equalsNullSafe(field, "_entity_base")) {
            //do not relabel generic error message for entity
            message = new ErrorMessage(spec, null, error, errorArgs);
        } else {
            message = new ErrorMessage(spec, field, error, errorArgs);
        }

        // A second error for the same field replaces the first, so each field keeps only its
        // latest error.
        this.put(field, message);
    }

    public final boolean hasErrors() {
        return (!(isEmpty()));
    }

    public final ErrorMessage firstError() {
        if (this.size() == 0) {
            return null;
        } else {
            // HashMap iteration order is unspecified, so this is the first entry in that order,
            // not the earliest one added.
            return values().iterator().next();
        }
    }

    public final String buildMessage(Context context) {

        StringBuilder builder = new StringBuilder();

        boolean first = true;

        for (ErrorMessage message : this.values()) {
            if (first) {
                first = false;
            } else {
                builder.append('\n');
            }
            builder.append(message.resolveMessage(context));
        }

        // An empty map yields an empty string; otherwise messages appear in the same unspecified
        // order as firstError uses.
        return (builder.toString());
    }

    /** hasErrors under the name the new slaughter transport form checks. */
    public final boolean exists() {
        return hasErrors();
    }

    /** firstError under the name the distribution screens use. */
    public final ErrorMessage first() {
        return firstError();
    }
}
