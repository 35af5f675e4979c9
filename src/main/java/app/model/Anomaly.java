/*
 * Entity for the anomalies table that adds a sex column and a long ReplacementObservationId column
 * to the columns SyncedEntity defines.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;

public final class Anomaly extends SyncedEntity {

    @Override
    public final String getEntityName() {
        return "Anomaly";
    }

    @Override
    public final String getTableName() {
        return "anomalies";
    }

    @Override
    public final void defineAttributes(HashMap hashMap) {
        super.defineAttributes(hashMap);
        hashMap.put("sex", new Attribute(10));
        hashMap.put("ReplacementObservationId", new Attribute(ColumnType.Long));
    }
}
