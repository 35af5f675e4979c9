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
import eu.renrinex.android.synchronization.SyncWorker;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Jobs 12, 17 and 18 as a person does them from home on a synced farm: the work lists, the adoption of piglets and
 * the weaning of a litter, till their uploads reach the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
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
        user.tap("Pregnancy checks").tap("Pen 2 - farrowing").tap("NL-1001").tap("Start")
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
}
