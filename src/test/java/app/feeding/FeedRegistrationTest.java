package app.feeding;

import static org.junit.Assert.assertEquals;

import java.time.Instant;

import org.json.JSONArray;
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
                .put("updated_at", now).put("pens", new JSONArray().put(new JSONObject().put("id", "rpen2"))));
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
}
