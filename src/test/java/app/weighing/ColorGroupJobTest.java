package app.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import host.secrets.ShadowSecrets;
import scale.reader.LeeoScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/** Job 32: colour groups by weight, from home's perform-action card to the weigh screen of a scanned pig. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ColorGroupJobTest {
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
     * Two colour groups are made by weight (a group without a rule is refused), weighing is switched on, and a pig
     * typed in the pig scan goes to its weigh screen before it lands in a group.
     */
    @Test
    public void colourGroupsByWeightWeighTheScannedPig() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").scrollTo("Add to colour group").tap("Add to colour group");
        user.tap("Add a colour group").type("Name of the colour group", "Heavy").tap("Save the colour group");
        assertTrue(user.where(), user.shows("Set at least one rule for the group"));
        user.back();
        user.type("Lowest weight", "30").tap("Save the colour group");
        user.tap("Add another colour group");
        user.type("Name of the colour group", "Light").type("Highest weight", "29.9").tap("Save the colour group");
        assertTrue(user.where(), user.shows("From 30 kg") && user.shows("Up to 29.9 kg"));
        user.tap("Heavy").tap("Later in the list").tap("Save the colour group");   // Heavy moves after Light
        assertTrue(user.where(), user.where().indexOf("\"Light\"") < user.where().indexOf("\"Heavy\""));

        user.tap("Weigh the pigs").tap("Sort the pigs into the colour groups");
        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        assertTrue(user.where(), user.shows("NL-2001") && user.shows("Skip") && !user.shows("Type the tag"));
    }

    /**
     * With the scale paired, the pigs are weighed on it: the scale is prepared, two pigs typed in the pig scan are
     * weighed by its steady readings into the heavy and the light group, the light one is moved to the heavy group, and
     * the groups so far show it there; after the hourly confirmation both weights upload as the scale read them.
     */
    @Test
    public void twoPigsWeighedOnTheScaleSortedAndOneMoved() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");
        UserDriver user = UserDriver.home().tap("Perform action").scrollTo("Add to colour group").tap("Add to colour group");
        user.tap("Add a colour group").type("Name of the colour group", "Heavy").type("Lowest weight", "100").tap("Save the colour group");
        user.tap("Add another colour group");
        user.type("Name of the colour group", "Light").type("Highest weight", "99.9").tap("Save the colour group");
        user.tap("Weigh the pigs").tap("Sort the pigs into the colour groups");
        LeeoScaleReader scale = (LeeoScaleReader) ScaleManager.getActiveReader(farm.context);
        user.waitFor(() -> scale.socket != null, 10, "the scale's connection");
        LeeoScaleDevice device = LeeoScaleDevice.attach(scale.socket);
        device.setWeight(0, true);
        user.waitFor(() -> user.shows("Done"), 10, "the scale connected");
        user.tap("Done");

        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        device.setWeight(105.5, true);
        user.waitFor(() -> farm.actions().size() == 1 && user.shows("Heavy"), 10, "NL-2001 weighed into Heavy");
        device.setWeight(0, true);   // the pig steps off the scale
        user.tap("Type the tag").type("Ear tag or code", "2002").tap("NL-2002");
        device.setWeight(98.0, true);
        user.waitFor(() -> farm.actions().size() == 2 && user.shows("Light"), 10, "NL-2002 weighed into Light");
        device.setWeight(0, true);
        user.tap("Change colour group");
        user.tap("Heavy");
        user.tap("The colour groups so far");
        assertTrue(user.where(), user.shows("Heavy") && !user.shows("Light"));

        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up confirms the weights
            user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync")
                    .waitFor(() -> farm.posted("/api/v2/weights").size() == 2, 60, "two weights on the farm server");
            List<String> weighed = farm.posted("/api/v2/weights");
            JSONObject first = new JSONObject(weighed.get(0)).getJSONObject("weight");
            JSONObject second = new JSONObject(weighed.get(1)).getJSONObject("weight");
            assertEquals("rNL-2001", first.getString("pig_id"));
            assertEquals(105500, first.getInt("weight"));
            assertEquals("rNL-2002", second.getString("pig_id"));
            assertEquals(98000, second.getInt("weight"));
            assertEquals("digital", second.getString("entry_type"));
        });
    }
}
