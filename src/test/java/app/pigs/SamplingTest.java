package app.pigs;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Pig;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 21: a sample taken with the sampling view model, as the sampling screen saves it, reaches pig_samples. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SamplingTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A confirmed blood sample with its tube barcode is uploaded to pig_samples for the pig. */
    @Test
    public void sampleUploadsToPigSamples() throws Exception {
        Pig pig = farm.pig("NL-0800", "female");
        PigSampleViewModel model = new PigSampleViewModel();
        model.pig.setValue(pig);
        model.type.setValue("blood");
        model.barcode.setValue("TUBE-0042");
        model.confirmed.setValue(true);

        model.save(farm.context);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigSample"));
        assertEquals("POST /api/v2/pig_samples", request.method + " " + request.path);
        JSONObject sample = new JSONObject(request.body).getJSONObject("pig_sample");
        assertEquals(pig.getSyncId(), sample.getString("pig_id"));
        assertEquals("TUBE-0042", sample.getString("barcode"));
    }
}
