/*
 * Maps tailboard weight measurements to the tailboardWeights table. Each row needs a transportId
 * related to transports and a createdAt time, and can also hold a tailboardGroup, a weight and a
 * pigCount as integers. Transport.getTailboardWeights reads these rows back by transportId.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;

public final class TailboardWeight extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "tailboardWeights";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        // A tailboard weight measurement always has to be related to a specific transport.
        final ColumnType int64 = ColumnType.Long;

        Attribute transportIdAttr = new Attribute(int64);
        transportIdAttr.required = true;
        new Transport();
        transportIdAttr.setRelation(1, "transports");
        attributes.put("transportId", transportIdAttr);

        final ColumnType int32 = ColumnType.Integer;

        // Only transportId and createdAt are flagged required here; none of the three integer
        // attributes is.
        Attribute tailboardGroupAttr = new Attribute(int32);
        attributes.put("tailboardGroup", tailboardGroupAttr);

        Attribute weightAttr = new Attribute(int32);
        attributes.put("weight", weightAttr);

        Attribute pigCountAttr = new Attribute(int32);
        attributes.put("pigCount", pigCountAttr);

        final ColumnType dateTime = ColumnType.DateTime;
        Attribute createdAtAttr = new Attribute(dateTime);
        createdAtAttr.required = true;
        attributes.put("createdAt", createdAtAttr);
    }

    @Override
    public final String getEntityName() {
        return "TailboardWeight";
    }
}
