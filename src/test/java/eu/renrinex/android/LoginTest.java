/*
 * Tests password sign-in against a local fake server that each test starts, points
 * BaseApiRequest.baseUrl at, and stops afterwards. The static logIn helper builds a login screen,
 * requests a session with the password and hands it to completeLogin; other test classes reuse it.
 * The tests then check what sign-in left behind: the user and token read through
 * PenReminderKind.session, the requests the server recorded, and rows in DatabaseTables.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.api.BaseApiRequest;
import app.api.Session;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 2: logging in with a password stores the user and token; the wipe rules of completeLogin. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class LoginTest {
    private FarmServer server;

    @Before
    public void startServer() throws Exception {
        server = FarmServer.start();
        // baseUrl is static, so it must be set before any request for Session.createSession to
        // reach this server, and it stays pointed here until another test reassigns it.
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
    }

    @After
    public void stopServer() {
        // Stopping after every test means each test starts with a fresh server and an empty
        // request list.
        server.stop();
    }

    /** Signs in the way LoginTask does: the token request, then completeLogin on the login screen. */
    public static LoginActivity logIn(String company, String user, String password) throws Exception {
        // create() runs only onCreate; the screen is neither started nor resumed, and
        // completeLogin is called on it directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        Session session = Session.createSession(login, company, user, password);
        login.completeLogin(session, company, user, null, true);
        // The activity is returned so callers can use it as the Context for later session lookups.
        return login;
    }

    @Test
    public void passwordLoginStoresUserAndToken() throws Exception {
        // The id the server assigned when seeding becomes the stored user's sync id, which the
        // assertion at 62 compares.
        String employeeId = server.seedUser("north", "anna", "secret").optString("id");
        Context context = logIn("north", "anna", "secret");

        assertTrue(PenReminderKind.session.isLoggedIn(context));
        UserRecord user = PenReminderKind.session.getCurrentUser(context);
        assertEquals(employeeId, user.getSyncId());
        assertEquals("anna", user.getValue("userName"));
        assertEquals("north", user.getValue("companyName"));
        ApiToken token = PenReminderKind.session.getCurrentToken(context);
        // The token is tied to the user's local database id, not to the server's employee id.
        assertEquals(user.getId(), token.getUserId());
        // The list is in arrival order, so index 0 is the first call the server saw: the token
        // request made by Session.createSession.
        FarmServer.Request request = server.requests().get(0);
        assertEquals("/api/private/v2/tokens", request.path);
        assertEquals(200, request.status);
    }

    @Test
    public void anotherAccountWipesLocalDataButTheSameAccountKeepsIt() throws Exception {
        server.seedUser("north", "anna", "secret");
        server.seedUser("south", "bert", "secret2");
        Context context = logIn("north", "anna", "secret");
        CustomerLocation location = new CustomerLocation();
        location.setValue("Barn hill", "name");
        location.saveOrThrow();

        // clearSession ends the session, but the next assertion shows it keeps the row saved under
        // anna, so only the next login decides whether data is wiped.
        PenReminderKind.session.clearSession(context);
        logIn("north", "anna", "secret");
        // Logging in again as the same company and user keeps the one saved location.
        assertEquals(1, DatabaseTables.CUSTOMER_LOCATIONS.count(null));

        PenReminderKind.session.clearSession(context);
        logIn("south", "bert", "secret2");
        // Logging in as a different company and user removes it, leaving zero rows.
        assertEquals(0, DatabaseTables.CUSTOMER_LOCATIONS.count(null));
    }

    /** Job 4: logging in again for a failed upload moves the open actions of the old token to the new one. */
    @Test
    public void reauthorizingMovesOpenActionsToTheNewToken() throws Exception {
        server.seedUser("north", "anna", "secret");
        Context context = logIn("north", "anna", "secret");
        ApiToken old = PenReminderKind.session.getCurrentToken(context);
        ApiAction failed = androidx.lifecycle.e0_2.f("type", "leeo/v2/createNote", old);
        failed.setValue(401, "lastErrorStatus");
        androidx.lifecycle.e0_2.w(new JSONObject(), failed, "data");

        // The extra carries the local id of the failed action; the login screen built from this
        // intent reads it in create.
        Intent intent = new Intent(context, LoginActivity.class).putExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION", failed.getId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        login.completeLogin(Session.createSession(login, "north", "anna", "secret"), "north", "anna", null, true);

        ApiAction moved = (ApiAction) DatabaseTables.API_ACTIONS.findById(failed.getId());
        ApiToken current = PenReminderKind.session.getCurrentToken(context);
        // Logging in again yields a token with a different local id than the old one.
        assertNotEquals(old.getId(), current.getId());
        assertEquals(current.getId(), moved.getApiToken().getId());
        // The moved action no longer carries the 401 recorded at 97.
        assertNull(moved.getLastErrorStatus());
    }
}
