/*
 * Maps a device used in a vaccination session, in the vaccinationSessionDevices table. A row holds
 * the owning session, an optional user and user name, the device type, model, serial and firmware
 * details, and a count of administered shots.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

public final class VaccinationSessionDeviceRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "VaccinationSessionDevice";
    }
    
    @Override
    public String getTableName() {
        return "vaccinationSessionDevices";
    }
    
    public int getAdministeredShots() {
        final Integer n = (Integer)this.getValue("administeredShots");
        // A null value reads as 0, the same value as the column default set in defineAttributes.
        if (n != null) {
            return n;
        }
        return 0;
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        final Attribute vaccinationSessionId = new Attribute(ColumnType.Long);
        vaccinationSessionId.required = true;
        new VaccinationSessionRecord();
        vaccinationSessionId.references(1, "vaccinationSessions");
        // putAttribute stores the attribute and yields the next one of the given type
        final Attribute userId = ViewUtils.putAttribute(map, "vaccinationSessionId", vaccinationSessionId, ColumnType.Long);
        // userId is not required, so a device may be recorded without a linked user.
        new UserRecord();
        userId.references(2, "users");
        map.put("userId", userId);
        // The name stored here is userName, as a plain string. The attribute it yields becomes the
        // required deviceType.
        final Attribute deviceType = ViewUtils.putAttribute(map, "userName", new Attribute(ColumnType.String), ColumnType.String);
        deviceType.required = true;
        map.put("deviceType", deviceType);
        map.put("model", new Attribute(ColumnType.String));
        map.put("serialNumber", new Attribute(ColumnType.String));
        map.put("firmwareVersion", new Attribute(ColumnType.String));
        final Attribute administeredShots = new Attribute(ColumnType.Integer);
        administeredShots.required = true;
        administeredShots.defaultValue = 0;
        map.put("administeredShots", administeredShots);
        final Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        createdAt.indexed = true;
        map.put("createdAt", createdAt);
    }
}
