package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.pig2.DatabaseTables;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Jobs 4, 7 and 10 as a farmer does them, from the home screen of a synced farm. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class AccountJobsTest {
    private FarmFixture farm;

    @Before
    public void syncFarm() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stopServer() {
        farm.stop();
    }

    /** A licence agreement for the user, issued `daysAgo`, stored by the next sync; a changed one shows what changed, a new one asks to agree first. */
    private void seedEula(String id, int daysAgo, boolean changed) throws Exception {
        JSONObject eula = new JSONObject().put("id", id).put("version", 1).put("full_text", "<p>Terms " + id + "</p>")
                .put("created_at", Instant.now().minus(daysAgo, ChronoUnit.DAYS).toString());
        farm.server.seed("eula", changed ? eula.put("change_summary", "<p>What changed</p>") : eula);
        farm.sync();
    }

    private int requests(String method, String path) {
        return (int) farm.server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    /** Job 4: with the session revoked on the server, the sync asks for the login, and the waiting upload goes out under the new token. */
    @Test
    public void revokedSessionLeadsToTheLoginAndTheUploadGoesOutUnderTheNewToken() throws Exception {
        seedEula("e1", 1, true);
        String oldToken = "Bearer " + farm.token.getValue("token");
        farm.server.revokeSessions("demo-farm", "farmer");

        UserDriver user = UserDriver.home();
        user.tap("Accept");
        user.waitFor(() -> user.screen() instanceof LoginActivity, 60, "the login after the server refused the token");
        user.type("Password", "farmer-password").tap("Log in");
        FarmServer.Request upload = user.awaitRequest(farm.server, "POST", "/api/v2/eula/e1/accept", 120);

        assertEquals(200, upload.status);
        assertNotEquals(oldToken, upload.authorization);
        assertEquals("sent", DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/accept_eula").toList().stream()
                .map(a -> ((app.model.ApiAction) a).getStatus()).findFirst().orElse(null));
    }

    /** Job 7: a postponed EULA waits, an accepted one uploads its date once as a timestamp and is not shown again. */
    @Test
    public void postponeOneEulaAndAcceptTheOther() throws Exception {
        seedEula("e1", 2, true);
        seedEula("e2", 1, false);

        UserDriver user = UserDriver.home();
        user.tap("Postpone");
        user.tap("I have read the licence agreement and agree to it").tap("Accept");
        FarmServer.Request accept = user.awaitRequest(farm.server, "POST", "/api/v2/eula/", 60);
        user.waitFor(() -> user.screen() instanceof MainActivity, 30, "home after the EULAs");

        String acceptedAt = new JSONObject(accept.body).getJSONObject("eula").getString("accepted_at");
        assertTrue(acceptedAt, acceptedAt.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d.*"));
        assertEquals("/api/v2/eula/e2/accept", accept.path);
        UserDriver again = UserDriver.home();
        assertTrue(again.where(), again.screen() instanceof MainActivity);
        assertEquals(1, requests("POST", "/api/v2/eula/e2/accept"));
        assertEquals(0, requests("POST", "/api/v2/eula/e1/accept"));
        assertEquals(1, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/accept_eula").toList().size());
    }

    /** Job 10: the upload queue, from home through the menu's settings. */
    @Test
    public void uploadQueueFromTheMenusSettings() {
        UserDriver user = UserDriver.home();
        user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue");
        assertTrue(user.where(), user.screen() instanceof ApiActionListActivity);
    }

    /** Jobs 9 and 10: an upload the server refused is told of on home, whose "Show actions" opens the upload queue. */
    @Test
    public void refusedUploadIsShownOnHomeAndItsActionsOpenTheUploadQueue() throws Exception {
        seedEula("e1", 1, true);
        farm.server.refuseNext("/api/v2/eula/e1/accept", 422);

        UserDriver user = UserDriver.home();
        user.tap("Accept");
        assertEquals(422, user.awaitRequest(farm.server, "POST", "/api/v2/eula/e1/accept", 60).status);
        user.waitFor(() -> user.screen() instanceof MainActivity && user.shows("Some actions could not be sent to the server."), 60, "home telling of the refused upload");
        user.tap("Show actions");
        assertTrue(user.where(), user.screen() instanceof ApiActionListActivity);
    }
}
