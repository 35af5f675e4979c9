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
            user.tap("Next");
            throw new IllegalStateException("went on without an outcome");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.tap("Pregnant").tap("Next").tap("Perform");
        FarmServer.Request check = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/pregnancy_check", 60);
        assertTrue(check.body, check.body.contains("\"successful\":true"));
    }

    /** The abortion of the inseminated sow: the only sow of the pen with an open insemination. */
    @Test
    public void abortionOfTheInseminatedSowUploads() throws Exception {
        seedOpenInsemination();
        UserDriver user = pickFarrowingPen("Abortion").tap("Next");
        assertTrue(user.where(), user.shows("1 pig"));
        user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/abortion", 60);
    }

    /** Heat of the two open sows of the farrowing pen. */
    @Test
    public void heatOfTwoSowsUploads() {
        UserDriver user = pickFarrowingPen("Heat").tap("In heat").tap("Next");
        assertTrue(user.where(), user.shows("2 pigs"));
        user.tap("Perform");
        FarmServer.Request heat = user.awaitRequest(farm.server, "POST", "/api/v2/pig_heats", 60);
        assertTrue(heat.body, heat.body.contains("\"in_heat\":true"));
    }

    /**
     * Pen 3, a farrowing pen with the one sow NL-1003 (no insemination yet), and the breeding boar NL-3001 (Large White) in Pen 1,
     * as the server holds them, synced to the app.
     */
    private void seedSowWithoutInsemination() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("pens", new JSONObject().put("id", "rpen3").put("name", "Pen 3").put("type", "farrowing")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", now));
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("updated_at", now));
        for (String[] pig : new String[][] {{"NL-1003", "female", "rpen3"}, {"NL-3001", "male", "rpen1"}}) {
            farm.server.seed("pigs", new JSONObject().put("id", "r" + pig[0]).put("current_ear_tag", pig[0]).put("sex", pig[1])
                    .put("breeding_pig", true).put("weaned", true).put("current_pen", new JSONObject().put("id", pig[2]))
                    .put("breed", new JSONObject().put("id", "breed1")).put("current_location", new JSONObject().put("id", "rloc"))
                    .put("updated_at", now));
        }
        farm.sync();
    }

    /**
     * Natural insemination the way a person gets past its date without the date dialog (which the JVM cannot open):
     * the birth of a sow without an insemination asks for it first, and that form sets the date itself. Going on
     * before the boar is picked is refused; the boar is found by typing his tag. The birth then goes through the steps of
     * one live piglet.
     */
    @Test
    public void naturalInseminationAskedForByTheBirthUploads() throws Exception {
        seedSowWithoutInsemination();
        UserDriver user = UserDriver.home().tap("Pens").tap("Farrowing").scrollTo("Pen 3").tap("Pen 3").tap("NL-1003")
                .tap("Register reproduction").tap("Birth");
        // the birth asks for the insemination first; its button reads as the hub's abortion (the string both use)
        assertTrue(user.where(), user.shows("No insemination found"));
        user.tap("Abortion")
                .tap("Choose pens").scrollTo("Pen 3 - farrowing").tap("Pen 3 - farrowing").tap("Next").tap("Natural");
        user.tap("Save");
        assertTrue(user.where(), user.shows("Type the tag"));
        user.tap("Type the tag").type("Ear tag or code", "NL-3001").tap("NL-3001").tap("Save").tap("Perform");
        FarmServer.Request insemination = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations", 60);
        assertTrue(insemination.body, insemination.body.contains("\"natural\"") && insemination.body.contains("rNL-3001"));
        // then the birth's piglet steps have room under the litter summary: a live male piglet with his tag, not
        // weighed, after which the next piglet's sex is asked
        user.tap("Live piglet").tap("Male").type("Piglet ear tag or code", "P-101").tap("Save the tag").tap("Skip");
        assertTrue(user.where(), user.shows("Female"));
    }
}
