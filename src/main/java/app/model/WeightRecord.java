/*
 * Maps one weighing of a pig in the weights table, with a required integer weight, a type, a
 * weighing date and an optional entry type. It also formats weights for display. validate adds a
 * numeric check on weight to the base validation errors.
 */
package app.model;

import android.content.Context;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.validation.NumericValidator;

import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;

public final class WeightRecord extends SyncedEntity {
    /**
     * Returns null for a null weight. When b is set, n is divided by 453.59237, the number of
     * grams in a pound, so 1000 gives 2.2. Otherwise, values whose magnitude is below n2 are shown
     * unscaled (500 with n2 = 1000 gives 500), and larger values are divided by 1000 (2500 gives
     * 2.5). At most two fraction digits are kept, in the default locale's number format.
     */
    public static String formatWeight(final Context context, final Integer n, final boolean b, final int n2) {
        if (n == null) {
            return null;
        }
        final NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        if (b) {
            return context.getString(2131887926, new Object[] { instance.format(n / 453.59237) });
        }
        if (Math.abs((int)n) < n2) {
            return context.getString(2131887121, new Object[] { instance.format(n) });
        }
        return context.getString(2131887190, new Object[] { instance.format(n / 1000.0) });
    }
    
    @Override
    public String getEntityName() {
        return "Weight";
    }
    
    @Override
    public String getTableName() {
        return "weights";
    }
    
    @Override
    public ErrorMap validate() {
        // The weight check writes into the map returned by the base validation, so one ErrorMap
        // carries both sets of errors.
        final ErrorMap validate = super.validate();
        final NumericValidator validator = new NumericValidator(this, "weight");
        validator.configure();
        validator.validate(validate);
        return validate;
    }
    
    public String getEntryType() {
        return (String)this.getValue("entryType");
    }
    
    public void setEntryType(final String s) {
        this.setValue(s, "entryType");
    }
    
    public Date getWeighedOn() {
        return (Date)this.getValue("weighedOn");
    }
    
    public int getWeight() {
        // Unboxes the stored value, so an unset weight throws NullPointerException.
        return (int)this.getValue("weight");
    }
    
    public void setWeight(final int n) {
        // setValue takes the value first and the column name second.
        this.setValue(n, "weight");
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        final Attribute pigId = new Attribute(ColumnType.Long);
        pigId.required = true;
        new Pig();
        pigId.references(1, "pigs");
        map.put("pigId", pigId);
        final Attribute weight = new Attribute(ColumnType.Integer);
        weight.required = true;
        map.put("weight", weight);
        final ColumnType stringType = ColumnType.String;
        final Attribute type = new Attribute(20);
        type.required = true;
        type.indexed = true;
        map.put("type", type);
        final Attribute weighedOn = new Attribute(ColumnType.Date);
        weighedOn.required = true;
        weighedOn.indexed = true;
        map.put("weighedOn", weighedOn);
        final Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        createdAt.indexed = true;
        map.put("createdAt", createdAt);
        map.put("entryType", new Attribute(stringType));
    }
}
