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
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 47: a customer admin lays out barns from home (Settings, Barn layout) on a farm whose layout may be edited, and its barns reach the server. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Lays out one room of the barn now in the wizard: its name, its kind, its pens and the pigs each pen holds; on to the room's naming. */
    private static UserDriver room(UserDriver user, String name, String kind, String pens) {
        return user.type("Room name", name).tap(kind).tap("The room has pens").tap("Next")
                .type("Number of pens", pens).type("Pen name", "1").type("Pigs per pen", "12").tap("Next");
    }

    /** Taps Next where the step refuses to go on. */
    private static void refused(UserDriver user, String what) {
        try {
            user.tap("Next");
            fail(what + " went on");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("\"Next\" is not enabled"));
        }
    }

    /**
     * Job 47: from home, the barn layout of a farm whose layout may be edited gets two barns, V-Zeugenstal with the
     * farrowing rooms Room 1 (3 pens) and B and Mastatal with the finisher room Vleugel (12 pens), the rooms named as typed
     * ("Give them names myself"); a second room named as the barn's first and a second barn named as the first are
     * refused once, each with its word why; in the barns' names review the pen kind is taken out of the barns' names
     * under Name options and Mastatal renamed in its dialog, the rooms' names review lists each room by the name it is
     * uploaded under and B is renamed in its dialog, the reviews
     * confirmed, the layout goes to the server with the barns' and rooms' names as shown in the reviews and the
     * pens' names as the default options build them (the pen kind's code first), each within the 20 characters
     * rooms and pens hold; after the next sync the barn layout counts every room and pen with the farm's first barn,
     * its pen tags list the barns by the typed names and the Pens search finds Vleugel's pens.
     */
    @Test
    public void twoBarnsWithTheirRoomsAndPensUpload() throws Exception {
        UserDriver user = UserDriver.home().tap("Settings").tap("Barn layout").tap("Edit barn layout")
                .type("Barn name", "V-Zeugenstal").tap("Next").tap("One barn more").tap("Give them names myself").tap("Next");
        room(user, "Room 1", "Farrowing\nSows with their litters", "3").tap("Give them names myself").tap("Next")
                .tap("Add another room").type("Room name", "Room 1");
        assertTrue(user.where(), user.shows("Another room of this barn has this name"));
        refused(user, "a second room of the same name");
        room(user, "B", "Farrowing\nSows with their litters", "2").tap("Next").tap("The barn is done");
        assertTrue(user.where(), user.shows("1 barn laid out"));
        user.tap("Add a barn").type("Barn name", "V-Zeugenstal");
        assertTrue(user.where(), user.shows("Another barn has this name"));
        refused(user, "a second barn of the same name");
        user.type("Barn name", "Mastatal").tap("Next").tap("Next");
        room(user, "Vleugel", "Finisher\nPigs growing to slaughter weight", "12").tap("Give this room a new name")
                .tap("Give them names myself").tap("Next").tap("The barn is done");
        assertTrue(user.where(), user.shows("2 barns laid out"));
        user.tap("Line up the names").tap("Name options").shot("options").tap("Pen kind in the names").tap("Done")
                .tap("Mastatal").type("Mastatal", "Mastatal Nord").tap("Ok").shot("barn-names").tap("The names are right: next");
        String[] roomNames = {"FA.Room 1", "FA.B", "FI.Vleugel"};
        for (String roomName : roomNames) {
            assertTrue(user.where(), user.shows(roomName));
        }
        user.tap(roomNames[1]).type(roomNames[1], roomNames[1] = "Sow room B").tap("Ok");
        assertTrue(user.where(), user.shows("Sow room B"));
        user.tap("The names are right: next").tap("The names are right: next");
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
        JSONObject zeugstal = sent.get(0).getString("name").startsWith("V-Zeugenstal") ? sent.get(0) : sent.get(1);
        JSONObject mastatal = zeugstal == sent.get(0) ? sent.get(1) : sent.get(0);
        assertEquals("V-Zeugenstal", zeugstal.getString("name"));
        assertEquals("Mastatal Nord", mastatal.getString("name"));
        JSONArray rooms = zeugstal.getJSONArray("rooms");
        assertEquals(2, rooms.length());
        assertEquals(roomNames[0], rooms.getJSONObject(0).getString("name"));
        assertEquals(roomNames[1], rooms.getJSONObject(1).getString("name"));
        JSONObject farrowingPen = rooms.getJSONObject(0).getJSONArray("pens").getJSONObject(1);
        assertEquals("FA.Room 1.02", farrowingPen.getString("name"));
        assertEquals("farrowing", farrowingPen.getString("type"));
        assertEquals(12, farrowingPen.getInt("capacity"));
        assertEquals("farrowing", rooms.getJSONObject(1).getJSONArray("pens").getJSONObject(0).getString("type"));
        JSONObject west = mastatal.getJSONArray("rooms").getJSONObject(0);
        assertEquals(roomNames[2], west.getString("name"));
        assertEquals(12, west.getJSONArray("pens").length());
        assertEquals("FI.Vleugel.12", west.getJSONArray("pens").getJSONObject(11).getString("name"));
        farm.syncWithoutError();
        UserDriver layout = UserDriver.home().tap("Settings").tap("Barn layout");
        // the farm's Barn 1 (its own Room 1 and two pens) and the two laid out (3 rooms, 17 pens): each came back whole
        for (String count : new String[] {"3 barns", "4 Rooms", "19 pens"}) {
            assertTrue(layout.where(), layout.shows(count));
        }
        layout.tap("Pen RFID tags").scrollTo("Mastatal Nord").scrollTo("V-Zeugenstal").shot("barns");
        UserDriver pens = UserDriver.home().tap("Pens").type("Search", "Vleugel").shot("search");
        assertTrue(pens.where(), pens.shows("FI.Vleugel.01 - finisher"));
    }
}
