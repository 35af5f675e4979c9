package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;
import app.remote.FeederRef;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pig treatment of GET /api/v2/pig_treatments: the pig, the observation it answers (may be
 * absent) and the treatment plan as references ({"id": ...}), when it was started and finished,
 * and its version.
 */
public final class TreatmentRecord {
    public static final Decoder parser = new Decoder();

    public String syncId;
    public String pigSyncId;
    public String pigObservationSyncId;
    public String treatmentSyncId;
    public Date createdAt;
    public Date finishedAt;
    public Date updatedAt;

    public static final class Decoder implements RecordDecoder {
        @Override
        public Object parse(JSONObject json) throws JSONException {
            TreatmentRecord record = new TreatmentRecord();
            record.syncId = json.getString("id");
            record.pigSyncId = syncIdOf(FeederRef.fromJson("pig", json));
            record.pigObservationSyncId = syncIdOf(FeederRef.fromJson("pig_observation", json));
            record.treatmentSyncId = syncIdOf(FeederRef.fromJson("treatment", json));
            record.createdAt = JsonHelpers.getDate("created_at", json);
            record.finishedAt = JsonHelpers.getDate("finished_at", json);
            record.updatedAt = JsonHelpers.getDate("updated_at", json);
            return record;
        }

        private static String syncIdOf(FeederRef ref) {
            return ref == null ? null : ref.syncId;
        }
    }
}
