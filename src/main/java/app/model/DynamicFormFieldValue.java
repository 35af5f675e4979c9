package app.model;

import android.content.Context;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.farm.util.JsonHelpers;
import app.pig2.FormFieldChoiceQuery;
import app.ui4.PenReminderKind;
import app.validation.LengthValidator;
import app.validation.NumericValidator;
import app.validation.PresenceValidator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One answer to a form field (survey or transport document). The answer is stored in the column
 * of the field's value type: stringValue, longValue (integer and weight) or booleanValue; chosen
 * options are link rows kept by the subclass.
 */
public abstract class DynamicFormFieldValue extends SyncedEntity {
    /** Checks the answer against its field's rules in validate when set. */
    public boolean validationEnabled;
    /** Context used to format weight limits in error messages. */
    public WeakReference<Context> contextReference;

    /** The field this value answers. */
    public abstract TransportFormField getParentField();

    /** The column holding the id of the field this value answers. */
    public abstract String getParentFieldKey();

    /** The chosen options of this value. */
    public abstract FormFieldChoiceQuery getChoices();

    public abstract void addLinks(ArrayList<Long> choiceIds);

    public abstract void removeLinks(ArrayList<Long> choiceIds);

    public final String getStringValue() {
        return (String) readValue("stringValue");
    }

    public final Long getLongValue() {
        return (Long) readValue("longValue");
    }

    /** The answer's text (stringValue; for a weight the way it was entered). */
    public final String getTextValue() {
        return getStringValue();
    }

    /** The answer's number (longValue: an integer or a weight). */
    public final Long getNumberValue() {
        return getLongValue();
    }

    /** Options chosen on the form and not yet stored as link rows; written once the value is saved. */
    public long[] pendingChoiceIds;

    @Override
    public void onAfterSave() {
        super.onAfterSave();
        long[] chosen = pendingChoiceIds;
        if (chosen == null) {
            return;
        }
        pendingChoiceIds = null;
        ArrayList<Long> stored = new ArrayList<>();
        FormFieldChoiceQuery choices = getChoices();
        for (Long id : choices.pluckLongsOf(choices.getKey(), "_id")) {
            stored.add(id);
        }
        ArrayList<Long> added = new ArrayList<>();
        for (long id : chosen) {
            if (!stored.remove(Long.valueOf(id))) {
                added.add(id);
            }
        }
        // What is left in stored was chosen before and is no longer.
        if (!stored.isEmpty()) {
            removeLinks(stored);
        }
        if (!added.isEmpty()) {
            addLinks(added);
        }
    }

    public final Boolean getBooleanValue() {
        return (Boolean) readValue("booleanValue");
    }

    private Object readValue(String name) {
        return this.data.containsKey(name) ? getValue(name) : null;
    }

    @Override
    public void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        attributes.put("stringValue", new Attribute(ColumnType.String));
        attributes.put("longValue", new Attribute(ColumnType.Long));
        attributes.put("booleanValue", new Attribute(ColumnType.Boolean));
    }

    /**
     * The model's own checks, and with validationEnabled also the field's rules: a required field
     * needs an answer, a string its length limits, an integer its numeric limits and a weight its
     * weight limits.
     */
    @Override
    public ErrorMap validate() {
        ErrorMap errors = super.validate();
        if (!validationEnabled) {
            return errors;
        }
        TransportFormField field = getParentField();
        if (field == null) {
            return errors;
        }
        String valueType = field.getValueType();
        if ("choice".equals(valueType)) {
            boolean chosen = pendingChoiceIds != null ? pendingChoiceIds.length > 0 : isPersisted() && getChoices().exists();
            if (field.isRequired() && !chosen) {
                errors.addError(getParentFieldKey(), "presence");
            }
            return errors;
        }
        String column = "string".equals(valueType) ? "stringValue"
                : "boolean".equals(valueType) ? "booleanValue" : "longValue";
        if (field.isRequired()) {
            new PresenceValidator(this, column).validate(errors);
        }
        if ("string".equals(valueType)) {
            Integer minLength = (Integer) field.getValue("textualMinLength");
            Integer maxLength = (Integer) field.getValue("textualMaxLength");
            if (minLength != null || maxLength != null) {
                LengthValidator length = new LengthValidator(this, column);
                length.configured = true;
                length.minLength = minLength;
                length.maxLength = maxLength;
                length.validate(errors);
            }
        } else if ("integer".equals(valueType)) {
            Float min = field.getNumericMinValue();
            Float max = (Float) field.getValue("numericMaxValue");
            if (min != null || max != null) {
                NumericValidator range = new NumericValidator(this, column);
                range.configured = true;
                range.greaterOrEqualDouble = min != null ? Double.valueOf(min) : null;
                range.lessOrEqualDouble = max != null ? Double.valueOf(max) : null;
                range.validate(errors);
            }
        } else if ("weight".equals(valueType)) {
            Integer min = (Integer) field.getValue("weightMinimum");
            Integer max = (Integer) field.getValue("weightMaximum");
            if (min != null || max != null) {
                final Context context = contextReference != null ? contextReference.get() : null;
                NumericValidator range = new NumericValidator(this, column) {
                    @Override
                    public String formatNumber(Number number) {
                        if (context == null) {
                            return super.formatNumber(number);
                        }
                        boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(context), "imperial");
                        return WeightRecord.formatWeight(context, number.intValue(), imperial, 1000);
                    }
                };
                range.configured = true;
                range.greaterOrEqualLong = min != null ? Long.valueOf(min) : null;
                range.lessOrEqualLong = max != null ? Long.valueOf(max) : null;
                range.validate(errors);
            }
        }
        return errors;
    }
}
