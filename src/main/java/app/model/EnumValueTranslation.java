/*
 * Declares the columns of the enumValueTranslations table, where each row ties one locale's name
 * and description to an enum value.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

/**
 * Synced translation of an enum value (e.g. a skin colour): one locale's name and description.
 */
public final class EnumValueTranslation extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "EnumValueTranslation";
    }

    @Override
    public String getTableName() {
        return "enumValueTranslations";
    }

    @Override
    public void defineAttributes(final HashMap map) {
        // The parent class's columns go into the same map before this table's own columns.
        super.defineAttributes(map);
        final Attribute enumValueId = new Attribute(ColumnType.Long);
        enumValueId.required = true;
        // enumValueId and locale are both required and indexed, so a value's translation for one
        // locale can be found by filtering on both.
        enumValueId.indexed = true;
        enumValueId.setRelation(1, "enum_values");
        map.put("enumValueId", enumValueId);
        final Attribute locale = new Attribute(8);
        locale.required = true;
        locale.indexed = true;
        map.put("locale", locale);
        map.put("name", new Attribute(ColumnType.String));
        map.put("description", new Attribute(ColumnType.String));
    }
}
