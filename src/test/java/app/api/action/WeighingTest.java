/*
 * Stores a weight record the way the weighing screens do and queues it with createWeight. It then
 * uploads the queued action through a FarmFixture that is built before the test and stopped after
 * it. The test checks the method, the path and the pig's sync id in the body's "weight" object.
 */
package app.api.action;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.farm.util.JsonHelpers;
import app.model.Pig;
import app.model.WeightRecord;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 19: a pig's weighing, stored and queued as the weighing screens do, reaches the server's weights. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class WeighingTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A confirmed manual weighing uploads to weights with the pig and its weight. */
    @Test
    public void weightUploadsToWeights() throws Exception {
        Pig pig = farm.pig("NL-0700", "male");
        WeightRecord weight = new WeightRecord();
        weight.put(pig.getId(), "pigId");
        // The weight is in grams, so 112500 is 112.5 kg.
        weight.setWeight(112500);
        weight.put("manual", "entryType");
        weight.put("normal", "type");
        weight.put(JsonHelpers.clock.now(), "weighedOn");
        // The record is saved before createWeight, as the screens do.
        weight.saveOrThrow();

        ApiActions.createWeight(farm.context, weight, true);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createWeight"));
        assertEquals("POST /api/v2/weights", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("weight");
        // The body names the pig by its sync id, not by the local id put on the record.
        assertEquals(pig.getSyncId(), body.getString("pig_id"));
    }
}
