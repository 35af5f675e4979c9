/*
 * Builds a JSON object for one pig sample from the pig's sync id and the sample's creation time,
 * type and barcode, wrapped under a pig_sample key.
 */
package app.bindings;

import java.util.Date;

import org.json.JSONObject;

import app.farm.util.JsonHelpers;
import app.model.Pig;
import app.model.PigSample;

public abstract class SampleJsonBuilder {

    /** buildPigSampleJson under the name the sample screen calls. */
    public static JSONObject build(PigSample pigSample, Pig pig) {
        return buildPigSampleJson(pigSample, pig);
    }

    public static JSONObject buildPigSampleJson(PigSample pigSample, Pig pig) {
        JSONObject json = new JSONObject();
        JsonHelpers.putValue(json, "pig_id", pig.getSyncId());
        Date createdAt;
        // The presence of the key decides, not its value; a sample without createdAt is stamped
        // with the shared clock's current time.
        if (pigSample.values.containsKey("createdAt")) {
            createdAt = (Date) pigSample.getDate("createdAt");
        } else {
            createdAt = JsonHelpers.clock.now();
        }
        JsonHelpers.putDate(json, "created_at", createdAt);
        JsonHelpers.putValue(json, "type", pigSample.getType());
        JsonHelpers.putValue(json, "barcode", pigSample.getBarcode());
        // The fields go inside an outer object, giving {"pig_sample": {...}}.
        JSONObject wrapper = new JSONObject();
        JsonHelpers.putValue(wrapper, "pig_sample", json);
        return wrapper;
    }
}
