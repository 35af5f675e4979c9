/*
 * Checks a model string attribute's length against optional minimum and maximum bounds and records
 * at most one error code, with the bound formatted by the locale's NumberFormat. validate throws
 * unless configured is set. An attribute absent from the model or holding null adds no error, and
 * types other than ordinal 0 are only logged as a warning.
 */
package app.validation;

import app.db.ErrorMap;
import app.db.Model;
import app.farm.util.JsonHelpers;

import io.sentry.android.core.SentryLogcatAdapter;

import java.text.NumberFormat;

public final class LengthValidator extends AttributeValidator {
    public Integer maxLength;
    public boolean configured;
    public Integer minLength;

    public LengthValidator(Model model, String str) {
        super(model, str);
    }

    public final void validate(ErrorMap errorMap) {
        if (this.configured) {
            Model model = (Model) this.owner;
            String name = (String) this.target;
            if (model.attributeTypes.containsKey(name)) {
                if (getAttribute().type.ordinal() != 0) {
                    SentryLogcatAdapter.w("LengthValidator", "Could not validate attribute type: " + getAttribute().type);
                    return;
                }
                String value = (String) model.getValue(name);
                if (value != null) {
                    int length = value.length();
                    Integer min = this.minLength;
                    Integer max;
                    // Equal bounds demand an exact length: with min and max both 5, a 4-character
                    // value gets wrongLength with 5.
                    if (min != null && (max = this.maxLength) != null && JsonHelpers.equalsNullSafe(min, max)) {
                        if (length != this.minLength.intValue()) {
                            errorMap.addError(name, "wrongLength", NumberFormat.getInstance().format(this.minLength));
                            return;
                        }
                        return;
                    } else if (min != null && length < min.intValue()) {
                        errorMap.addError(name, "tooShort", NumberFormat.getInstance().format(this.minLength));
                        return;
                    } else {
                        max = this.maxLength;
                        if (max != null && length > max.intValue()) {
                            errorMap.addError(name, "tooLong", NumberFormat.getInstance().format(this.maxLength));
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            return;
        }
        throw new IllegalStateException("Allowed length is not configured");
    }
}
