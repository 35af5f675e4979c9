/*
 * Shared base for transport form field records: it defines the columns every field carries
 * (position, value type, required flag, textual and numeric limits, pig weight handling and
 * multiple choice) and typed getters over them. Subclasses supply the field id, the name and the
 * choice query. The getters of the three required boolean attributes, which default to false,
 * unbox their values directly.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;
import app.pig2.FormFieldChoiceQuery;

public abstract class TransportFormField extends SyncedEntity {

    /**
     * Subclasses decide where the id and name come from; getTitle returns getFieldName unchanged.
     */
    public abstract String getFieldId();

    public abstract String getFieldName();

    /** The field's name as its form row's label shows it. */
    public final String getTitle() {
        return getFieldName();
    }

    /**
     * numericMinValue is not required, so callers must expect null when no minimum is set.
     */
    public final Float getNumericMinValue() {
        return (Float) this.getValue("numericMinValue");
    }

    public final String getValueType() {
        return (String) this.getValue("valueType");
    }

    /**
     * Unboxing to boolean throws NullPointerException if the stored value is null; the same holds
     * for isRequired and isSaveAsPigWeight.
     */
    public final boolean isMultipleChoice() {
        return (Boolean) this.getValue("multipleChoice");
    }

    public final boolean isRequired() {
        return (Boolean) this.getValue("required");
    }

    public final boolean isSaveAsPigWeight() {
        return (Boolean) this.getValue("saveAsPigWeight");
    }

    /**
     * Subclasses return the choices a field offers, while TransportDocumentValue.getChoices
     * returns only the choices linked to one saved answer.
     */
    public abstract FormFieldChoiceQuery queryChoices();

    @Override
    public void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        final ColumnType int32 = ColumnType.Integer;

        Attribute positionAttr = new Attribute(int32);
        // position is the only attribute in this model flagged indexed.
        positionAttr.indexed = true;
        attributes.put("position", positionAttr);

        Attribute valueTypeAttr = new Attribute(10);
        attributes.put("valueType", valueTypeAttr);

        final ColumnType boolean1 = ColumnType.Boolean;

        Attribute requiredAttr = new Attribute(boolean1);
        requiredAttr.required = true;
        requiredAttr.defaultValue = false;
        attributes.put("required", requiredAttr);

        Attribute textualInputTypeAttr = new Attribute(10);
        attributes.put("textualInputType", textualInputTypeAttr);

        Attribute textualPatternAttr = new Attribute(255);
        attributes.put("textualPattern", textualPatternAttr);

        Attribute textualMinLengthAttr = new Attribute(int32);
        attributes.put("textualMinLength", textualMinLengthAttr);

        Attribute textualMaxLengthAttr = new Attribute(int32);
        attributes.put("textualMaxLength", textualMaxLengthAttr);

        Attribute numericUnitAttr = new Attribute(10);
        attributes.put("numericUnit", numericUnitAttr);

        final ColumnType float1 = ColumnType.Float;

        Attribute numericMinValueAttr = new Attribute(float1);
        attributes.put("numericMinValue", numericMinValueAttr);

        Attribute numericMaxValueAttr = new Attribute(float1);
        attributes.put("numericMaxValue", numericMaxValueAttr);

        Attribute saveAsPigWeightAttr = new Attribute(boolean1);
        saveAsPigWeightAttr.required = true;
        saveAsPigWeightAttr.defaultValue = false;
        attributes.put("saveAsPigWeight", saveAsPigWeightAttr);

        Attribute weightMinimumAttr = new Attribute(int32);
        attributes.put("weightMinimum", weightMinimumAttr);

        Attribute weightMaximumAttr = new Attribute(int32);
        attributes.put("weightMaximum", weightMaximumAttr);

        Attribute multipleChoiceAttr = new Attribute(boolean1);
        multipleChoiceAttr.required = true;
        multipleChoiceAttr.defaultValue = false;
        attributes.put("multipleChoice", multipleChoiceAttr);
    }

    /** isMultipleChoice under the name the choice list adapter uses. */
    public final boolean isMultiple() {
        return isMultipleChoice();
    }
}
