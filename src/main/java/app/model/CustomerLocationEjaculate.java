/*
 * Defines a join record between a customer location and a boar ejaculate. It holds both parent ids
 * as required relations and a required integer quantity, on top of the sync columns from
 * SyncedEntity.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class CustomerLocationEjaculate extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "CustomerLocationEjaculate";
    }

    @Override
    public final String getTableName() {
        return "customerLocationEjaculates";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        {
            Attribute parentId = new Attribute(ColumnType.Long);

            {
                parentId.required = true;
                parentId.setRelation(1, (new CustomerLocation()).getTableName());
            }

            // The customer location relation is stored as customerLocationId. The attribute
            // returned by addColumn is then reused to hold the boar ejaculate relation under
            // boarEjaculateId.
            parentId = ViewUtils.addColumn(attributes, "customerLocationId", parentId, ColumnType.Long);

            {
                parentId.required = true;
                parentId.setRelation(1, (new BoarEjaculate()).getTableName());
            }

            attributes.put("boarEjaculateId", parentId);
        }

        {
            Attribute numberField = new Attribute(ColumnType.Integer);
            numberField.required = true;
            attributes.put("quantity", numberField);
        }
    }

}
