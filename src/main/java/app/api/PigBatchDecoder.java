/*
 * Maps one pig batch JSON object onto a PigBatchResource. Scalar settings and dates go through
 * JsonHelpers, the customer location through FeederRef, and two optional arrays of nested objects
 * become FeederRef arrays.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;
import app.remote.FeederRef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one pig batch of the pig distributions API into a PigBatchResource.
 */
public final class PigBatchDecoder implements RecordDecoder {
    @Override
    public Object parse(JSONObject json) throws JSONException {
        PigBatchResource e = new PigBatchResource();
        e.syncId = JsonHelpers.getString("id", json);
        e.name = JsonHelpers.getString("name", json);
        e.groupSize = JsonHelpers.getInteger("group_size", json);
        e.testGroupCount = JsonHelpers.getInteger("test_group_count", json);
        e.minWeight = JsonHelpers.getInteger("min_weight", json);
        e.maxWeightVariance = JsonHelpers.getInteger("max_weight_variance", json);
        e.customerLocation = FeederRef.fromJson("customer_location", json);
        // The key is read only when present, and org.json getBoolean then throws if the value is
        // not a boolean; otherwise performingAllotment keeps its default.
        if (json.has("performing_allotment")) {
            e.performingAllotment = json.getBoolean("performing_allotment");
        }
        e.createdAt = JsonHelpers.getDate("created_at", json);
        e.syncVersion = JsonHelpers.getDate("updated_at", json);
        e.archivedAt = JsonHelpers.getDate("archived_at", json);
        // Without the key, sourcePens keeps its default. With it, the array is sized to the list,
        // so three entries give a FeederRef[3] filled in order, each from its own JSON object.
        if (json.has("source_pens")) {
            JSONArray array = JsonHelpers.getJsonArray("source_pens", json);
            int size = array.length();
            FeederRef[] pens = new FeederRef[size];
            e.sourcePens = pens;
            for (int index = 0; index < size; index++) {
                pens[index] = new FeederRef(array.getJSONObject(index));
            }
        }
        // excludedObservations follows the same pattern. An entry that is not a JSON object makes
        // getJSONObject throw, and the whole parse fails.
        if (json.has("excluded_observations")) {
            JSONArray array = JsonHelpers.getJsonArray("excluded_observations", json);
            int size = array.length();
            FeederRef[] observations = new FeederRef[size];
            e.excludedObservations = observations;
            for (int index = 0; index < size; index++) {
                observations[index] = new FeederRef(array.getJSONObject(index));
            }
        }
        return e;
    }
}
