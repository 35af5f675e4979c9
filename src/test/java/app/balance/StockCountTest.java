package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.ApiAction;
import app.pig2.DatabaseTables;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 30: a pen's stock count from home's perform-action card, its moves and its balance uploaded. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class StockCountTest {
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
     * Pen 1 (finishers NL-2001, NL-2002) is counted by scanning: NL-2001 is found (scanned a second time it is not
     * counted again), sow NL-1001 of Pen 2 is found there and moved in, NL-2002 is not found and is moved out to a pen
     * not known; the count confirmed, the two moves and the pen's balance reach the farm server.
     */
    @Test
    public void penCountUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Balance");
        user.tap("Barn 1").tap("Pen 1").tap("Add pigs").tap("Scan the pigs in this pen");
        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        user.waitFor(() -> user.shows("1 pig scanned"), 5, "NL-2001 counted once");
        user.tap("Type the tag").type("Ear tag or code", "1001").tap("NL-1001");
        user.waitFor(() -> user.shows("2 pigs scanned") && user.shows("1 pig left to scan"), 5, "NL-1001 counted");
        user.tap("Move the pigs not scanned out").tap("Their pen is not known").tap("Move");
        user.tap("The count is right").tap("Sync");

        FarmServer.Request balance = user.awaitRequest(farm.server, "POST", "/api/v2/pens/rpen1/balance", 30);
        assertTrue(new JSONObject(balance.body).getJSONObject("pen").has("balanced_at"));
        List<JSONObject> moves = new ArrayList<>();
        for (FarmServer.Request r : farm.server.requests()) {
            if (r.method.equals("POST") && r.path.startsWith("/api/v2/pigs/move")) {
                moves.add(new JSONObject(r.body).getJSONObject("move"));
            }
        }
        assertEquals(2, moves.size());
        assertEquals("rpen1", moves.get(0).getString("pen_id"));
        assertEquals("[\"rNL-1001\"]", moves.get(0).getJSONArray("pig_ids").toString());
        assertTrue(moves.get(1).isNull("pen_id"));
        assertEquals("[\"rNL-2002\"]", moves.get(1).getJSONArray("pig_ids").toString());
        farm.syncWithoutError();
    }

    /**
     * Pen 1's count by "Choose the pigs that are missing": its two pigs are listed one by one, NL-2001 is chosen by
     * mistake and unchosen, NL-2002 is chosen and moved out to a pen not known; only NL-2002's move reaches the server.
     */
    @Test
    public void theOneMissingPigIsChosenAndMovedOut() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Balance").tap("Barn 1").tap("Pen 1").tap("Remove pigs")
                .tap("Choose the pigs that are missing");
        assertTrue(user.where(), user.shows("NL-2001") && user.shows("NL-2002") && !user.shows("Pen 2"));
        user.tap("NL-2001").tap("NL-2001").tap("NL-2002").tap("Move the chosen pigs").tap("Their pen is not known").tap("Move");
        JSONObject move = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 30).body).getJSONObject("move");
        assertTrue(move.isNull("pen_id"));
        assertEquals("[\"rNL-2002\"]", move.getJSONArray("pig_ids").toString());
    }

    /**
     * Pen 1's two finishers, chosen by "Choose the pigs that are missing", are moved to another pen: Pen 2 is tapped, the
     * confirmation cancelled by mistake and Pen 2 tapped again; the move names Pen 2, and the farm server has both there.
     */
    @Test
    public void theMissingPigsAreMovedToAnotherPen() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Balance").tap("Barn 1").tap("Pen 1").tap("Remove pigs")
                .tap("Choose the pigs that are missing").tap("NL-2001").tap("NL-2002").tap("Move the chosen pigs");
        user.tap("Move them to another pen").tap("Pen 2").tap("Cancel").tap("Pen 2").tap("Move");
        JSONObject move = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 30).body).getJSONObject("move");
        assertEquals("rpen2", move.getString("pen_id"));
        assertEquals("[\"rNL-2001\",\"rNL-2002\"]", move.getJSONArray("pig_ids").toString());
        farm.syncWithoutError();
        for (String pig : new String[]{"rNL-2001", "rNL-2002"}) {
            assertEquals("rpen2", farm.server.record("pigs", pig).getJSONObject("current_pen").getString("id"));
        }
    }

    /**
     * Pen 1's count loses its two finishers, cleared from the pen to a pen not known, and gains two new pigs, one by its
     * "A new pig" card and one whose typed tag the farm does not know (added as a new pig); the count confirmed, the
     * move, the new pigs and the pen's balance reach the farm server.
     */
    @Test
    public void twoNewPigsAddedAndTwoPigsRemovedUpload() throws Exception {
        // the farm's breed, which a new pig's registration asks for, synced before the count begins
        farm.server.seed("breeds", new JSONObject().put("id", "b1").put("name", "Large White").put("updated_at", Instant.now().toString()));
        farm.syncWithoutError();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Balance").tap("Barn 1").tap("Pen 1");
        user.tap("Remove pigs").tap("Clear the pen").tap("Their pen is not known").tap("Move");
        user.waitFor(() -> user.shows("Add pigs"), 30, "the pen's count again, the move made");
        user.tap("Add pigs").tap("A new pig").tap("Female").type("Code (label number)", "C-601")
                .tap("Choose pen").tap("Pen 1 - finisher").tap("Continue").tap("Register pig");
        user.tap("Scan the pigs in this pen").tap("Type the tag").type("Ear tag or code", "602").tap("Add as a new pig")
                .tap("Male").tap("Choose pen").tap("Pen 1 - finisher").tap("Continue").tap("Register pig");
        user.waitFor(() -> user.shows("1 pig scanned"), 5, "the new pig counted");
        user.back().back().tap("Remove pigs").tap("Choose the pigs that are missing"); // the pig with a code and no tag is listed by its code
        assertTrue(user.where(), user.shows("C-601"));
        user.back().back().tap("The count is right");
        FarmFixture.endWork(); // the background sync may have sent some of them already; it sends no more from here

        // the balance, then the new pigs once their undo window is over, go up as the sync sends them
        assertTrue(new JSONObject(farm.upload(farm.action("leeo/v2/balancePen")).body).getJSONObject("pen").has("balanced_at"));
        JSONObject move = new JSONObject(farm.posted("/api/v2/pigs/move").get(0)).getJSONObject("move");
        assertTrue(move.isNull("pen_id"));
        assertEquals("[\"rNL-2001\",\"rNL-2002\"]", move.getJSONArray("pig_ids").toString());
        @SuppressWarnings("unchecked")
        List<ApiAction> created = DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPig").toList();
        assertEquals(user.where(), 2, created.size());
        for (ApiAction action : created) {
            if (!"sent".equals(action.getStatus())) {
                farm.upload(action);
            }
        }
        List<JSONObject> pigs = newPigs();
        assertEquals(2, pigs.size());
        for (JSONObject pig : pigs) {
            assertEquals(pig.toString(), "rpen1", pig.getString("pen_id"));
        }
        farm.syncWithoutError();
        // the pen's pig list (its perform-action count tapped) names the pig with a code and no tag by its code
        UserDriver pen = UserDriver.home().tap("Pens").tap("Pen 1 - finisher").tap("Perform action").tap("2");
        assertTrue(pen.where(), pen.shows("C-601"));
    }

    /** The new pigs the farm server received (POST pigs), oldest first. */
    private List<JSONObject> newPigs() {
        List<JSONObject> pigs = new ArrayList<>();
        for (FarmServer.Request r : farm.server.requests()) {
            if (r.method.equals("POST") && r.path.equals("/api/v2/pigs")) {
                try {
                    pigs.add(new JSONObject(r.body).getJSONObject("pig"));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(r.body, e);
                }
            }
        }
        return pigs;
    }
}
