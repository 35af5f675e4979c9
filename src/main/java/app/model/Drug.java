/*
 * Defines a drug record: text columns for name, producer, unit, treatment type and applicator
 * compatibility, plus a required archived flag.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class Drug extends SyncedEntity {

    public final String getName() {
        return (String) this.getValue("name");
    }

    @Override
    public final String getEntityName() {
        return "Drug";
    }

    @Override
    public final String getTableName() {
        return "drugs";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        {
            attributes.put("name", new Attribute(40));
        }

        {
            attributes.put("producer", new Attribute(40));
        }

        {
            attributes.put("unit", new Attribute(20));
        }

        {
            attributes.put("treatmentType", new Attribute(20));
        }

        {
            attributes.put("applicatorCompatibility", new Attribute(20));
        }

        {
            // Archived defaults to true, so a drug created without setting this flag is stored as
            // archived.
            Attribute field = new Attribute(ColumnType.Boolean);
            field.required = true;
            field.defaultValue = Boolean.TRUE;
            attributes.put("archived", field);
        }
    }

}
