/*
 * Maps drug packaging units to the drugPackagingUnits table, each tied to a required drugId
 * related to drugs and carrying a required gtin.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class DrugPackagingUnit extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "drugPackagingUnits";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        final ColumnType int64 = ColumnType.Long;

        Attribute drugIdAttr = new Attribute(int64);
        drugIdAttr.required = true;
        drugIdAttr.setRelation(1, "drugs");
        // The Attribute returned by addForeignKey for drugId becomes gtin, the only attribute in
        // this model flagged unique.
        Attribute gtinAttr = ViewUtils.addForeignKey(attributes, "drugId", drugIdAttr, 20);
        gtinAttr.required = true;
        gtinAttr.unique = true;
        attributes.put("gtin", gtinAttr);
    }

    @Override
    public final String getEntityName() {
        return "DrugPackagingUnit";
    }
}
