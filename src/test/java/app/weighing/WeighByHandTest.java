package app.weighing;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 19: weighing two finishers by hand, from home's perform-action card to the weights upload. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class WeighByHandTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Ignore("stops at the weight input after the pig is chosen: it shows no hinted weight input and no worded save control yet")
    @Test
    public void twoPigsWeighedByHandUpload() {
        UserDriver user = UserDriver.home().tap("Perform action").shot("hub");
        user.tap("Weigh pigs").shot("weighing");
        user.tap("Weighing options").tap("Weigh by hand").shot("byhand");
        user.tap("Search pig").shot("search");
        user.type("Ear tag or code", "2001").shot("typed");
        user.tap("NL-2001").shot("pig");
        FarmServer.Request weight = user.awaitRequest(farm.server, "POST", "/api/v2/weights", 60);
        assertTrue(weight.body, weight.body.contains("NL-2001"));
    }
}
