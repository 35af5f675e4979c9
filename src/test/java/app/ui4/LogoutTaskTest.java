/*
 * Runs LogoutTask against a fresh FarmServer after a real login. Afterwards it checks the queued
 * actions, the server's requests, the session and the stored token. queueNote puts an unconfirmed
 * createNote action in the queue, tied to the current token. logOut executes the task and pumps
 * the main looper until the task finishes or 200 rounds pass.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiToken;
import app.pig2.DatabaseTables;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.LoginTest;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.time.Duration;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Job 11: logging out uploads what is queued, revokes the token and opens the login; a failed upload keeps the session. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class LogoutTaskTest {
    private FarmServer server;
    private LoginActivity activity;
    private ApiToken token;

    @Before
    public void logIn() throws Exception {
        server = FarmServer.start();
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        activity = LoginTest.logIn("north", "anna", "secret");
        // Kept so tests can change or look up the token row the session used at login.
        token = PenReminderKind.session.getCurrentToken(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ApiAction queueNote(String penId) throws Exception {
        ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createNote", token);
        action.setStatus("unconfirmed");
        // The note's pen_id decides the upload's outcome here: a seeded pen's id lets it be sent,
        // while an unknown id is part of the failing case.
        androidx.lifecycle.e0_2.w(new JSONObject().put("note", new JSONObject().put("text", "dry feed").put("pen_id", penId)), action, "data");
        return action;
    }

    private void logOut() throws Exception {
        LogoutTask task = new LogoutTask(activity);
        task.execute();
        // Bounded to 200 rounds of 50 ms looper time plus a 20 ms sleep, which gives the
        // background work real time to run while main-looper results are delivered; if the task
        // never finishes, the loop just ends and the asserts report it.
        for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void logoutSendsQueuedActionsRevokesTheTokenAndOpensLogin() throws Exception {
        ApiAction note = queueNote(server.seed("pens", new JSONObject().put("name", "P1")).getString("id"));
        logOut();

        assertEquals("sent", ((ApiAction) DatabaseTables.API_ACTIONS.findById(note.getId())).getStatus());
        // The token DELETE must be the last request, coming after the queued note was sent.
        FarmServer.Request last = server.requests().get(server.requests().size() - 1);
        assertEquals("DELETE /api/v2/token", last.method + " " + last.path);
        assertFalse(PenReminderKind.session.isLoggedIn(activity));
        // Reads the activity the login activity started, not the one currently shown.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedUploadKeepsTokenAndSession() throws Exception {
        // Both this token value, which the server was not given, and the unknown pen id below set
        // up an upload that fails.
        token.saveAttribute("revoked-token", "token");
        queueNote("unknown-pen");
        logOut();

        // No DELETE request at all means the token was never revoked.
        assertTrue(server.requests().stream().noneMatch(r -> r.method.equals("DELETE")));
        assertTrue(PenReminderKind.session.isLoggedIn(activity));
        assertNotNull(DatabaseTables.API_TOKENS.findById(token.getId()));
    }
}
