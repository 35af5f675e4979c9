/*
 * Sets up a fixture farm server with one user and one EULA, logs in, saves a local Eula row for
 * that user and queues its accept action, then runs SyncWorker.uploadApiActions against three
 * server answers. On success the action's POST must carry its uuid as request id, the action must
 * end sent and no Eula rows may remain. A 401 must throw, keep the action pending and invalidate
 * the token. A 422 cancel must mark the action canceled. Each test gets a fresh server from
 * @Before, stopped in @After.
 */
package eu.renrinex.android.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.api.BaseApiRequest;
import app.errors.ApiException;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Eula;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginTest;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.util.List;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Job 10: the sync uploads the queued actions; a 401 marks the token invalid so the user must log in again (job 4); an
 * upload the server cancels is dropped.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class UploadQueueTest {
    private FarmServer server;
    private Context context;
    private ApiAction action;

    @Before
    public void queueEulaAcceptance() throws Exception {
        server = FarmServer.start();
        // baseUrl is static, so each test points it at its own fresh server before logging in, and
        // every API request of the test goes there.
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        String eulaId = server.seed("eula", new JSONObject().put("title", "Terms")).getString("id");
        context = LoginTest.logIn("north", "anna", "secret");
        Eula eula = new Eula();
        // The local row carries the server's EULA id as its sync id and the logged-in user's id,
        // which ties the queued action to the record the server seeded.
        eula.setValue(eulaId, "syncId");
        eula.setValue(PenReminderKind.session.getCurrentUser(context).getId(), "userId");
        eula.saveOrThrow();
        // queued as the EULA screen's accept button does
        action = androidx.lifecycle.e0_2.f("type", "leeo/v2/accept_eula", PenReminderKind.session.currentToken(context));
        androidx.lifecycle.e0_2.w(new JSONObject().put("eula", new JSONObject().put("accepted_at", "2026-12-15T10:00:00Z")), action, "data");
        action.submit(eula, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pendingActionIsSentAndMarkedSent() throws Exception {
        SyncWorker.uploadApiActions(LocalBroadcastManager.getInstance(context), context);

        List<FarmServer.Request> requests = server.requests();
        // The upload is the last request the server saw, because the login's requests come before
        // it.
        FarmServer.Request sent = requests.get(requests.size() - 1);
        assertEquals("POST /api/v2/eula/" + action.getAssociationSyncId("Eula", false, null, "eulas") + "/accept", sent.method + " " + sent.path);
        assertEquals(action.getUuid(), sent.requestId);
        assertEquals("sent", ((ApiAction) DatabaseTables.API_ACTIONS.findById(action.getId())).getStatus());
        // No Eula rows are left after a successful upload, so the row saved in setup must be gone
        // by now.
        assertEquals(0, DatabaseTables.EULAS.count(null));
    }

    @Test
    public void unauthorizedUploadMarksTheTokenInvalidAndKeepsTheAction() throws Exception {
        ApiToken token = PenReminderKind.session.getCurrentToken(context);
        // Overwriting the stored token value is what makes the upload come back as 401 here.
        token.saveAttribute("revoked-token", "token");
        try {
            SyncWorker.uploadApiActions(LocalBroadcastManager.getInstance(context), context);
            fail("the upload should stop at the 401");
        } catch (ApiException e) {
            assertEquals(401, e.status);
        }
        ApiAction stored = (ApiAction) DatabaseTables.API_ACTIONS.findById(action.getId());
        // The 401 does not drop the action: it stays pending with 401 as its last error, while the
        // token record is marked invalid.
        assertEquals("pending", stored.getStatus());
        assertEquals(Integer.valueOf(401), stored.getLastErrorStatus());
        assertFalse(((ApiToken) DatabaseTables.API_TOKENS.findById(token.getId())).isValid());
    }

    @Test
    public void uploadTheServerCancelsIsMarkedCanceled() throws Exception {
        // The fixture server answers the next request on the accept path with 422, and the action
        // must end canceled with 422 stored, unlike the 401 case that keeps it pending.
        server.cancelNext("/api/v2/eula/" + action.getAssociationSyncId("Eula", false, null, "eulas") + "/accept", 422);

        SyncWorker.uploadApiActions(LocalBroadcastManager.getInstance(context), context);

        ApiAction stored = (ApiAction) DatabaseTables.API_ACTIONS.findById(action.getId());
        assertEquals("canceled", stored.getStatus());
        assertEquals(Integer.valueOf(422), stored.getLastErrorStatus());
    }
}
