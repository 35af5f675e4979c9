package app.farm.sync;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.farm.util.JsonHelpers;
import app.model.SyncedEntity;
import app.remote.FeederRef;

/**
 * The new values of an error correction of kind "update", by the API's field names
 * (e.g. "neuter_type", "culled_on", "moved_to", "sow"). A value may be a record (sent as a
 * reference), a date (fields ending in "_on" as a calendar date, others as a timestamp), a
 * {@link NeuterStatus}, or a plain value; null clears the field on the server.
 * The subclasses only name which correction screen filled the values.
 */
public abstract class FieldChanges {
    public final int kind;
    /** The values by field name. fields, changes and attributes are the same map. */
    public final HashMap values = new HashMap();
    public final HashMap fields = values;
    public final HashMap changes = values;
    public final HashMap attributes = values;

    protected FieldChanges(int kind) {
        this.kind = kind;
    }

    public final boolean hasChanges() {
        return !values.isEmpty();
    }

    public final Object get(String field) {
        return values.get(field);
    }

    /**
     * The value put under field, which may be null; a field that was never put is a programming
     * error.
     */
    public final Object requireValue(String field) {
        if (!values.containsKey(field)) {
            throw new IllegalStateException(field + " is not set");
        }
        return values.get(field);
    }

    /** The "changes" object of the correction. */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry entry : (Iterable<Map.Entry>) values.entrySet()) {
            String field = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof SyncedEntity) {
                JsonHelpers.putValue(json, field, new FeederRef((SyncedEntity) value).toJson());
            } else if (value instanceof Date) {
                if (field.endsWith("_on")) {
                    JsonHelpers.putDate2(json, field, (Date) value);
                } else {
                    JsonHelpers.putDateTime(json, field, (Date) value);
                }
            } else if (value instanceof NeuterStatus) {
                JsonHelpers.putValue(json, field, ((NeuterStatus) value).value);
            } else {
                JsonHelpers.putValue(json, field, value);
            }
        }
        return json;
    }
}
