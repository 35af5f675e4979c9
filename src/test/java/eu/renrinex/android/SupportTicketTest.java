/*
 * Sends support tickets two ways against the fixture's local server: by filling in and submitting
 * the ticket form, and by seeding a ticket request that a sync picks up. Before each test the
 * ticket URL is pointed at that server and external storage is reported as mounted. Each test then
 * polls until the expected effect appears and inspects the requests the server recorded.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.api.action.FarmFixture;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 53: a support ticket reaches the support host, from the form and from a request the sync finds. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SupportTicketTest {
    private FarmFixture farm;

    @Before
    public void pointSupportHostAtStandIn() throws Exception {
        farm = new FarmFixture();
        // Code that checks the external storage state sees it as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A leading slash makes resolve replace the whole path of the server URL, so host and port
        // are kept and the path becomes /api/v1/support_tickets. The field is static and is set
        // again before each test.
        SupportMessage.supportTicketsUrl = HttpUrl.parse(farm.server.url()).resolve("/api/v1/support_tickets");
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Polls up to 200 times, each round idling the main looper for 50 ms and then sleeping 50 ms
     * of real time, which is about 10 s at most. On timeout it returns without failing, and the
     * asserts that follow fail instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Idling the looper runs only main-thread work; the real sleep gives other threads
            // time to finish their requests.
            Thread.sleep(50);
        }
    }

    private List<FarmServer.Request> requests(String path) {
        // Keeps the server's recorded order and matches only an exact path.
        return farm.server.requests().stream().filter(r -> r.path.equals(path)).toList();
    }

    /** The form's name, e-mail and text are posted as the ticket; success closes the screen. */
    @Test
    public void formSendsTicketAndCloses() throws Exception {
        SupportTicketActivity activity = Robolectric.buildActivity(SupportTicketActivity.class).setup().get();
        TextView email = activity.findViewById(R.id.empolyShared_supportTicket_email);
        email.setText("anna@farm.test");
        ((TextView) activity.findViewById(R.id.empolyShared_supportTicket_description)).setText("Scale does not connect");
        activity.findViewById(R.id.empolyShared_supportTicket_send).performClick();

        await(activity::isFinishing);
        // Repeats the polled condition, so a timeout fails here with a clear assertion.
        assertTrue(activity.isFinishing());
        // get(0) throws if no ticket was posted.
        FarmServer.Request ticket = requests("/api/v1/support_tickets").get(0);
        assertEquals(201, ticket.status);
        // The body is checked as text, for both the email field's name and its value.
        assertTrue(ticket.body.contains("support_ticket[email]") && ticket.body.contains("anna@farm.test"));
        assertTrue(ticket.body.contains("Scale does not connect"));
    }

    /** An open support ticket request found by the sync is sent as a ticket and closed with the ticket's code. */
    @Test
    public void syncSendsRequestedTicketAndClosesTheRequest() throws Exception {
        farm.server.seed("support_ticket_requests", new JSONObject().put("id", "req1")
                .put("requester_email", "help@farm.test").put("message", "Please send the logs"));

        SessionGuard.syncConflicts.sync(farm.context, null, farm.token);

        // Waiting on the close request and then reading the ticket at index 0 relies on the ticket
        // being posted before the close.
        await(() -> !requests("/api/v2/support_ticket_requests/req1/close").isEmpty());
        FarmServer.Request ticket = requests("/api/v1/support_tickets").get(0);
        assertTrue(ticket.body.contains("help@farm.test"));
        assertTrue(ticket.body.contains("Please send the logs"));
        JSONObject closed = farm.server.record("support_ticket_requests", "req1");
        assertTrue(closed.toString(), closed.has("closed_at"));
        // isNull is also true for a missing key, so this requires a ticket code that is present
        // and not null.
        assertFalse(closed.toString(), closed.isNull("ticket_code"));
    }
}
