/*
 * Serves as the base for every synced record here. It declares a unique syncId and an indexed
 * syncVersion timestamp, and subclasses add their own columns after calling
 * super.defineAttributes. The class also offers typed access to both sync values and a way to load
 * any attributes that have no value yet.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SyncedEntity extends Model {

    /**
     * Only attributes absent from values are refreshed. For example, if attributes holds syncId
     * and name but values holds only syncId, refreshOrThrow is called with name alone. When
     * everything is loaded, no refresh runs.
     */
    public final void dropStaleColumns() {
        HashMap attributeMap = this.attributes;
        ArrayList<String> propertyNames = new ArrayList<>(attributeMap.size());

        // collect the attributes that have no value yet
        for (Map.Entry attributeEntry : (Set<Map.Entry>) attributeMap.entrySet()) {
            String key = (String) attributeEntry.getKey();
            if (!this.values.containsKey(key)) {
                propertyNames.add((String) attributeEntry.getKey());
            }
        }

        if (!propertyNames.isEmpty()) {
            String[] unloadedProperties = propertyNames.toArray(new String[0]);
            this.refreshOrThrow(unloadedProperties);
        }
    }

    public final String getSyncId() {
        return (String)getValue("syncId");
    }

    public final void setSyncId(String value) {
        setValue(value, "syncId");
    }

    public final Date getSyncVersion() {
        return (Date)getValue("syncVersion");
    }

    public final void setSyncVersion(Date value) {
        setValue(value, "syncVersion");
    }

    @Override
    public void defineAttributes(HashMap attributes) {
        {
            // syncId is unique, so two records cannot share one sync identity. syncVersion is
            // indexed for ordering and filtering by version time.
            Attribute column = new Attribute(36);
            column.unique = true;
            attributes.put("syncId", column);
        }

        {
            Attribute column = new Attribute(ColumnType.DateTime);
            column.indexed = true;
            attributes.put("syncVersion", column);
        }
    }

    /** Sets an attribute's new value, to be stored on the next save (put). */
    public final void change(Object value, String name) {
        put(value, name);
    }
}
