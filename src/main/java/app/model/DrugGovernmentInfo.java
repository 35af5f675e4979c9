/*
 * Maps drug government info records to the drugGovernmentInfo table. defineAttributes adds to the
 * inherited attribute set a required drugId related to drugs, a required countryCode, a
 * registrationCode and two integer withdrawal periods.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class DrugGovernmentInfo extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "drugGovernmentInfo";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        final ColumnType int64 = ColumnType.Long;
        Attribute drugIdAttr = new Attribute(int64);
        drugIdAttr.required = true;
        drugIdAttr.setRelation(1, "drugs");
        // The drugId attribute is passed to ViewUtils.addForeignKey, and the Attribute it returns,
        // not a fresh one, is the one marked required and stored as countryCode.
        Attribute countryCodeAttr = ViewUtils.addForeignKey(attributes, "drugId", drugIdAttr, 4);
        countryCodeAttr.required = true;
        attributes.put("countryCode", countryCodeAttr);

        attributes.put("registrationCode", new Attribute(40));

        final ColumnType int32 = ColumnType.Integer;
        attributes.put("withdrawalPeriod", new Attribute(int32));
        attributes.put("organicWithdrawalPeriod", new Attribute(int32));
    }

    @Override
    public final String getEntityName() {
        return "DrugGovernmentInfo";
    }
}
