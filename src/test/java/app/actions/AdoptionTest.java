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
 * Job 17 as a person does it from home on a synced farm: a piglet of a litter, found by its tag, adopted from its own
 * hub to a sow of another farrowing pen, till the adoption reaches the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class AdoptionTest {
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
     * A litter of the sow born `days` days ago in her pen: her insemination with its litter, her sow card's cycle and the
     * piglets (mother, birth day, not weaned), as the server holds them.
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
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial").put("successful", true)
                .put("inseminated_on", LocalDate.now().minusDays(days + 115).toString()).put("litter_born_on", bornOn)
                .put("created_at", now).put("updated_at", now));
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
     * A piglet of NL-1001's litter adopted to NL-1003, who farrowed in Pen 3: the piglet found by its tag, its hub's
     * "Adopt piglets", the foster sow typed at the scan prompt (a boar typed first is refused: the prompt stays), the
     * adoption confirmed; it reaches the server as the sow's adopt with the piglet.
     */
    @Test
    public void pigletAdoptedToASowOfAnotherPenUploads() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("pens", new JSONObject().put("id", "rpen3").put("name", "Pen 3").put("type", "farrowing")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", now));
        seedLitter("NL-1001", "rpen2", 2, "NL-4001", "NL-4002");
        seedLitter("NL-1003", "rpen3", 3, "NL-4003");
        farm.sync();
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "4001").tap("NL-4001")
                .tap("Perform action").tap("Adopt piglets");
        user.tap("Type the tag").type("Ear tag or code", "NL-2001").tap("NL-2001");
        assertTrue(user.where(), user.shows("Type the tag") && !user.shows("Confirm"));   // a boar: the prompt stays
        user.tap("Type the tag").type("Ear tag or code", "NL-1003").tap("NL-1003");
        assertTrue(user.where(), user.shows("Adopt 1 piglet to sow NL-1003 in Pen 3 Farrowing?"));
        user.tap("Confirm");
        FarmServer.Request adopt = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-1003/adopt", 60);
        assertTrue(adopt.body, adopt.body.contains("\"pig_ids\":[\"rNL-4001\"]"));
        farm.syncWithoutError();
    }

    /**
     * NL-1001's two piglets adopted to NL-1003 from her own screen ("Adopt piglets to this sow"): their tags typed into
     * her farrowing pen; her own piglet typed is already there and is not moved. The two moves into her pen reach the
     * server.
     */
    @Test
    public void pigletsAdoptedToThisSowFromHerScreenUpload() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("pens", new JSONObject().put("id", "rpen3").put("name", "Pen 3").put("type", "farrowing")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", now));
        seedLitter("NL-1001", "rpen2", 2, "NL-4001", "NL-4002");
        seedLitter("NL-1003", "rpen3", 3, "NL-4003");
        farm.sync();
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "NL-1003").tap("NL-1003")
                .tap("Perform action").tap("Adopt piglets to this sow");
        assertTrue(user.where(), user.shows("Pen 3 - farrowing"));
        user.tap("Type the tag").type("Ear tag or code", "NL-4003").tap("NL-4003");
        for (String piglet : new String[] {"NL-4001", "NL-4002"}) {
            user.tap("Type the tag").type("Ear tag or code", piglet).tap(piglet);
        }
        user.tap("Done").waitFor(() -> farm.posted("/api/v2/pigs/move").size() == 2, 60, "two moves on the farm server");
        String moves = farm.posted("/api/v2/pigs/move").toString();
        assertTrue(moves, moves.contains("rNL-4001") && moves.contains("rNL-4002") && !moves.contains("rNL-4003")
                && moves.indexOf("\"pen_id\":\"rpen3\"") != moves.lastIndexOf("\"pen_id\":\"rpen3\""));
        farm.syncWithoutError();
    }
}
