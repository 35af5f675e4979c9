package app.groups;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 31: a pig group made from home's "Groups" card with the two pigs of a pen and a name uploads its create. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigGroupJobTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void groupWithTwoPigsIsCreatedUnderItsName() {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        assertTrue(create.body, create.body.contains("Weaners A") && create.body.contains("rNL-2001") && create.body.contains("rNL-2002"));
    }
}
