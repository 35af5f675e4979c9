package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 47: a customer admin lays out barns from home (Settings, Barn layout) on a farm whose layout may be edited, and its barns reach the server. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class BarnLayoutTest {
    private FarmFixture farm;

    /** The synced farm's user made a customer admin and its location's layout opened for editing on the server. */
    @Before
    public void logInAsAdmin() throws Exception {
        farm = FarmFixture.synced();
        String later = Instant.now().plusSeconds(60).toString();
        for (JSONObject employee : farm.server.records("employees")) {
            farm.server.seed("employees", employee.put("role", "customer_admin").put("updated_at", later));
        }
        for (JSONObject location : farm.server.records("locations")) {
            farm.server.seed("locations", location.put("layout_locked", false).put("updated_at", later));
        }
        farm.sync();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Lays out one room of the barn now in the wizard: its name, its kind, its pens and the pigs each pen holds. */
    private static UserDriver room(UserDriver user, String name, String kind, String pens) {
        return user.type("Room name", name).tap(kind).tap("The room has pens").tap("Next")
                .type("Number of pens", pens).type("Pen name", "1").type("Pigs per pen", "12").tap("Next").tap("Next");
    }

    /**
     * Job 47: from home, the barn layout of a farm whose layout may be edited gets two barns, North with two rooms
     * and South with one, each room with its pens; a second room named as the barn's first is refused once; the
     * names' review confirmed, the layout goes to the server.
     */
    @Test
    public void twoBarnsWithTheirRoomsAndPensUpload() throws Exception {
        UserDriver user = UserDriver.home().tap("Settings").tap("Barn layout").tap("Edit barn layout")
                .type("Barn name", "North").tap("Next").tap("One barn more").tap("One barn more").tap("Give them names myself").tap("Next");
        room(user, "1", "Finisher\nPigs growing to slaughter weight", "2").tap("Add another room").type("Room name", "1");
        assertTrue(user.where(), user.shows("Another room of this barn has this name"));
        try {
            user.tap("Next");
            fail("a second room of the same name went on");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("\"Next\" is not enabled"));
        }
        room(user, "2", "Nursery\nWeaned piglets", "3").tap("The barn is done").tap("Add a barn")
                .type("Barn name", "South").tap("Next").tap("Next");
        room(user, "1", "Finisher\nPigs growing to slaughter weight", "2").tap("The barn is done")
                .tap("Line up the names").tap("The names are right: next").tap("The names are right: next").tap("The names are right: next");
        user.tap("Save the barn layout");

        String barns = "/api/v2/locations/" + farm.server.records("locations").get(0).getString("id") + "/barns";
        List<FarmServer.Request> posts = new ArrayList<>();
        user.waitFor(() -> {
            posts.clear();
            for (FarmServer.Request r : farm.server.requests()) {
                if (r.method.equals("POST") && r.path.equals(barns)) {
                    posts.add(r);
                }
            }
            return posts.size() == 2;
        }, 60, "both barns posted to " + barns);
        List<JSONObject> sent = new ArrayList<>();
        for (FarmServer.Request post : posts) {
            sent.add(new JSONObject(post.body).getJSONObject("barn"));
        }
        JSONObject north = sent.get(0).getString("name").startsWith("North") ? sent.get(0) : sent.get(1);
        JSONObject south = north == sent.get(0) ? sent.get(1) : sent.get(0);
        assertTrue(south.getString("name"), south.getString("name").startsWith("South"));
        JSONArray rooms = north.getJSONArray("rooms");
        assertEquals(2, rooms.length());
        assertEquals(2, rooms.getJSONObject(0).getJSONArray("pens").length());
        JSONObject nurseryPen = rooms.getJSONObject(1).getJSONArray("pens").getJSONObject(2);
        assertEquals("nursery", nurseryPen.getString("type"));
        assertEquals(12, nurseryPen.getInt("capacity"));
        assertEquals(2, south.getJSONArray("rooms").getJSONObject(0).getJSONArray("pens").length());
    }
}
