/*
 * Declares the columns of treatmentStepTranslations rows, which hold a required locale and
 * description linked to a treatmentSteps row by treatmentStepId.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class TreatmentStepTranslation extends SyncedEntity {

    @Override
    public void defineAttributes(HashMap map) {
        // Inherited attributes are added first, so any below with the same name replace them in
        // the map.
        super.defineAttributes(map);
        ColumnType longType = ColumnType.Long;
        Attribute treatmentStepId = new Attribute(longType);
        new TreatmentStep();
        treatmentStepId.references(1, "treatmentSteps");
        map.put("treatmentStepId", treatmentStepId);
        ColumnType stringType = ColumnType.String;
        Attribute locale = new Attribute(8);
        locale.required = true;
        locale.indexed = true;
        // The locale attribute is stored by putAndCreate, and the String attribute that call
        // returns becomes description.
        Attribute description = ViewUtils.putAndCreate(map, "locale", locale, stringType);
        description.required = true;
        map.put("description", description);
    }

    @Override
    public String getTableName() {
        return "treatmentStepTranslations";
    }

    @Override
    public String getEntityName() {
        return "TreatmentStepTranslation";
    }

}
