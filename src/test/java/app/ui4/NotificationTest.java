/*
 * Checks the notifications that the sync and transport code posts, read from Robolectric's shadow
 * of the NotificationManager. The run helper enqueues a one-time WorkManager request and polls its
 * state while advancing the main looper. Worker tests therefore read notifications only after the
 * work has finished or polling gives up. Seeded server transports carry timestamps built relative
 * to now. The sent-transport case calls the transport sync directly instead of running a worker.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import app.api.action.FarmFixture;
import app.api.action.SessionGuard;
import app.db.DatabaseManager;
import app.model.ApiAction;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.synchronization.SyncNotificationWorker;
import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;
import host.secrets.ShadowSecrets;

/** Job 54: the workers post the failed-upload, stale-sync and incoming-transport notifications; the sync, the sent-transport one. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class NotificationTest {
    private FarmFixture farm;
    /**
     * Shadow of the system NotificationManager, so posted notifications can be looked up by tag
     * and id.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        notifications = shadowOf((NotificationManager) farm.context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Returns the work's final state, or its state after 200 rounds of 50 ms looper time plus a 50
     * ms sleep (about ten seconds in all); callers that assert SUCCEEDED catch a timeout that way.
     */
    private WorkInfo.State run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager.getInstance(farm.context).enqueue(request);
        UUID id = request.getId();
        // getWorkInfoById returns a future, and get blocks until the info is read.
        for (int i = 0; i < 200 && !WorkManager.getInstance(farm.context).getWorkInfoById(id).get().getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return WorkManager.getInstance(farm.context).getWorkInfoById(id).get().getState();
    }

    /** A failed upload shows id 5; once it no longer fails but has waited two days, id 6 (stale sync) replaces it. */
    @Test
    public void failedUploadThenStaleSync() throws Exception {
        ApiAction action = new ApiAction();
        action.setValue("leeo/v2/create_note", "type");
        action.setValue("{}", "data");
        action.setApiToken(farm.token);
        action.setStatus("pending");
        // A stored error status of 500 on this pending action is what the first run reports as a
        // failed upload.
        action.setValue(500, "lastErrorStatus");
        action.saveOrThrow();

        assertEquals(WorkInfo.State.SUCCEEDED, run(SyncNotificationWorker.class, Data.EMPTY));
        // A null tag matches notifications posted without one.
        assertNotNull(notifications.getNotification(null, 5));
        assertNull(notifications.getNotification(null, 6));

        // Clearing the error and backdating statusAt by 50 hours turns the same action into a
        // stale one, and the 50 is expected in the notification text.
        action.setValue(null, "lastErrorStatus");
        action.setValue(new Date(System.currentTimeMillis() - 50 * 3600_000L), "statusAt");
        action.saveOrThrow();
        run(SyncNotificationWorker.class, Data.EMPTY);
        // After the second run, the failed-upload notification is gone and only id 6 remains.
        assertNull(notifications.getNotification(null, 5));
        Notification stale = notifications.getNotification(null, 6);
        assertNotNull(stale);
        // The notification text is also the failure message, so a mismatch shows what was posted.
        assertTrue(String.valueOf(stale.extras.getCharSequence(Notification.EXTRA_TEXT)), String.valueOf(stale.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("50"));
    }

    /**
     * Formats the time agoMillis before now as ISO 8601 with milliseconds and a UTC offset; for
     * example, 3600_000L gives one hour ago.
     */
    private static String timestamp(long agoMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - agoMillis));
    }

    /** A transport sent to this farm is fetched and shown under its id (tag) and id 7, and kept as not yet received. */
    @Test
    public void incomingTransportIsNotified() throws Exception {
        // Addressed to this farm's location by its sync id, so the transport counts as incoming
        // here.
        farm.server.seed("transports", new JSONObject().put("id", "t-7").put("sent_at", timestamp(3600_000L))
                .put("from_customer", new JSONObject().put("id", "c-1").put("name", "Sunny Pigs"))
                .put("to_location", new JSONObject().put("id", farm.location.getSyncId()).put("name", "Home farm")));

        // The worker gets only the transport's server id as input and fetches the rest from the
        // server.
        assertEquals(WorkInfo.State.SUCCEEDED, run(IncomingTransportNotificationWorker.class, new Data.Builder().putString("transportId", "t-7").build()));
        Notification shown = notifications.getNotification("t-7", 7);
        assertNotNull(shown);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Sunny Pigs"));
        // Besides the notification, the transport is recorded as not yet received.
        assertTrue(IncomingTransportNotificationWorker.getUnreceivedTransports(farm.context).contains("t-7"));
    }

    /** A transport this farm sent, once the server names its transporter, is shown under its id (tag) and id 8. */
    @Test
    public void sentTransportIsNotifiedWithItsTransporter() throws Exception {
        farm.server.seed("transports", new JSONObject().put("id", "t-8").put("sent_at", timestamp(600_000L))
                .put("created_at", timestamp(7200_000L)).put("updated_at", timestamp(600_000L))
                .put("from_location", new JSONObject().put("id", farm.location.getSyncId()).put("name", "Home farm"))
                .put("transporter", new JSONObject().put("name", "Quick Haulage")));

        // Runs the transport sync directly with a newly opened session; the notification comes
        // from this sync, not from a worker.
        SessionGuard.syncTransports.sync(farm.context, DatabaseManager.openSession(), farm.token);

        Notification shown = notifications.getNotification("t-8", 8);
        assertNotNull(shown);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Quick Haulage"));
    }
}
