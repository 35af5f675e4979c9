package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

/** Job 40: resolving a pig conflict on the conflict screen removes the duplicate pig at the server. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigConflictTest {
    private FarmFixture farm;

    /** Two sows in Pen 2 that the server holds in conflict: both carry the code S-7. */
    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced(server -> {
            String now = Instant.now().toString();
            for (String[] pig : new String[][] {{"NL-4000", "NL-4001"}, {"NL-4001", "NL-4000"}}) {
                server.seed("pigs", new JSONObject().put("id", "r" + pig[0]).put("current_ear_tag", pig[0]).put("current_code", "S-7")
                        .put("sex", "female").put("breeding_pig", true).put("weaned", true).put("current_pen", new JSONObject().put("id", "rpen2"))
                        .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", now)
                        .put("conflicts", new JSONArray().put(new JSONObject().put("with", new JSONObject().put("id", "r" + pig[1]))
                                .put("reason", "duplicate_current_code"))));
            }
        });
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * From home's card of the work to do, the conflicting pigs' row: "Same pig: merge into pig 1" keeps pig 1 and removes
     * pig 2 at the server; after the sync pig 2 is no longer found by its tag, pig 1 still is.
     */
    @Test
    public void samePigRemovesTheOtherPig() throws Exception {
        UserDriver user = UserDriver.home().tap("1 step to do").tap("S-7");
        assertTrue(user.where(), user.where().contains("\"NL-4000\" \"S-7\" \"sow\"") && user.shows("NL-4001"));
        user.tap("Same pig: merge into pig 1").tap("Merge");
        assertEquals("/api/v2/pigs/rNL-4001/remove", user.awaitRequest(farm.server, "POST", "/api/v2/pigs/", 60).path);
        farm.syncWithoutError();
        UserDriver found = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "NL-4001");
        found.waitFor(() -> found.shows("0 pigs found"), 30, "no pig NL-4001");
        found.type("Ear tag or code", "NL-4000").waitFor(() -> found.shows("S-7"), 30, "pig NL-4000, its code S-7");
    }
}
