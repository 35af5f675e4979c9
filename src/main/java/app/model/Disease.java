/*
 * Defines a disease record with the same layout as a cull reason: a sex column, required flags for
 * farrowing, nursery, finisher and breeding, and a long column named ReplacementObservationId.
 * Validation adds one rule: a loaded, non-null sex that isUnknownSex accepts is rejected with
 * "inclusion".
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.ui4.PenReminderKind;
import java.util.HashMap;

public final class Disease extends SyncedEntity {

    @Override
    public final ErrorMap validate() {
        ErrorMap errors = super.validate();

        // All three conditions must hold before isUnknownSex is called, so an unloaded or null sex
        // never produces an error.
        if (this.values.containsKey("sex") && this.getValue("sex") != null && PenReminderKind.isUnknownSex((String) this.getValue("sex"))) {
            errors.addError("sex", "inclusion");
        }

        return errors;
    }

    @Override
    public final String getEntityName() {
        return "Disease";
    }

    @Override
    public final String getTableName() {
        return "diseases";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        attributes.put("sex", new Attribute(10));

        Attribute b;

        {
            b = new Attribute(ColumnType.Boolean);
            b.required = true;
        }

        // Each addColumn call stores the flag under the given stage name and returns the attribute
        // to configure next. The last one becomes breeding.
        b = ViewUtils.addColumn(attributes, "farrowing", b, ColumnType.Boolean);
        b.required = true;

        b = ViewUtils.addColumn(attributes, "nursery", b, ColumnType.Boolean);
        b.required = true;

        b = ViewUtils.addColumn(attributes, "finisher", b, ColumnType.Boolean);
        b.required = true;

        attributes.put("breeding", b);

        attributes.put("ReplacementObservationId", new Attribute(ColumnType.Long));
    }

}
