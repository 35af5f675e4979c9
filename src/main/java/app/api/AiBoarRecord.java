/*
 * Decoder.parse builds one AI boar from a JSON object, which is the form the "pigs" list items
 * take. It reads the scalar keys directly, reduces the breed, father and mother references to
 * their sync ids, and reads the dates, with each field filled independently of the others.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;
import app.remote.FeederRef;

import io.sentry.android.core.G_2;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AI boar of GET /api/v2/ai_boars (items under "pigs"): identity, breed and parents as
 * references ({"id": ...}), the period it is in use and its versions.
 */
public final class AiBoarRecord {
    public static final Decoder ADAPTER = new Decoder();
    /** Decodes the boar nested in a boar ejaculate (its "current_*" keys). */
    public static final G_2 FACTORY = new G_2(15);

    public String syncId;
    public String name;
    public String code;
    public String barcode;
    public String breedRegistryCode;
    public String breedSyncId;
    public String fatherSyncId;
    public String motherSyncId;
    public Date startedOn;
    public Date endedOn;
    public Date updatedAt;
    public Date deletedAt;
    public Date deactivatedOn;

    public static final class Decoder implements RecordDecoder {
        @Override
        public Object parse(JSONObject json) throws JSONException {
            AiBoarRecord record = new AiBoarRecord();
            // "id" is read with org.json getString, so a boar without it throws JSONException,
            // while the other keys go through JsonHelpers.
            record.syncId = json.getString("id");
            record.name = JsonHelpers.getString("name", json);
            record.code = JsonHelpers.getString("code", json);
            record.barcode = JsonHelpers.getString("barcode", json);
            record.breedRegistryCode = JsonHelpers.getString("breed_registry_code", json);
            // Only the sync id of each nested reference is kept, not the reference object itself.
            record.breedSyncId = syncIdOf(FeederRef.fromJson("breed", json));
            record.fatherSyncId = syncIdOf(FeederRef.fromJson("father", json));
            record.motherSyncId = syncIdOf(FeederRef.fromJson("mother", json));
            record.startedOn = JsonHelpers.getDate("started_on", json);
            record.endedOn = JsonHelpers.getDate("ended_on", json);
            record.updatedAt = JsonHelpers.getDate("updated_at", json);
            record.deletedAt = JsonHelpers.getDate("deleted_at", json);
            return record;
        }

        /**
         * When FeederRef.fromJson returns null, the sync id is null, so a boar without a breed,
         * father or mother still decodes.
         */
        private static String syncIdOf(FeederRef ref) {
            return ref == null ? null : ref.syncId;
        }
    }
}
