/*
 * Checks CleanupWorker in its hourly and weekly modes by running it through WorkManager under
 * Robolectric and then reading the database. The hourly test stores two unconfirmed actions, 70
 * and 10 minutes old, and expects only the older one to move to pending. The weekly test saves two
 * received transports, each holding a pig not yet put in a pen, and expects both to survive.
 */
package eu.renrinex.android.work.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.api.BaseApiRequest;
import app.api.action.FarmFixture;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginTest;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.time.Duration;
import java.util.Date;
import java.util.UUID;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Job 55: the hourly cleanup confirms the actions whose undo window (one hour) has passed. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class CleanupWorkerTest {
    /**
     * Backdates queuedAt by the given minutes: 70 gives 70 × 60,000 = 4,200,000 ms before now,
     * which is past the one-hour window, while 10 gives 600,000 ms, which is inside it.
     */
    private static ApiAction unconfirmed(Context context, long queuedMinutesAgo) {
        ApiAction action = new ApiAction();
        action.setValue("leeo/v2/create_note", "type");
        action.setValue("{}", "data");
        action.setApiToken(PenReminderKind.session.getCurrentToken(context));
        action.setValue(new Date(System.currentTimeMillis() - queuedMinutesAgo * 60_000L), "queuedAt");
        // Starts as unconfirmed, the status the hourly cleanup is expected to turn into pending
        // once the window has passed.
        action.setStatus("unconfirmed");
        action.saveOrThrow();
        return action;
    }

    /** Runs the cleanup worker of the given type and answers the state it ended in. */
    private static WorkInfo.State runCleanup(Context context, String type) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CleanupWorker.class)
                .setInputData(new Data.Builder().putString("type", type).build()).build();
        WorkManager.getInstance(context).enqueue(request);
        UUID id = request.getId();
        // Polls at most 200 times, each round idling the main looper by 50 ms and sleeping 50 ms.
        // A worker that never finishes gives up after about ten seconds of real sleep and returns
        // its unfinished state for the caller's assertion to fail on.
        for (int i = 0; i < 200 && !WorkManager.getInstance(context).getWorkInfoById(id).get().getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return WorkManager.getInstance(context).getWorkInfoById(id).get().getState();
    }

    @Test
    public void hourlyCleanupConfirmsOnlyActionsPastTheUndoWindow() throws Exception {
        FarmServer server = FarmServer.start();
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        Context context = LoginTest.logIn("north", "anna", "secret");
        ApiAction old = unconfirmed(context, 70);
        ApiAction recent = unconfirmed(context, 10);

        WorkInfo.State state = runCleanup(context, "HOURLY");
        // The server is stopped right after the run and before the assertions, so a failing
        // assertion does not leave it running.
        server.stop();

        assertEquals(WorkInfo.State.SUCCEEDED, state);
        // 70 minutes is past the one-hour window, so the old action becomes pending; 10 minutes is
        // inside it, so the recent one stays unconfirmed.
        assertEquals("pending", ((ApiAction) DatabaseTables.API_ACTIONS.findById(old.getId())).getStatus());
        assertEquals("unconfirmed", ((ApiAction) DatabaseTables.API_ACTIONS.findById(recent.getId())).getStatus());
    }

    /** The weekly cleanup keeps each received transport whose pigs are not all in a pen yet, not only one of them. */
    @Test
    public void weeklyCleanupKeepsEveryReceivedTransportWithPigsWithoutAPen() throws Exception {
        FarmFixture farm = new FarmFixture();
        try {
            Transport[] received = new Transport[2];
            for (int i = 0; i < received.length; i++) {
                received[i] = new Transport();
                received[i].put("receive", "type");
                received[i].put(new Date(), "receivedAt");
                received[i].saveOrThrow();
                // Pig tags come out as NL-0700 and NL-0701. Linking each pig without giving it a
                // pen is the condition that should keep its transport from being removed.
                AppHelper.updateTransportPig(received[i], farm.pig("NL-070" + i, "female"));   // received, not yet put in a pen
            }

            assertEquals(WorkInfo.State.SUCCEEDED, runCleanup(farm.context, "WEEKLY"));
            for (Transport transport : received) {
                assertNotNull(DatabaseTables.TRANSPORTS.findById(transport.getId()));
            }
        } finally {
            // The finally block stops the fixture even when the worker run or an assertion fails.
            farm.stop();
        }
    }
}
