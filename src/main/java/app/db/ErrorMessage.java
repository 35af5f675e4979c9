/*
 * Turns a field key, an error key and template arguments into displayable text through string
 * resources looked up under the SupportMessage's value. resolveLabel finds the field label,
 * resolveError finds and fills in the error text, and resolveMessage combines the two, either by
 * putting the label in place of the %{attr} token or by putting it in front. Each resolver
 * requires a non-null Context and returns null when spec is null.
 */
package app.db;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.auth.SupportMessage;

public class ErrorMessage {

    public final SupportMessage spec;
    public final String key;
    public final String errorKey;
    public final CharSequence[] args;

    public ErrorMessage(SupportMessage spec, String key, String error, CharSequence... errorArgs) {

        this.spec = spec;
        this.key = key;
        this.errorKey = error;
        this.args = errorArgs;
    }

    public CharSequence resolveLabel(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context must be present");
        }

        CharSequence labelResolved = null;

        if (spec != null) {
            // When no resource matches, a non-null key is escaped into a label instead; a null key
            // leaves the label null.
            labelResolved = SupportMessage.findStringResource(context, spec.value, key);
            if ((labelResolved == null) && (key != null)) {
                labelResolved = SupportMessage.escapeString(key, true);
            }
        }

        return (labelResolved);
    }

    public final CharSequence resolveError(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context must be present");
        }

        CharSequence errorResolved = null;

        if (spec != null) {

            // errorKey is only checked when spec is present; with spec null the method returns
            // null without looking at it.
            if (errorKey == null) {
                throw new IllegalArgumentException("Error must be present");
            }

            // Lookup runs from most to least specific: the field's own errors entry, then the
            // spec's errors entry, then the shared errors collection, and last the escaped error
            // key itself.
            if (key != null) {
                errorResolved = SupportMessage.findStringResource(context, spec.value, "errors", key, errorKey);
            }

            if (errorResolved == null) {
                //try to resolve the error in tab name and errors collections
                errorResolved = SupportMessage.findStringResource(context, spec.value, "errors", errorKey);
                if (errorResolved == null) {
                    //fall back to the shared errors collection
                    errorResolved = SupportMessage.findStringResource(context, "errors", errorKey);
                }
            }

            if (errorResolved == null) {
                errorResolved = SupportMessage.escapeString(errorKey, false);
            }

            if ((args != null) && (args.length > 0)) {
                // Android's expandTemplate replaces ^1, ^2 and so on with the args in order, e.g.
                // "at least ^1" with args {"3"} becomes "at least 3".
                errorResolved = TextUtils.expandTemplate(errorResolved, args);
            }
        }

        return (errorResolved);
    }

    /** resolveMessage under the name the distribution form calls. */
    public final CharSequence getMessage(Context context) {
        return resolveMessage(context);
    }

    public final CharSequence resolveMessage(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context must be present");
        }

        CharSequence messageResolved = null;

        if (spec != null) {

            SpannableStringBuilder builder = new SpannableStringBuilder();

            CharSequence label = resolveLabel(context);
            CharSequence error = resolveError(context);

            // With label "Weight", the error "%{attr} is required" gives "Weight is required" and
            // the error "must be positive" gives "Weight must be positive"; a null label gives the
            // bare error.
            if (label != null) {
                //insert the label where the error message holds the token
                if (TextUtils.indexOf(error, ErrorMap.MESSAGE_TOKEN) >= 0) {
                    messageResolved = TextUtils.replace(error, new String[] { ErrorMap.MESSAGE_TOKEN }, new CharSequence[] { label });
                } else {
                    //otherwise put the label in front of the error
                    builder.append(label).append(" ");
                }
            }

            if (messageResolved == null) {
                messageResolved = builder.append(resolveError(context));
            }
        }

        return (messageResolved);
    }

    public ErrorMessage(ErrorMessage template) {

        this.spec = template.spec;
        this.key = template.key;
        this.errorKey = template.errorKey;
        // The copy shares the template's args array rather than cloning it.
        this.args = template.args;
    }
}
