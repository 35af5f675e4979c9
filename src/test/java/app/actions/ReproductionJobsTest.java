package app.actions;

import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDate;

import org.json.JSONObject;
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
 * Job 15 through the perform-action hub as a person does it from home on a synced farm: pregnancy check, abortion and
 * heat of the sows of the farrowing pen, till their uploads reach the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ReproductionJobsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    /** NL-1001 inseminated 30 days ago, as the server holds it, synced to the app. */
    private void seedOpenInsemination() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins1").put("sow", new JSONObject().put("id", "rNL-1001"))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial")
                .put("inseminated_on", LocalDate.now().minusDays(30).toString()).put("created_at", now).put("updated_at", now));
        farm.sync();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Opens the hub from home, picks the action and the farrowing pen: of its sows, those the action applies to. */
    private UserDriver pickFarrowingPen(String action) {
        return UserDriver.home().tap("Perform action").tap(action).tap("Choose pens").tap("Pen 2 - farrowing").tap("Next");
    }

    /** A positive pregnancy check of the inseminated sow; going on before the outcome is chosen is refused. */
    @Test
    public void pregnancyCheckOfTheInseminatedSowUploads() throws Exception {
        seedOpenInsemination();
        UserDriver user = pickFarrowingPen("Pregnancy check");
        try {
            user.tap("Action next");
            throw new IllegalStateException("went on without an outcome");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.tap("Pregnant").tap("Action next").tap("Perform");
        FarmServer.Request check = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/pregnancy_check", 60);
        assertTrue(check.body, check.body.contains("\"successful\":true"));
    }

    /** The abortion of the inseminated sow: the only sow of the pen with an open insemination. */
    @Test
    public void abortionOfTheInseminatedSowUploads() throws Exception {
        seedOpenInsemination();
        UserDriver user = pickFarrowingPen("Abortion").tap("Action next");
        assertTrue(user.where(), user.shows("1 pig"));
        user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/abortion", 60);
    }

    /** Heat of the two open sows of the farrowing pen. */
    @Test
    public void heatOfTwoSowsUploads() {
        UserDriver user = pickFarrowingPen("Heat").tap("In heat").tap("Action next");
        assertTrue(user.where(), user.shows("2 pigs"));
        user.tap("Perform");
        FarmServer.Request heat = user.awaitRequest(farm.server, "POST", "/api/v2/pig_heats", 60);
        assertTrue(heat.body, heat.body.contains("\"in_heat\":true"));
    }
}
