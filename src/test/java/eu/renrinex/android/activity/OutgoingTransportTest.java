package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Instant;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import app.model.UserRecord;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.SentTransportActivity;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.TransportSourceFragment;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 35: a new outgoing transport, created from the home screen, goes through its steps to the server. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class OutgoingTransportTest {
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
     * Job 35 from home: a new transport leaves the farm (its origin is the current farm); with no recipients stored the
     * recipient is found by its government code through the server's company search (leaving it open is refused
     * first), the two pigs of Pen 1 are chosen (their withdrawal periods checked on the way) and the transport is sent:
     * its create with both pigs and its send reach the server. After the sync its row in Transports still names the
     * recipient and opens the sent transport's screen: its two pigs of Pen 1 and when it was sent; its pigs, off the
     * farm, are no longer found.
     */
    @Test
    public void transportOfTwoPigsToAFoundRecipientIsSent() throws Exception {
        farm.server.seed("companies", new JSONObject().put("id", "c1").put("type", "customer").put("name", "Pig Buyer Ltd")
                .put("government_code", "NL-9001").put("location", new JSONObject().put("id", "cl1").put("name", "Buyer farm")
                        .put("government_code", "NL-9001").put("address", "Farm road 1")));
        UserDriver user = UserDriver.home().tap("New transport").tap("No recipient yet").tap("Choose this recipient");
        assertTrue(user.where(), user.shows("Choose a recipient first"));
        user.waitFor(() -> !user.shows("Choose a recipient first"), 10, "the message to go");
        user.type("Recipient's government code", "NL-9001").tap("Search");
        user.waitFor(() -> user.shows("Pig Buyer Ltd"), 30, "the recipient found on the server");
        user.tap("Choose this recipient").tap("Choose pens");
        user.waitFor(() -> user.shows("Pen 1 - finisher"), 30, "the farm's pens listed");
        user.tap("Pen 1 - finisher").tap("Begin selection").tap("Send the transport");

        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/transports", 60);
        JSONObject created = new JSONObject(create.body).getJSONObject("transport");
        assertEquals("cl1", created.getString("to_customer_location_id"));
        assertEquals(2, created.getJSONArray("pigs").length());
        String id = farm.server.records("transports").get(0).getString("id");
        user.awaitRequest(farm.server, "POST", "/api/v2/transports/" + id + "/send", 60);
        farm.syncWithoutError();
        UserDriver list = UserDriver.home().tap("Transports").tap("Pig Buyer Ltd").shot("sent-transport");
        assertTrue(list.where(), list.screen() instanceof SentTransportActivity && list.shows("Pen 1") && list.shows("2")
                && list.where().contains("\"Sent on Today at "));
        UserDriver found = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "2001");   // sent off the farm
        assertTrue(found.where(), found.shows("0 pigs found"));
    }

    /**
     * Job 35 given up: a transport whose create has reached the server while its dashboard was shown, closed there and
     * discarded, is deleted on the server too.
     */
    @Test
    public void discardedTransportIsDeletedOnTheServer() throws Exception {
        farm.server.seed("companies", new JSONObject().put("id", "c1").put("type", "customer").put("name", "Pig Buyer Ltd")
                .put("government_code", "NL-9001").put("location", new JSONObject().put("id", "cl1").put("name", "Buyer farm")
                        .put("government_code", "NL-9001").put("address", "Farm road 1")));
        UserDriver user = UserDriver.home().tap("New transport").type("Recipient's government code", "NL-9001").tap("Search");
        user.waitFor(() -> user.shows("Pig Buyer Ltd"), 30, "the recipient found on the server");
        user.tap("Choose this recipient").tap("Choose pens");
        user.waitFor(() -> user.shows("Pen 1 - finisher"), 30, "the farm's pens listed");
        user.tap("Pen 1 - finisher").tap("Begin selection");
        farm.syncWithoutError();   // the transport's create reaches the server
        String id = farm.server.records("transports").get(0).getString("id");
        user.tap("Close the transport").tap("Discard the transport");
        user.awaitRequest(farm.server, "DELETE", "/api/v2/transports/" + id, 60);
    }

    /**
     * Job 35 to a slaughterhouse with a transport form (as the sync stores it): choosing the recipient looks up the
     * farm's withdrawal periods; of Pen 1's three finishers the one still in a withdrawal period is held back at the
     * check, shown with its drug and end date, until the person chooses to ignore it; sending asks for the form, whose
     * required field left empty is refused once; filled in, the document, the transport (its ignored withdrawal period
     * noted) and its send reach the server.
     */
    @Test
    public void transportToASlaughterhouseChecksWithdrawalPeriodsAndSendsItsDocument() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("transport_forms", new JSONObject().put("id", "tf1").put("name", "Slaughter delivery form").put("archived", false)
                .put("updated_at", now).put("slaughterhouse", new JSONObject().put("id", "sh1").put("name", "Meat Works")
                        .put("government_code", "NL-8001").put("archived", false).put("updated_at", now)
                        .put("locations", new JSONArray().put(new JSONObject().put("id", "shl1").put("name", "Meat Works plant")
                                .put("address", "Abattoir road 1").put("government_code", "NL-8001").put("archived", false).put("updated_at", now))))
                .put("fields", new JSONArray().put(new JSONObject().put("id", "tff1").put("name", "Driver's name").put("value_type", "string")
                        .put("position", 1).put("required", true).put("archived", false).put("updated_at", now))));
        farm.server.seed("pigs", new JSONObject().put("id", "rNL-2003").put("current_ear_tag", "NL-2003").put("sex", "male")
                .put("breeding_pig", false).put("weaned", true).put("current_pen", new JSONObject().put("id", "rpen1"))
                .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", now));
        farm.server.seed("locations/rloc/active_withdrawal_periods", new JSONObject()
                .put("drug", new JSONObject().put("id", "d1").put("name", "Amoxicillin").put("registration_code", "REG 1234"))
                .put("withdrawal_period", 28).put("treatment_start", LocalDate.now().minusDays(3).toString())
                .put("treatment_end", LocalDate.now().minusDays(1).toString()).put("withdrawal_period_end", LocalDate.now().plusDays(27).toString())
                .put("pig", new JSONObject().put("id", "rNL-2003").put("ear_tag", "NL-2003")));
        farm.sync();

        UserDriver user = UserDriver.home().tap("New transport").type("Recipient's government code", "NL-8001");
        user.waitFor(() -> user.shows("Meat Works"), 30, "the slaughterhouse stored by the sync");
        user.tap("Choose this recipient");
        user.awaitRequest(farm.server, "GET", "/api/v2/locations/rloc/active_withdrawal_periods", 30);
        user.tap("Choose pens");
        user.waitFor(() -> user.shows("Pen 1 - finisher"), 30, "the farm's pens listed");
        user.tap("Pen 1 - finisher").tap("Begin selection");
        assertTrue(user.where(), user.shows("NL-2003") && user.shows("Amoxicillin"));
        user.tap("Ignore").tap("Send the transport").tap("Send the transport with this form");
        assertTrue(user.where(), user.shows("A required field of the transport form is empty: fill it in"));
        user.waitFor(() -> !user.shows("A required field of the transport form is empty: fill it in"), 10, "the message to go");
        user.type("Driver's name", "Joe Driver").tap("Send the transport with this form");

        FarmServer.Request document = user.awaitRequest(farm.server, "POST", "/api/v2/transport_documents", 60);
        String id = farm.server.records("transports").get(0).getString("id");
        JSONObject sent = new JSONObject(document.body).getJSONObject("transport_document");
        assertEquals("tf1 " + id, sent.getString("transport_form_id") + " " + sent.getString("transport_id"));
        assertEquals("Joe Driver", sent.getJSONArray("values").getJSONObject(0).getString("value"));
        JSONObject created = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/transports", 60).body).getJSONObject("transport");
        assertEquals("sh1", created.getString("to_slaughterhouse_id"));
        JSONArray pigs = created.getJSONArray("pigs");
        assertEquals(3, pigs.length());
        for (int i = 0; i < pigs.length(); i++) {
            assertEquals(pigs.getJSONObject(i).toString(), "rNL-2003".equals(pigs.getJSONObject(i).getString("id")),
                    pigs.getJSONObject(i).has("withdrawal_period_ignored_at"));
        }
        user.awaitRequest(farm.server, "POST", "/api/v2/transports/" + id + "/send", 60);
    }

    /**
     * Job 35's tailboard weight: two pigs found by their typed ear tags are loaded onto the tailboard from the scan
     * screen, whose tailboard card opens the weight step; a total weight too light for two pigs is refused once, the
     * typed 220 kg closes the tailboard group and the sent transport carries the group's weight and its two pigs.
     */
    @Test
    public void pigsTypedOntoTheTailboardAreWeighedAndSentWithTheirWeight() throws Exception {
        UserDriver user = typeTwoPigsOntoTheTailboard();
        user.tap("Weigh the pigs on the tailboard").type("Weight of all pigs on the tailboard", "1")
                .tap("Save the weight and go on to the transport");
        assertTrue(user.where(), user.shows("This weight is not accepted. Weigh again."));
        user.waitFor(() -> !user.shows("This weight is not accepted. Weigh again."), 10, "the message to go");
        user.type("Weight of all pigs on the tailboard", "220").tap("Save the weight and go on to the transport").tap("Send the transport");

        JSONObject created = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/transports", 60).body).getJSONObject("transport");
        JSONArray weights = created.getJSONArray("tailboard_weights");
        assertEquals(1, weights.length());
        assertEquals("1 220000 2", weights.getJSONObject(0).getInt("tailboard_group") + " " + weights.getJSONObject(0).getInt("weight")
                + " " + weights.getJSONObject(0).getInt("pig_count"));
        JSONArray pigs = created.getJSONArray("pigs");
        assertEquals(2, pigs.length());
        assertEquals(1, pigs.getJSONObject(0).getInt("tailboard_group"));
        assertEquals(1, pigs.getJSONObject(1).getInt("tailboard_group"));
    }

    /** A new transport to a recipient found on the server, its scan screen with NL-2001 and NL-2002 typed onto the tailboard. */
    private UserDriver typeTwoPigsOntoTheTailboard() throws Exception {
        farm.server.seed("companies", new JSONObject().put("id", "c1").put("type", "customer").put("name", "Pig Buyer Ltd")
                .put("government_code", "NL-9001").put("location", new JSONObject().put("id", "cl1").put("name", "Buyer farm")
                        .put("government_code", "NL-9001").put("address", "Farm road 1")));
        UserDriver user = UserDriver.home().tap("New transport").type("Recipient's government code", "NL-9001").tap("Search");
        user.waitFor(() -> user.shows("Pig Buyer Ltd"), 30, "the recipient found on the server");
        user.tap("Choose this recipient").tap("Scan the pigs' ear tags");
        for (String earTag : new String[] {"NL-2001", "NL-2002"}) {
            user.tap("Type the tag").type("Ear tag or code", earTag);
            user.waitFor(() -> user.shows(earTag), 30, "the pig found").tap(earTag);
        }
        return user;
    }

    /**
     * Job 35's lists: the scan screen's card with two pigs typed onto the tailboard lists them; the transport's summary
     * card at the top opens the list of its pigs at the destination and, tapped there again, goes back.
     */
    @Test
    public void pigsOnTheTailboardAreListedFromTheScanScreen() throws Exception {
        UserDriver user = typeTwoPigsOntoTheTailboard().tap("Show the pigs on the tailboard");
        TransportPigListFragment list = (TransportPigListFragment) shownStep((TransportActivity) user.screen());
        assertTrue(list.isOnTailboard());
        assertTrue(user.where(), user.shows("NL-2001") && user.shows("NL-2002") && !user.shows("Show the pigs on the tailboard"));
        user.tap("Home farm");
        assertTrue(user.where(), user.shows("Show the pigs on the tailboard"));
        user.tap("Home farm");
        list = (TransportPigListFragment) shownStep((TransportActivity) user.screen());
        assertTrue(user.where(), !list.isOnTailboard() && !user.shows("NL-2001"));
        user.tap("Home farm");
        assertTrue(user.where(), user.shows("Show the pigs on the tailboard"));
    }

    /**
     * A transporter's new transport has no source yet: the screen binds its card and its flow host shows the source
     * step (transport_source).
     */
    @Test
    public void transportersTransportOpensAtSourceStep() {
        UserRecord user = PenReminderKind.session.getCurrentUser(farm.context);
        user.setValue("transporter_employee", "role");
        user.saveOrThrow();
        TransportActivity screen = open();

        assertEquals(R.id.transport_source,
                Navigation.findNavController(screen, R.id.navhost).getCurrentDestination().getId());
        assertTrue(shownStep(screen) instanceof TransportSourceFragment);
    }

    /** Starts the transport screen with the intent the home screen's create-transport button sends. */
    private static TransportActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onCreateTransportClick(null);
        Intent started = shadowOf(home).getNextStartedActivity();
        TransportActivity screen = Robolectric.buildActivity(TransportActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Fragment shownStep(TransportActivity screen) {
        Fragment shown = ((NavHostFragment) screen.getNavHostFragment()).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown.isResumed());
        return shown;
    }
}
