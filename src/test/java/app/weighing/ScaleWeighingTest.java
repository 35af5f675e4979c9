package app.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;


import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.device.LeeoScaleDevice;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import scale.reader.LeeoScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/** Job 19: weighing pigs with the scale stand-in, from home's perform-action card to the weights upload. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ScaleWeighingTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        ScaleReader scale = ScaleManager.getActiveReader(farm.context);   // the scale is switched off
        if (scale != null) {
            scale.disconnect();
        }
        ScaleManager.activeReader = null;
        farm.stop();
    }

    /**
     * With the paired scale connected, Done leads to the pig scan; each pig searched there is weighed by the scale's
     * stable reading (an unstable one can't be saved), and after the hourly confirmation both weights upload as
     * read by the scale.
     */
    @Test
    public void twoPigsWeighedWithTheScaleUpload() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");
        UserDriver user = UserDriver.home().tap("Perform action").tap("Weigh pigs");
        LeeoScaleReader scale = (LeeoScaleReader) ScaleManager.getActiveReader(farm.context);
        user.waitFor(() -> scale.socket != null, 10, "the scale's connection");
        LeeoScaleDevice device = LeeoScaleDevice.attach(scale.socket);
        device.setWeight(0, true);
        user.waitFor(() -> user.shows("Done"), 10, "the scale connected");
        user.tap("Done");

        user.tap("Search pig").type("Ear tag or code", "2001").tap("NL-2001");
        device.setWeight(105.5, false);
        user.waitFor(() -> user.shows("105.5 kg"), 10, "the scale's weight");
        assertThrows(AssertionError.class, () -> user.tap("Save"));   // a weight still moving is not taken
        device.setWeight(105.5, true);
        user.waitFor(() -> farm.actions().size() == 1, 10, "the first weight saved");
        device.setWeight(0, true);   // the pig steps off the scale

        user.back().tap("Search pig").type("Ear tag or code", "2002").tap("NL-2002");
        device.setWeight(98.0, true);
        user.waitFor(() -> farm.actions().size() == 2, 10, "the second weight saved");
        device.setWeight(0, true);
        user.back().tap("Next");
        user.waitFor(() -> user.shows("The weights are saved."), 10, "the finished screen");

        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up confirms the weights
            user.menu("Sync").waitFor(() -> farm.posted("/api/v2/weights").size() == 2, 60, "two weights on the farm server");
            List<String> weighed = farm.posted("/api/v2/weights");
            JSONObject first = new JSONObject(weighed.get(0)).getJSONObject("weight");
            JSONObject second = new JSONObject(weighed.get(1)).getJSONObject("weight");
            assertEquals(105500, first.getInt("weight"));
            assertEquals("rNL-2001", first.getString("pig_id"));
            assertEquals(98000, second.getInt("weight"));
            assertEquals("digital", second.getString("entry_type"));
        });
    }

    /**
     * "Weigh group" in a pen's actions weighs the whole pen on the scale: Save waits for a stable reading, and the
     * saved group weight uploads for the pen from the upload queue.
     */
    @Test
    public void penGroupWeightUploads() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");
        UserDriver user = UserDriver.home().tap("Pens").tap("Pen 1 - finisher");
        user.waitFor(() -> user.shows("Perform action"), 10, "the pen's cards");
        user.tap("Perform action").tap("Weigh group");
        LeeoScaleReader scale = (LeeoScaleReader) ScaleManager.getActiveReader(farm.context);
        user.waitFor(() -> scale.socket != null, 10, "the scale's connection");
        LeeoScaleDevice device = LeeoScaleDevice.attach(scale.socket);
        device.setWeight(0, true);
        user.waitFor(() -> user.shows("Done"), 10, "the scale connected");
        user.tap("Done");

        device.setWeight(310.5, false);
        user.waitFor(() -> device.isWeighing() && user.shows("The weight is still moving"), 10, "the scale weighing");
        assertThrows(AssertionError.class, () -> user.tap("Save"));   // a weight still moving is not taken
        device.setWeight(310.5, true);
        user.waitFor(() -> user.shows("The weight is steady") && user.shows("310.5 kg"), 10, "a stable weight");
        user.tap("Save");

        user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request request = user.awaitRequest(farm.server, "POST", "/api/v2/group_weights", 30);
        JSONObject weight = new JSONObject(request.body).getJSONObject("group_weight");
        assertEquals(310500, weight.getInt("weight"));
        assertEquals("rpen1", weight.getString("weighable_id"));
        assertEquals("Pen", weight.getString("weighable_type"));
    }
}
