package app.weighing;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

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

        user.tap("Weigh the pigs").tap("Sort the pigs into the colour groups");
        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        assertTrue(user.where(), user.shows("NL-2001") && user.shows("Skip") && !user.shows("Type the tag"));
    }
}
