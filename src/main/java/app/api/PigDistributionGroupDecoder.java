/*
 * Copies the group's id, version, name, pen and pig group references, sequence and test group,
 * then turns each element of "pigs" into a DistributionPigRef built from that pig's id, moved_at
 * and updated_at.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;
import app.remote.FeederRef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one group of GET /api/v2/pig_distributions/{id}/groups into a PigDistributionGroup:
 * its pen and pig group references, test group and sequence, and the pigs placed in it.
 */
public final class PigDistributionGroupDecoder implements RecordDecoder {
    @Override
    public Object parse(JSONObject json) throws JSONException {
        PigDistributionGroup e = new PigDistributionGroup();
        e.syncId = JsonHelpers.getString("id", json);
        e.syncVersion = JsonHelpers.getDate("updated_at", json);
        e.name = JsonHelpers.getString("name", json);
        e.penRef = FeederRef.fromJson("pen", json);
        e.groupRef = FeederRef.fromJson("pig_group", json);
        e.sequence = JsonHelpers.getInteger("sequence", json);
        e.testGroup = JsonHelpers.getInteger("test_group", json);
        JSONArray array = JsonHelpers.getJsonArray("pigs", json);
        // When getJsonArray yields null, size is 0, so filters becomes a zero-length array rather
        // than null; a two-item "pigs" array gives size 2.
        int size = array == null ? 0 : array.length();
        e.filters = new DistributionPigRef[size];
        for (int index = 0; index < size; index++) {
            // Every element must be a JSON object, or getJSONObject throws JSONException and the
            // whole group fails to decode.
            JSONObject pig = array.getJSONObject(index);
            e.filters[index] = new DistributionPigRef(JsonHelpers.getString("id", pig), JsonHelpers.getDate("moved_at", pig), JsonHelpers.getDate("updated_at", pig));
        }
        return e;
    }
}
