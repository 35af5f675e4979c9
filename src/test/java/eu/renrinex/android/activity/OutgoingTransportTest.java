package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.UserRecord;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportSourceFragment;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 35: a new outgoing transport, created from the home screen, goes through its steps to the server. */
@RunWith(AppTestRunner.class)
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
     * its create with both pigs and its send reach the server.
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
        user.tap("Choose this recipient").tap("Choose pens").tap("Pen 1 - finisher").tap("Begin selection").tap("Send the transport");

        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/transports", 60);
        JSONObject created = new JSONObject(create.body).getJSONObject("transport");
        assertEquals("cl1", created.getString("to_customer_location_id"));
        assertEquals(2, created.getJSONArray("pigs").length());
        String id = farm.server.records("transports").get(0).getString("id");
        user.awaitRequest(farm.server, "POST", "/api/v2/transports/" + id + "/send", 60);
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
