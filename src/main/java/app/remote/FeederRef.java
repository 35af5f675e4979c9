package app.remote;

import app.model.SyncedEntity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reference to another record as the API writes it: {"id": "<sync id>"}, or, inside a queued
 * action whose target is not synced yet, {"local_id": <local _id>}. A reference may carry
 * "valid": false when the server marks it unusable.
 */
public final class FeederRef {
    public final String syncId;
    public final String id;
    public final String serverId;
    public final Long localId;
    public final Boolean valid;
    /** The referenced record's sync id under the name the V1 feed registration matches feeds by. */
    public final String code;

    public FeederRef(JSONObject json) throws JSONException {
        this(json.has("id") && !json.isNull("id") ? json.getString("id") : null,
                json.has("local_id") && !json.isNull("local_id") ? json.getLong("local_id") : null,
                json.has("valid") && !json.isNull("valid") ? json.getBoolean("valid") : null);
    }

    public FeederRef(String syncId) {
        this(syncId, null, null);
    }

    public FeederRef(SyncedEntity entity) {
        this(entity.getSyncId(), entity.getId(), null);
    }

    private FeederRef(String syncId, Long localId, Boolean valid) {
        this.syncId = syncId;
        this.id = syncId;
        this.serverId = syncId;
        this.localId = localId;
        this.valid = valid;
        this.code = syncId;
    }

    /**
     * The reference under key, or null when the key is missing or null.
     */
    public static FeederRef fromJson(String key, JSONObject json) throws JSONException {
        return json.has(key) && !json.isNull(key) ? new FeederRef(json.getJSONObject(key)) : null;
    }

    public static FeederRef fromJSON(String key, JSONObject json) throws JSONException {
        return fromJson(key, json);
    }

    public static FeederRef parseNested(String key, JSONObject json) throws JSONException {
        return fromJson(key, json);
    }

    public static FeederRef resolve(String key, JSONObject json) throws JSONException {
        return fromJson(key, json);
    }

    /**
     * The JSON form: by sync id when known, else by local id.
     */
    public JSONObject toJson() {
        return new JSONObject(java.util.Collections.singletonMap(syncId != null ? "id" : "local_id", syncId != null ? syncId : localId));
    }

    public JSONObject getReference() {
        return toJson();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeederRef)) {
            return false;
        }
        FeederRef ref = (FeederRef) other;
        return Objects.equals(syncId, ref.syncId) && Objects.equals(localId, ref.localId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(syncId, localId);
    }

    @Override
    public String toString() {
        return syncId != null ? syncId : "local:" + localId;
    }
}
