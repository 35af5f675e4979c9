/*
 * Checks that opening the event list for the current user fetches that user's grouped events from
 * the server and stores them locally as the user's events. An event is seeded on the server under
 * the user's sync id, and the screen is started with the user's local id. The test polls the local
 * events table until a row appears, then checks the last request and the stored fields.
 */
package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Event;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 44: "my registrations" reads the user's grouped events from the server and keeps them as the user's events. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class EventHistoryTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void myRegistrationsStoreTheUsersGroupedEvents() throws Exception {
        UserRecord me = PenReminderKind.session.getCurrentUser(farm.context);
        // The server path uses the user's sync id, while the intent extra below carries the local
        // id.
        farm.server.seed("employees/" + me.getSyncId() + "/events", new JSONObject().put("id", "ev1").put("type", "weighing")
                .put("message", "12 pigs weighed").put("occurred_on", "2026-12-14T09:00:00Z").put("updated_at", "2026-12-14T09:05:00Z")
                .put("pigs_female_count", 5).put("pigs_male_count", 7));

        Robolectric.buildActivity(EventListActivity.class, new Intent(farm.context, EventListActivity.class)
                .putExtra("nl.leeo.extra.USER_ID", me.getId())).setup();
        List<?> events = DatabaseTables.EVENTS.all().toList();
        // Polls up to 200 times, idling the looper 50 ms and sleeping 20 ms each round, and stops
        // once a row is stored. A timeout does not fail here; the size check below does.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            events = DatabaseTables.EVENTS.all().toList();
        }

        // The last recorded request is taken to be the grouped fetch.
        FarmServer.Request request = farm.server.requests().get(farm.server.requests().size() - 1);
        assertEquals("GET /api/v2/employees/" + me.getSyncId() + "/events/grouped", request.method + " " + request.path);
        assertEquals(1, events.size());
        Event event = (Event) events.get(0);
        assertEquals("ev1", event.getSyncId());
        assertEquals("weighing", event.getValue("type"));
        assertEquals("12 pigs weighed", event.getValue("message"));
        // The stored event points to the user by local id, not by sync id.
        assertEquals(me.getId(), event.getValue("belongsToId"));
        // The snake_case count from the server is stored as pigsFemaleCount. Reading it through
        // Number keeps the check independent of the exact numeric type returned.
        assertEquals(5, ((Number) event.getValue("pigsFemaleCount")).intValue());
    }
}
