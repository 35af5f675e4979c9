package app.actions;

import static org.junit.Assert.assertTrue;


import java.time.Instant;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.synchronization.SyncWorker;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Jobs 12, 17 and 18 as a person does them from home on a synced farm: the work lists, the adoption of piglets and
 * the weaning of a litter, till their uploads reach the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReproductionFlowsTest {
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
     * A litter of NL-1001 (born `days` days ago, after her insemination in her first cycle) in her pen: her insemination
     * with its litter, her sow card's cycle and the piglets (mother, birth day, not weaned), as the server holds them.
     */
    private void seedLitter(String sow, String pen, int days, String... piglets) throws Exception {
        String now = Instant.now().toString();
        String bornOn = LocalDate.now().minusDays(days).toString();
        farm.server.seed("pigs", new JSONObject().put("id", "r" + sow).put("current_ear_tag", sow).put("sex", "female")
                .put("breeding_pig", true).put("weaned", true).put("current_pen", new JSONObject().put("id", pen))
                .put("current_location", new JSONObject().put("id", "rloc")).put("current_cycle", 1).put("current_parity", 1)
                .put("born_on", LocalDate.now().minusYears(2).toString()).put("updated_at", now));
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins-r" + sow).put("sow", new JSONObject().put("id", "r" + sow))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial").put("successful", true).put("inseminated_on", LocalDate.now().minusDays(days + 115).toString())
                .put("litter_born_on", bornOn).put("created_at", now).put("updated_at", now));
        farm.server.seed("sow_card_cycles", new JSONObject().put("id", "cycle-r" + sow).put("pig", new JSONObject().put("id", "r" + sow))
                .put("cycle", 1).put("litter_number", 1).put("born_on", bornOn).put("liveborn_count", piglets.length).put("updated_at", now));
        for (int i = 0; i < piglets.length; i++) {
            farm.server.seed("pigs", new JSONObject().put("id", "r" + piglets[i]).put("current_ear_tag", piglets[i]).put("sex", i % 2 == 0 ? "male" : "female")
                    .put("breeding_pig", false).put("weaned", false).put("born_on", bornOn).put("mother", new JSONObject().put("id", "r" + sow))
                    .put("current_pen", new JSONObject().put("id", pen)).put("current_location", new JSONObject().put("id", "rloc"))
                    .put("updated_at", now));
        }
    }

    /**
     * NL-1001's litter of three (NL-3001..3003, 25 days old) in Pen 2 and one more pen, synced; her screen opened by her
     * typed tag and its Weaning chosen, till the choices before weaning show.
     */
    private UserDriver weaningOfNL1001(String penId, String penName, String penType) throws Exception {
        farm.server.seed("pens", new JSONObject().put("id", penId).put("name", penName).put("type", penType)
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", Instant.now().toString()));
        seedLitter("NL-1001", "rpen2", 25, "NL-3001", "NL-3002", "NL-3003");
        farm.sync();
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "1001").tap("NL-1001")
                .tap("Perform action").tap("Weaning");
        user.waitFor(() -> user.shows("Next"), 10, "the choices before weaning");
        return user;
    }

    /** Each piglet of the litter scanned by its typed tag, its weighing skipped. */
    private static void scanThePigletsSkippingTheirWeights(UserDriver user) {
        for (String piglet : new String[] {"3001", "3002", "3003"}) {
            user.tap("Type the tag").type("Ear tag or code", piglet).tap("NL-" + piglet).tap("Skip");
        }
    }

    /** The upload queue synced by hand: each piglet's `wean` reaches the farm server. */
    private void syncTheQueueTillEachPigletIsWeaned(UserDriver user) throws Exception {
        user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        for (String piglet : new String[] {"rNL-3001", "rNL-3002", "rNL-3003"}) {
            FarmServer.Request wean = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/" + piglet + "/wean", 60);
            assertTrue(wean.body, wean.body.contains("\"weaned_at\""));
        }
    }

    /**
     * A sow's litter of three is weaned into a nursery pen from her screen: the pen list refuses her own farrowing pen
     * once (she is still in it), each piglet is scanned by its tag and its weighing skipped; the summary shows the
     * weaned sow of their farrowing pen; once the hourly clean-up has confirmed the weaning, each piglet's `wean`
     * reaches the server with its move to the nursery pen.
     */
    @Test
    public void sowsLitterIsWeanedIntoANurseryPen() throws Exception {
        UserDriver user = weaningOfNL1001("rpen3", "Pen 3", "nursery");
        user.tap("Choose a pen").tap("Pen 2 - farrowing");
        assertTrue(user.where(), user.shows("Sow NL-1001 is still in this farrowing pen: choose another pen for the piglets"));
        user.waitFor(() -> user.shows("Pen 2 - farrowing"), 10, "the pen list again");
        user.scrollTo("Pen 3 - nursery").tap("Pen 3 - nursery").tap("Next");
        scanThePigletsSkippingTheirWeights(user);
        user.waitFor(() -> user.shows("NL-1001") && user.shows("sow") && user.shows("Pen 2"), 10, "the weaned sow on the summary");

        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up runs
            syncTheQueueTillEachPigletIsWeaned(user);
            user.waitFor(() -> farm.posted("/api/v2/pigs/move").size() == 3, 60, "the three moves on the farm server");
            assertTrue(farm.posted("/api/v2/pigs/move").toString(), farm.posted("/api/v2/pigs/move").stream().allMatch(move -> move.contains("rpen3")));
        });
        farm.syncWithoutError();
        // after the sync her screen shows her weaned
        UserDriver sow = ReproductionJobsTest.herScreen("NL-1001").shot("sow-after-weaning");
        assertTrue(sow.where(), sow.shows("Weaned"));
    }

    /**
     * A sow's litter of three is weaned from her screen and she is moved to a gestation pen once it is weaned: her own
     * farrowing pen is refused once as the piglets' pen (she is still in it), so the piglets stay where they are; each
     * piglet is scanned by its tag and its weighing skipped; the summary shows the weaned sow and her new pen.
     * Once the hourly clean-up has confirmed the weaning, each piglet's `wean` reaches the server, and the sow's move.
     */
    @Test
    public void sowsLitterIsWeanedAndSheMovesOut() throws Exception {
        UserDriver user = weaningOfNL1001("rpen4", "Pen 4", "gestation");
        user.tap("Pen 1 - finisher").tap("Pen 2 - farrowing");
        assertTrue(user.where(), user.shows("Sow NL-1001 is still in this farrowing pen: choose another pen for the piglets"));
        user.waitFor(() -> user.shows("Pen 2 - farrowing"), 10, "the pen list again");
        user.backKey().tap("Move the weaned piglets to a pen").tap("Move the sows to a pen once weaned")
                .tap("Pen 4 - gestation").tap("Pen 4").tap("Next");
        scanThePigletsSkippingTheirWeights(user);
        // the summary: the weaned sow and the pen she moves to
        user.waitFor(() -> user.shows("NL-1001") && user.shows("sow") && user.shows("Pen 4"), 10, "the weaned sow on the summary");
        // the litter's numbers: 3 piglets, 2 males and 1 female, each counted once
        user.waitFor(() -> user.shows("3") && user.shows("piglets"), 10, "the litter's count on the summary");
        assertTrue(user.where(), user.shows("2") && user.shows("1") && !user.shows("6") && !user.shows("4"));
        // no piglet weighed: the weights' labels, which would stand empty, are not shown
        assertTrue(user.where(), !user.shows("First:") && !user.shows("Pigs:") && !user.shows("Date:"));

        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up runs
            syncTheQueueTillEachPigletIsWeaned(user);
            FarmServer.Request move = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 60);
            assertTrue(move.body, move.body.contains("rNL-1001") && move.body.contains("rpen4"));
        });
        farm.syncWithoutError();
        UserDriver sow = ReproductionJobsTest.herScreen("NL-1001");
        assertTrue(sow.where(), sow.shows("Weaned"));
    }

    /**
     * Both sows of Pen 2 inseminated 30 days ago, and the customer's pregnancy-check work list (pigs from 28 days
     * after their insemination, with its reminders on), as the server holds them, synced to the app.
     */
    private void seedPregnancyCheckWorkList() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        for (String sow : new String[] {"rNL-1001", "rNL-1002"}) {
            farm.server.seed("inseminations", new JSONObject().put("id", "ins-" + sow).put("sow", new JSONObject().put("id", sow))
                    .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial")
                    .put("inseminated_on", LocalDate.now().minusDays(30).toString()).put("created_at", now).put("updated_at", now));
        }
        JSONObject workList = new JSONObject().put("enabled", true).put("add_pig_after", 28)
                .put("notification", new JSONObject().put("enabled", true).put("type", "days"));
        farm.server.seedCustomer("demo-farm", new JSONObject().put("id", "customer1").put("name", "demo-farm")
                .put("configuration", new JSONObject().put("pregnancy_check_work_list", workList)));
        farm.sync();
    }

    /**
     * The pregnancy-check work list holds both sows: the first one's task opens her pregnancy check, which uploads;
     * the other's is postponed for three days, which is refused once before the days are typed.
     */
    @Test
    public void workListTaskIsPerformedAndAnotherPostponed() throws Exception {
        seedPregnancyCheckWorkList();
        UserDriver user = UserDriver.home().tap("Work lists");
        assertTrue(user.where(), user.shows("2 pigs on the work lists"));
        user.tap("Pregnancy checks").tap("NL-1001").tap("Start")
                .tap("Pregnant").tap("Next").tap("Perform");
        FarmServer.Request check = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins-rNL-1001/pregnancy_check", 60);
        assertTrue(check.body, check.body.contains("\"successful\":true"));
        // the sync that sent it ends before the next task (one queued while it runs waits for the next sync)
        user.waitFor(() -> !SyncWorker.hasPendingSync(farm.context), 120, "the sync to end");

        user.tap("NL-1002").tap("Postpone").tap("Save the postponement");
        assertTrue(user.where(), user.shows("Type for how many days or weeks to postpone"));
        user.back().type("Postpone for how many", "3").tap("Save the postponement");
        FarmServer.Request postponement = user.awaitRequest(farm.server, "POST", "/api/v2/worklist_postponements", 60);
        assertTrue(postponement.body, postponement.body.contains("\"pig_id\":\"rNL-1002\"") && postponement.body.contains("\"worklist_type\":\"pregnancy_checks\""));
    }

    /** Job 12: the precautionary-treatment work list offers Pen 1's two due treatments, and the one picked opens its form. */
    @Test
    public void precautionaryTreatmentPickedOnItsWorkListOpensItsForm() throws Exception {
        // Strep prevention and Worm prevention, each due 29 days after birth, for the finishers of Pen 1 born 30 days ago
        String now = Instant.now().toString();
        farm.server.seed("drugs", new JSONObject().put("id", "drug1").put("name", "Amoxicillin").put("unit", "ml").put("in_use", true).put("updated_at", now));
        JSONArray steps = new JSONArray().put(new JSONObject().put("position", 1).put("interval", 0).put("optional", false)
                .put("translations", new JSONArray()).put("drugs", new JSONArray().put(new JSONObject().put("position", 1)
                        .put("optional", false).put("drug", new JSONObject().put("id", "drug1")))));
        for (String treatment : new String[] {"Strep prevention", "Worm prevention"}) {
            farm.server.seed("treatments", new JSONObject().put("id", treatment.substring(0, 4)).put("farrowing", true).put("nursery", true)
                    .put("finisher", true).put("breeding", true).put("precautionary", true).put("plannable_event", "birth")
                    .put("plannable_reminder_interval", 29 * 86400).put("observations", new JSONArray()).put("steps", steps).put("updated_at", now)
                    .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", treatment))));
        }
        for (String[] pig : new String[][] {{"NL-2001", "male"}, {"NL-2002", "female"}}) {
            farm.server.seed("pigs", new JSONObject().put("id", "r" + pig[0]).put("current_ear_tag", pig[0]).put("sex", pig[1])
                    .put("breeding_pig", false).put("weaned", true).put("born_on", LocalDate.now().minusDays(30).toString())
                    .put("current_pen", new JSONObject().put("id", "rpen1")).put("current_location", new JSONObject().put("id", "rloc"))
                    .put("updated_at", now));
        }
        farm.sync();
        UserDriver user = UserDriver.home().tap("Work lists").tap("Precautionary treatments")
                .shot("precautionary-treatments-of-pen-1").tap("Strep prevention").shot("strep-prevention-form");
        assertTrue(user.where(), user.screen() instanceof PerformActionActivity && user.shows("Strep prevention")
                && !user.shows("Worm prevention") && user.shows("Scan drug package"));
    }
}
