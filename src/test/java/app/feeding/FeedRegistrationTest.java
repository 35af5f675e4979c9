package app.feeding;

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
import app.pig2.DatabaseTables;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 46: feed registered for a feeder from home, typed per feed, reaches the farm server as a feed consumption. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class FeedRegistrationTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
        String now = Instant.now().toString();
        farm.server.seed("feeds", feed("feed1", "GR-1", "Grower pellets", now));
        farm.server.seed("feeds", feed("feed2", "FI-2", "Finisher meal", now));
        farm.server.seed("feeders", new JSONObject().put("id", "feeder1").put("code", "F-01").put("created_at", now)
                .put("updated_at", now).put("pens", new JSONArray().put(new JSONObject().put("id", "rpen1"))));
        farm.server.seed("feeders", new JSONObject().put("id", "feeder2").put("code", "F-02").put("created_at", now)
                .put("updated_at", now).put("empty_weight", 10000).put("pens", new JSONArray().put(new JSONObject().put("id", "rpen2"))));
        farm.sync();
    }

    private static JSONObject feed(String id, String code, String name, String now) throws Exception {
        return new JSONObject().put("id", id).put("code", code).put("created_at", now).put("updated_at", now)
                .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", name).put("updated_at", now)))
                .put("pig_categories", new JSONArray());
    }

    private java.util.List<String> releases() {
        java.util.List<String> bodies = new java.util.ArrayList<>();
        for (FarmServer.Request r : farm.server.requests()) {
            if (r.method.equals("POST") && r.path.equals("/api/v2/feeder_releases")) {
                bodies.add(r.body);
            }
        }
        return bodies;
    }

    /** The requests of the method the server received on a path starting with `path`, oldest first. */
    private java.util.List<FarmServer.Request> requests(String method, String path) {
        java.util.List<FarmServer.Request> found = new java.util.ArrayList<>();
        for (FarmServer.Request r : farm.server.requests()) {
            if (r.method.equals(method) && r.path.startsWith(path)) {
                found.add(r);
            }
        }
        return found;
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * From home's perform-action card: register feed by typed weights, Grower pellets for Pen 1's feeder (250 kg,
     * over the 100 kg a feed may weigh, is refused, then 25 kg), then Pen 2's feeder (30 kg); finishing sends one
     * feeder release per feeder.
     */
    @Test
    public void feedTypedForTwoFeedersUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Feed registration");
        user.tap("Register feed");
        user.tap("Type the weights");
        user.tap("Grower pellets");
        user.tap("Pen 1 - finisher");
        user.type("Weight of this feed", "250").tap("Save the feed");
        user.waitFor(() -> user.shows("Too much feed: type less than 100 kg"), 5, "250 kg refused");
        user.type("Weight of this feed", "25").tap("Save the feed");
        user.tap("Cancel").tap("Feed another pen").tap("Pen 2 - farrowing");   // the summary first offers a tag search
        user.type("Weight of this feed", "30").tap("Save the feed");
        user.tap("Finish and send the feed");
        user.waitFor(() -> releases().size() == 2, 60, "two feeder releases on the farm server");
        JSONObject first = new JSONObject(releases().get(0)).getJSONObject("feeder_release");
        assertEquals("feeder1", first.getString("feeder_id"));
        assertEquals("feed1", first.getJSONArray("released_feeds").getJSONObject(0).getString("feed_id"));
        assertEquals(25000, first.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
        JSONObject second = new JSONObject(releases().get(1)).getJSONObject("feeder_release");
        assertEquals("feeder2", second.getString("feeder_id"));
        assertEquals(30000, second.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
    }

    /**
     * Feeders balanced from the dashboard, weighed by hand: Pen 1's feeder, never weighed empty, is weighed empty
     * first (12 kg), then with the feed left in it (0 kg is not taken, then 40 kg); Pen 2's feeder, whose empty weight
     * the farm knows, is weighed at once (35 kg). Finishing sends one balance per feeder.
     */
    @Test
    public void twoFeedersBalancedUpload() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Feed registration").tap("Balance feeders");
        user.tap("Pen 1 - finisher").tap("Weighing options").tap("Weigh by hand");
        user.type("Weight", "12").tap("Save");   // the empty feeder
        user.type("Weight", "0").tap("Save");
        assertTrue(user.shows("Weigh the feeder to find the missing feed"));   // 0 kg is not taken
        assertEquals(0, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/balanceFeeder").toList().size());
        user.type("Weight", "40").tap("Save");
        user.tap("Cancel").tap("Feed another pen").tap("Pen 2 - farrowing");   // the summary first offers a tag search
        user.type("Weight", "35").tap("Save");
        user.tap("Cancel").tap("Finish and send the feed");
        user.waitFor(() -> requests("POST", "/api/v2/feeders/").size() == 2, 60, "two balances on the farm server");
        FarmServer.Request first = requests("POST", "/api/v2/feeders/").get(0);
        assertEquals("/api/v2/feeders/feeder1/balance", first.path);
        assertEquals(40000, new JSONObject(first.body).getJSONObject("balance").getInt("quantity"));
        FarmServer.Request second = requests("POST", "/api/v2/feeders/").get(1);
        assertEquals("/api/v2/feeders/feeder2/balance", second.path);
        assertEquals(35000, new JSONObject(second.body).getJSONObject("balance").getInt("quantity"));
    }
}
