package app.api.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import java.time.Duration;
import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 36: an incoming transport is received on the farm from home, its pigs put into a pen, and both reach the server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class IncomingTransportTest {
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
     * Job 36 from home: a transport of two pigs sent to this farm is looked up by the tag typed into the tag dialog (an
     * unknown tag first finds nothing), received, and each pig put into Pen 1: the receive with the farm and both moves
     * to the pen reach the server.
     */
    @Test
    public void transportFoundByATagIsReceivedIntoAPen() throws Exception {
        String now = Instant.now().toString();
        JSONArray pigs = new JSONArray();
        for (String tag : new String[] {"528140000555001", "528140000555002"}) {
            pigs.put(new JSONObject().put("id", "p" + tag).put("current_ear_tag", tag).put("sex", "female")
                    .put("breeding_pig", false).put("weaned", true));
        }
        farm.server.seed("transports", new JSONObject().put("id", "tin1").put("name", "Gilts from Nursery farm").put("type", "send")
                .put("created_at", now).put("sent_at", now).put("updated_at", now).put("pigs", pigs));
        UserDriver user = UserDriver.home().tap("Perform action").scrollTo("Receive transport").tap("Receive transport")
                .tap("Type the tag").typeInDialog("528140000999999").tap("Search");
        user.waitFor(() -> user.shows("The transport was not found"), 30, "the unknown tag to find nothing");
        user.tap("Scan another tag").tap("Type the tag").typeInDialog("528140000555001").tap("Search");
        user.waitFor(() -> user.shows("Receive this transport"), 30, "the transport found on the server");
        user.tap("Receive this transport").tap("Choose the pen the pigs go to").tap("Pen 1 - finisher").tap("Continue")
                .tap("528140000555001").tap("Move pigs").tap("528140000555002").tap("Move pigs");

        FarmServer.Request receive = user.awaitRequest(farm.server, "POST", "/api/v2/transports/tin1/receive", 60);
        assertEquals("rloc", new JSONObject(receive.body).getJSONObject("transport").getString("location_id"));
        user.waitFor(() -> farm.server.requests().stream().filter(r -> r.path.equals("/api/v2/pigs/move")
                && r.body.contains("\"pen_id\":\"rpen1\"")).count() == 2, 60, "both pigs moved to Pen 1 on the server");
    }

    /**
     * A transport sent to this farm yesterday by an outside party (a trader, no farm location of origin) with a
     * transporter and its pig count: the app's sync completes and the incoming-transport notification names the trader.
     */
    @Test
    public void transportFromAnOutsidePartyIsSyncedAndNotified() throws Exception {
        String now = Instant.now().toString(), yesterday = Instant.now().minus(Duration.ofDays(1)).toString();
        farm.server.seed("transports", new JSONObject().put("id", "tin2").put("name", "Weaners from De Vries").put("type", "send")
                .put("created_at", yesterday).put("sent_at", yesterday).put("updated_at", now)
                .put("from_customer", new JSONObject().put("id", "cdv").put("name", "De Vries pig trade"))
                .put("to_location", new JSONObject().put("id", "rloc").put("name", "Home farm"))
                .put("transporter", new JSONObject().put("name", "Van Dam Transport"))
                .put("pig_count", new JSONObject().put("total", 12).put("males", 6).put("females", 6)));
        UserDriver.home();
        farm.sync();

        Notification shown = shadowOf(farm.context.getSystemService(NotificationManager.class)).getNotification("tin2", 7);
        assertNotNull("no incoming-transport notification", shown);
        String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.contains("De Vries pig trade"));
    }
}
