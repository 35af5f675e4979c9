/*
 * Maps one localized name and description of a treatment in the treatmentTranslations table. Each
 * row is tied to a treatment by treatmentId and carries a required, indexed locale.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

public final class TreatmentTranslationRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "TreatmentTranslation";
    }
    
    @Override
    public String getTableName() {
        return "treatmentTranslations";
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        // treatmentId is not marked required, unlike locale and name.
        final Attribute treatmentId = new Attribute(ColumnType.Long);
        new Treatment();
        treatmentId.references(1, "treatments");
        map.put("treatmentId", treatmentId);
        final ColumnType stringType = ColumnType.String;
        final Attribute locale = new Attribute(8);
        locale.required = true;
        locale.indexed = true;
        // stores "locale" and yields the next attribute with a maximum length of 40
        final Attribute name = ViewUtils.putAttributeWithLength(map, "locale", locale, 40);
        // name is required. description is declared with the plain string type and may be left
        // unset.
        name.required = true;
        map.put("name", name);
        map.put("description", new Attribute(stringType));
    }
}
