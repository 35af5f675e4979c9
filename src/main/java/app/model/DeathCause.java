/*
 * Defines a death cause record whose sex value is checked during validation. Its columns are a sex
 * string, a required boolean flag for each stage (birth, farrowing, nursery, finisher, breeding),
 * a mummified flag and a long column named ReplacementObservationId.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.ui4.PenReminderKind;
import java.util.HashMap;

public final class DeathCause extends SyncedEntity {

    @Override
    public final ErrorMap validate() {
        ErrorMap errors = super.validate();

        // The sex check runs only when the key is loaded and its value is non-null. An empty or
        // missing sex passes. Any value for which PenReminderKind.isUnknownSex returns true adds
        // an "inclusion" error on sex.
        if (this.values.containsKey("sex") && this.getValue("sex") != null && PenReminderKind.isUnknownSex((String) this.getValue("sex"))) {
            errors.addError("sex", "inclusion");
        }

        return errors;
    }

    @Override
    public final String getEntityName() {
        return "DeathCause";
    }

    @Override
    public final String getTableName() {
        return "deathCauses";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute specifiedSex;

        attributes.put("sex", new Attribute(10));

        final Attribute booleanFlag = new Attribute(ColumnType.Boolean);
        booleanFlag.required = true;

        {
            // One attribute object is threaded through addColumn for each stage name, and required
            // is set on each returned attribute. The attribute returned after breeding is stored
            // as mummified.
            specifiedSex = ViewUtils.addColumn(attributes, "birth", booleanFlag, ColumnType.Boolean);
            specifiedSex.required = true;
        }

        {
            specifiedSex = ViewUtils.addColumn(attributes, "farrowing", specifiedSex, ColumnType.Boolean);
            specifiedSex.required = true;
        }

        {
            specifiedSex = ViewUtils.addColumn(attributes, "nursery", specifiedSex, ColumnType.Boolean);
            specifiedSex.required = true;
        }

        {
            specifiedSex = ViewUtils.addColumn(attributes, "finisher", specifiedSex, ColumnType.Boolean);
            specifiedSex.required = true;
        }

        {
            specifiedSex = ViewUtils.addColumn(attributes, "breeding", specifiedSex, ColumnType.Boolean);
            specifiedSex.required = true;
        }

        {
            // Mummified keeps the required flag set just above and also gets a default of false.
            specifiedSex.defaultValue = Boolean.FALSE;
            attributes.put("mummified", specifiedSex);
        }
        attributes.put("ReplacementObservationId", new Attribute(ColumnType.Long));
    }

}
