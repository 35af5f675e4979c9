/*
 * Holds one locale's name, description and keywords for an observation, linked through
 * observationId; Observation reads its display name from here. locale and name are required, and
 * locale is indexed.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class ObservationTranslation extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "observationTranslations";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute var1 = new Attribute(ColumnType.Long);
        new Observation();
        var1.setRelation(1, "observations");
        attributes.put("observationId", var1);
        Attribute var2 = new Attribute(8);
        var2.required = true;
        var2.indexed = true;
        // locale receives var2; the returned sized attribute becomes the required name.
        var2 = ViewUtils.putAndCreateSized(attributes, "locale", var2, 40);
        var2.required = true;
        attributes.put("name", var2);
        attributes.put("description", new Attribute(ColumnType.String));
        attributes.put("keywords", new Attribute(ColumnType.String));
    }

    @Override
    public final String getEntityName() {
        return "ObservationTranslation";
    }
}
