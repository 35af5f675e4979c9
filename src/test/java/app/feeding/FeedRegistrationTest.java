package app.feeding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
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
import app.model.ApiAction;
import app.pig2.DatabaseTables;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.device.LeeoScaleDevice;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import scale.reader.LeeoScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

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

    /** The paired scale, connected on the prepare-scale step (once per feed registration screen), with the stand-in on its socket. */
    private LeeoScaleDevice scale(UserDriver user) throws Exception {
        LeeoScaleReader reader = (LeeoScaleReader) ScaleManager.getActiveReader(farm.context);
        user.waitFor(() -> reader.socket != null, 10, "the scale's connection");
        if (reader.state.status == 0) {   // a new feed registration screen: the scale was let go with the last one
            Object old = reader.socket;
            user.tap("Connect scale").waitFor(() -> reader.socket != null && reader.socket != old, 10, "the scale's new connection");
        }
        if (reader.socket != scaleSocket) {
            scaleSocket = reader.socket;
            scaleDevice = LeeoScaleDevice.attach(reader.socket);
        }
        scaleDevice.setWeight(0, true);
        user.waitFor(() -> user.shows("Done"), 10, "the scale connected");
        user.tap("Done");
        return scaleDevice;
    }

    /** Taps Save once the scale's weight is steady (Save is shown but not enabled while it moves). */
    private static void saveWhenSteady(UserDriver user, String what) {
        user.waitFor(() -> {
            try {
                user.tap("Save");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 10, what);
    }

    /** Lets the scale's frames of a new load reach the screen (a screen that hides the scale shows no weight to wait for). */
    private static void settleScale(UserDriver user) {
        long read = System.currentTimeMillis() + 1500;
        user.waitFor(() -> System.currentTimeMillis() > read, 5, "the scale's frames");
    }

    private Object scaleSocket;
    private LeeoScaleDevice scaleDevice;

    @After
    public void stop() {
        ScaleReader reader = ScaleManager.getActiveReader(farm.context);   // the scale is switched off
        if (reader != null) {
            reader.disconnect();
        }
        ScaleManager.activeReader = null;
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
        assertTrue(user.where(), user.shows("Read the scale"));   // the button that goes back to the scale has its word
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
        farm.syncWithoutError();
        assertTrue(user.where(), user.shows("Feed registration"));   // back on the actions after the sync
    }

    /**
     * Feed handed out by feeding bag and by bucket, weighed on the paired scale. A 20 kg bag of Grower pellets feeds
     * Pen 1 (the bag weighs 15 kg after) and Pen 2 (12 kg after). Then a 1 kg bucket feeds Grower pellets to Pen 1
     * (11 kg on the scale; it can't be saved before the weight is added to the pen) and to Pen 2 (9 kg). Each finish sends one
     * feed consumption per pen; the sync after them is clean.
     */
    @Test
    public void bagsAndBucketsWeighedForTwoPensUpload() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");
        UserDriver user = UserDriver.home().tap("Perform action").tap("Feed registration");
        user.tap("Register feed").tap("Feeding bag").tap("Grower pellets");
        LeeoScaleDevice device = scale(user);
        device.setWeight(20, true);   // the full bag
        saveWhenSteady(user, "the bag's weight");
        user.tap("Feed the pens from the bags").tap("Pen 1 - finisher");
        device.setWeight(15, true);   // the bag after feeding Pen 1
        saveWhenSteady(user, "the bag's weight now");
        user.tap("Cancel").tap("Feed another pen").tap("Pen 2 - farrowing");   // the summary first offers a tag search
        device.setWeight(12, true);
        saveWhenSteady(user, "the bag's weight now");
        user.tap("Finish and send the feed");   // both feeders are filled today: no tag search
        user.waitFor(() -> releases().size() == 2, 60, "two feeder releases of the bag on the farm server");
        assertEquals(5000, new JSONObject(releases().get(0)).getJSONObject("feeder_release").getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
        assertEquals(3000, new JSONObject(releases().get(1)).getJSONObject("feeder_release").getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));

        user.tap("Feed registration").tap("Register feed").tap("Feed bucket");
        device = scale(user);
        device.setWeight(1, true);   // the empty bucket
        settleScale(user);
        user.tap("Read the scale");   // the bucket weighed again
        saveWhenSteady(user, "the bucket's weight");
        user.tap("Choose the feed for the buckets").tap("Grower pellets");
        user.tap("Show feeders filled today").tap("Pen 1 - finisher");   // the bag fed both today
        assertTrue(user.where(), user.type("Weight", "0.05").shows("Too little feed: put at least 100 g in the bucket"));   // the typed weight's status
        assertTrue(user.where(), user.type("Weight", "10").shows("Check the weight, then add it to the pen"));
        device.setWeight(11, true);   // the bucket filled
        settleScale(user);
        assertThrows(AssertionError.class, () -> user.tap("Save the feed"));   // nothing added to the pen yet
        user.tap("Add the weight to the pen").tap("Save the feed");
        user.tap("Cancel").tap("Feed another pen").tap("Pen 2 - farrowing");
        device.setWeight(9, true);
        settleScale(user);
        user.tap("Add the weight to the pen").tap("Save the feed");
        user.tap("Cancel").tap("Finish and send the feed");   // the filled-today feeders are shown: a tag search first
        user.waitFor(() -> releases().size() == 4, 60, "two feeder releases of the bucket on the farm server");
        JSONObject third = new JSONObject(releases().get(2)).getJSONObject("feeder_release");
        assertEquals("feeder1", third.getString("feeder_id"));
        assertEquals(10000, third.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
        JSONObject fourth = new JSONObject(releases().get(3)).getJSONObject("feeder_release");
        assertEquals("feeder2", fourth.getString("feeder_id"));
        assertEquals(8000, fourth.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
        farm.syncWithoutError();
        assertTrue(user.where(), user.shows("Feed registration"));   // back on the actions after the sync
    }

    /**
     * Feed plans from the dashboard: Pen 1's plan of Weaner crumble by typed weights (7 kg), then Pen 2's plan of
     * Lactation pellets by a feeding bag weighed by hand (25 kg, 18.5 kg handed out); one feeder release per plan,
     * each of the plan's own feed.
     */
    @Test
    public void feedPlansHandedOutUpload() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("feeds", feed("feed3", "WC-3", "Weaner crumble", now));
        farm.server.seed("feeds", feed("feed4", "LP-4", "Lactation pellets", now));
        for (String[] p : new String[][] {{"feeder1", "feed3"}, {"feeder2", "feed4"}}) {
            farm.server.seed("feed_plans", new JSONObject().put("feeder", new JSONObject().put("id", p[0])).put("feed", new JSONObject().put("id", p[1]))
                    .put("current_quantity", 0).put("target_quantity", 100000).put("started_on", now.substring(0, 10)).put("updated_at", now));
        }
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Feed registration").tap("Feed plans");
        user.tap("Weaner crumble").tap("Type the weights");   // the plan's feeder and feed: no pen nor feed to choose
        user.type("Weight of this feed", "7").tap("Save the feed");
        user.tap("Feed registration").tap("Feed plans").tap("Lactation pellets").tap("Feeding bag");   // the first plan's save closed feed registration
        user.tap("Weighing options").tap("Weigh by hand").type("Weight", "25").tap("Save");
        user.tap("Feed the pens from the bags").tap("Type the weight").type("Weight", "18.5").tap("Save");
        user.waitFor(() -> !releases().isEmpty(), 60, "the first plan's feeder release on the farm server");
        FarmFixture.endWork();   // the bag's release waits for the next sync: sent here as the sync does, unless it went already
        ApiAction bag = (ApiAction) DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createFeedConsumption").toList().get(1);
        if (!"sent".equals(bag.getStatus())) {
            farm.upload(bag);
        }
        JSONObject first = new JSONObject(releases().get(0)).getJSONObject("feeder_release");
        assertEquals("feeder1", first.getString("feeder_id"));
        assertEquals("feed3", first.getJSONArray("released_feeds").getJSONObject(0).getString("feed_id"));
        assertEquals(7000, first.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
        JSONObject second = new JSONObject(releases().get(1)).getJSONObject("feeder_release");
        assertEquals("feeder2", second.getString("feeder_id"));
        assertEquals("feed4", second.getJSONArray("released_feeds").getJSONObject(0).getString("feed_id"));
        assertEquals(18500, second.getJSONArray("released_feeds").getJSONObject(0).getInt("released_quantity"));
    }
}
