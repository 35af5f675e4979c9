/*
 * Checks a model's numeric attribute against optional lower and upper bounds and adds an error
 * code, with the bound formatted for display, for each bound the value breaks. validate throws
 * unless configured is set. Attributes of type ordinal 1 or 2 are compared as longs and those of
 * ordinal 3 or 4 as doubles. Other types are logged as a warning and skipped, as are attributes
 * absent from the model or holding null.
 */
package app.validation;

import app.db.ErrorMap;
import app.db.Model;

import io.sentry.android.core.SentryLogcatAdapter;

import java.text.NumberFormat;

public class NumericValidator extends AttributeValidator {
    /**
     * Bounds are optional: a null field is skipped, and the inclusive lower and upper bounds each
     * come in a Long and a Double form that are both tested when set.
     */
    public Double greaterOrEqualDouble;
    public Long greaterOrEqualLong;
    public Long greaterThanLong;
    public Double lessOrEqualDouble;
    public Long lessOrEqualLong;
    public Long lessThanLong;
    public boolean configured;

    public NumericValidator(Model model, String str) {
        super(model, str);
    }

    /**
     * Uses the default locale's NumberFormat, so a bound of 1000 may read as 1,000; subclasses can
     * override it for other formatting.
     */
    public String formatNumber(Number number) {
        return NumberFormat.getInstance().format(number);
    }

    /**
     * Marks the validator ready with a strict lower bound of 0, so only values above zero pass,
     * and clears both inclusive lower bounds; upper bounds keep whatever they held.
     */
    public final void configure() {
        this.configured = true;
        this.greaterThanLong = Long.valueOf(0);
        this.greaterOrEqualLong = null;
        this.greaterOrEqualDouble = null;
    }

    public final void validate(ErrorMap errorMap) {
        if (this.configured) {
            Model model = (Model) this.owner;
            String name = (String) this.target;
            if (model.attributeTypes.containsKey(name)) {
                // The stored value must be a Number, or this cast throws.
                Number number = (Number) model.getValue(name);
                if (number != null) {
                    int ordinal = getAttribute().type.ordinal();
                    // Checks do not return early, so one value can collect several errors: 0 with
                    // greaterOrEqualDouble 1.0 and greaterThanLong 0 gets both largerOrEqualTo and
                    // largerThan.
                    if (ordinal == 1 || ordinal == 2) {
                        // whole-number attributes
                        long longValue = number.longValue();
                        Long longBound = this.greaterOrEqualLong;
                        if (longBound != null && longValue < longBound.longValue()) {
                            errorMap.addError(name, "largerOrEqualTo", formatNumber(this.greaterOrEqualLong));
                        }
                        Double doubleBound = this.greaterOrEqualDouble;
                        // The long is widened to double here, so 3 against a Double bound of 3.5
                        // fails as 3.0 < 3.5.
                        if (doubleBound != null && ((double) longValue) < doubleBound.doubleValue()) {
                            errorMap.addError(name, "largerOrEqualTo", formatNumber(this.greaterOrEqualDouble));
                        }
                        longBound = this.greaterThanLong;
                        // Strict bound: a value equal to it fails, so after configure a value of 0
                        // gets largerThan with 0.
                        if (longBound != null && longValue <= longBound.longValue()) {
                            errorMap.addError(name, "largerThan", formatNumber(this.greaterThanLong));
                        }
                        longBound = this.lessOrEqualLong;
                        if (longBound != null && longValue > longBound.longValue()) {
                            errorMap.addError(name, "smallerOrEqualTo", formatNumber(this.lessOrEqualLong));
                        }
                        doubleBound = this.lessOrEqualDouble;
                        if (doubleBound != null && ((double) longValue) > doubleBound.doubleValue()) {
                            errorMap.addError(name, "smallerOrEqualTo", formatNumber(this.lessOrEqualDouble));
                        }
                        longBound = this.lessThanLong;
                        // Also strict: with lessThanLong 10, a value of 10 gets smallerThan.
                        if (longBound != null && longValue >= longBound.longValue()) {
                            errorMap.addError(name, "smallerThan", formatNumber(this.lessThanLong));
                        }
                    } else if (ordinal != 3 && ordinal != 4) {
                        SentryLogcatAdapter.w("NumericalityValidator", "Could not validate attribute type: " + getAttribute().type);
                        return;
                    } else {
                        // decimal attributes
                        double doubleValue = number.doubleValue();
                        // Long bounds are widened to double, so after configure 0.5 passes the
                        // greater-than-0 check while 0.0 fails it.
                        Long longBound = this.greaterOrEqualLong;
                        if (longBound != null && doubleValue < ((double) longBound.longValue())) {
                            errorMap.addError(name, "largerOrEqualTo", formatNumber(this.greaterOrEqualLong));
                        }
                        Double doubleBound = this.greaterOrEqualDouble;
                        if (doubleBound != null && doubleValue < doubleBound.doubleValue()) {
                            errorMap.addError(name, "largerOrEqualTo", formatNumber(this.greaterOrEqualDouble));
                        }
                        longBound = this.greaterThanLong;
                        if (longBound != null && doubleValue <= ((double) longBound.longValue())) {
                            errorMap.addError(name, "largerThan", formatNumber(this.greaterThanLong));
                        }
                        longBound = this.lessOrEqualLong;
                        if (longBound != null && doubleValue > ((double) longBound.longValue())) {
                            errorMap.addError(name, "smallerOrEqualTo", formatNumber(this.lessOrEqualLong));
                        }
                        doubleBound = this.lessOrEqualDouble;
                        if (doubleBound != null && doubleValue > doubleBound.doubleValue()) {
                            errorMap.addError(name, "smallerOrEqualTo", formatNumber(this.lessOrEqualDouble));
                        }
                        longBound = this.lessThanLong;
                        if (longBound != null && doubleValue >= ((double) longBound.longValue())) {
                            errorMap.addError(name, "smallerThan", formatNumber(this.lessThanLong));
                            return;
                        }
                    }
                }
            }
            return;
        }
        throw new IllegalStateException("Allowed values are not configured");
    }
}
