package app.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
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

/**
 * Job 34: a pig distribution made from the actions' "Allotments" card, from both pens of the farm, two pigs a pen,
 * uploads its create with the pens as its groups once each group has its pen; the pigs the server allotted are moved
 * one by one, and the distribution is deleted from the list.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigDistributionJobTest {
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
     * Groups cannot be made before source pens with pigs are chosen; with both pens chosen, each pen tapped takes the
     * next group and the last one saves the distribution; a pig of it moved to its group's pen uploads its move (the
     * server puts the pig there), and the distribution deleted from the list uploads its deletion.
     */
    @Test
    public void distributionOfTwoPensIsSavedMovedAndDeleted() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Allotments").tap("New distribution");
        AssertionError refused = assertThrows(AssertionError.class, () -> user.tap("Make groups"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));

        user.tap("None chosen, tap to choose").tap("Pen 1 - finisher").scrollTo("Pen 2 - farrowing").tap("Pen 2 - farrowing").tap("Continue")
                .type("Name of the distribution", "Weaners out").type("Pigs per pen", "2").tap("Make groups")
                .tap("Pen 1 - finisher").scrollTo("Pen 2 - farrowing").tap("Pen 2 - farrowing");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/pig_distributions", 60);
        assertTrue(create.body, create.body.contains("\"name\":\"Weaners out\"") && create.body.contains("\"group_size\":2")
                && create.body.contains("{\"pen_id\":\"rpen1\",\"sequence\":0") && create.body.contains("{\"pen_id\":\"rpen2\",\"sequence\":1"));

        user.waitFor(() -> user.shows("NL-2001"), 60, "the allotted pigs to move").tap("NL-2001").tap("Move to Pen 2");
        FarmServer.Request move = user.awaitRequest(farm.server, "POST", "/api/v2/pig_distributions/", 60);
        assertTrue(move.path, move.path.endsWith("/pigs/rNL-2001/move"));
        assertEquals("rpen2", farm.server.record("pigs", "rNL-2001").getJSONObject("current_pen").getString("id"));

        user.back().tap("Select").tap("Weaners out").tap("Delete selected").tap("Delete");
        FarmServer.Request delete = user.awaitRequest(farm.server, "DELETE", "/api/v2/pig_distributions/", 60);
        assertTrue(delete.path, move.path.startsWith(delete.path + "/"));
    }
}
