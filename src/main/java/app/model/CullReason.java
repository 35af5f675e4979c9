/*
 * Defines the stored columns of a cull reason record: the sync columns from SyncedEntity, a sex
 * column, four required boolean flags (farrowing, nursery, finisher, breeding) and a long column
 * named ReplacementObservationId.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class CullReason extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "CullReason";
    }

    @Override
    public final String getTableName() {
        return "cullReasons";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        attributes.put("sex", new Attribute(10));

        Attribute booleanFlag = new Attribute(ColumnType.Boolean);
        booleanFlag.required = true;

        // The flag attribute is passed through ViewUtils.addColumn under each name in turn. The
        // attribute each call returns gets required set and is handed to the next call, and the
        // last one returned is stored as breeding.
        booleanFlag = ViewUtils.addColumn(attributes, "farrowing", booleanFlag, ColumnType.Boolean);
        booleanFlag.required = true;

        booleanFlag = ViewUtils.addColumn(attributes, "nursery", booleanFlag, ColumnType.Boolean);
        booleanFlag.required = true;

        booleanFlag = ViewUtils.addColumn(attributes, "finisher", booleanFlag, ColumnType.Boolean);
        booleanFlag.required = true;

        attributes.put("breeding", booleanFlag);

        attributes.put("ReplacementObservationId", new Attribute(ColumnType.Long));
    }

}
