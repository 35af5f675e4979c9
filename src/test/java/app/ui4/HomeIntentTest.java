/*
 * Checks which activity PenReminderKind.getHomeIntent picks for a logged-in user as the sync
 * state, stored locations and EULA rows change. Each test logs in against a fresh FarmServer and
 * then changes preferences and database rows step by step. After each step it reads the class name
 * of the returned intent's component.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.api.BaseApiRequest;
import app.helpers.AppHelper;
import app.model.CustomerLocation;
import app.model.Eula;
import app.sync.SyncState;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.InitialSyncActivity;
import eu.renrinex.android.LoginTest;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.activity.EulaActivity;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The routing rules of getHomeIntent behind the splash (job 1), the EULA gate (job 7) and the location choice (job 8). */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class HomeIntentTest {
    /**
     * Started before each login and stopped after each test; BaseApiRequest.baseUrl points at it.
     */
    private FarmServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = FarmServer.start();
        // The base URL is static, so it is set before the login request is made.
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        context = LoginTest.logIn("north", "anna", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Class name of the activity the home intent targets.
     */
    private String home() {
        return PenReminderKind.getHomeIntent(context).getComponent().getClassName();
    }

    private void firstSyncDone() {
        // Storing a completion time under LastSuccessfulCompletionAt marks the first sync as done;
        // commit writes it synchronously, so the next home() call sees it.
        SyncState.getSyncStatePrefs(context).edit().putLong("LastSuccessfulCompletionAt", System.currentTimeMillis()).commit();
    }

    private static CustomerLocation location(String name) {
        CustomerLocation location = new CustomerLocation();
        location.setValue(name, "name");
        location.saveOrThrow();
        return location;
    }

    @Test
    public void loggedInWithoutFirstSyncGoesToInitialSync() {
        // Right after login no sync completion time is stored, so the initial sync screen is the
        // target.
        assertEquals(InitialSyncActivity.class.getName(), home());
    }

    @Test
    public void severalLocationsAskForOneAndASingleLocationIsChosenForTheUser() {
        firstSyncDone();
        location("Barn hill");
        CustomerLocation second = location("Low field");
        Intent intent = PenReminderKind.getHomeIntent(context);
        assertEquals(SelectCustomerLocationActivity.class.getName(), intent.getComponent().getClassName());
        // The selection screen is opened with NAVIGATE_HOME set to true; false is only the default
        // used when the extra is missing.
        assertTrue(intent.getBooleanExtra("nl.leeo.extra.NAVIGATE_HOME", false));

        PenReminderKind.session.setCurrentLocation(context, second);
        assertEquals(MainActivity.class.getName(), home());

        // With no current location and only Barn hill left, getHomeIntent picks it by itself, so
        // the session's current location becomes Barn hill.
        PenReminderKind.session.setCurrentLocation(context, null);
        second.delete();
        assertEquals(MainActivity.class.getName(), home());
        assertEquals("Barn hill", PenReminderKind.session.getCurrentLocation(context).getValue("name"));
    }

    @Test
    public void aPendingEulaIsShownUntilPostponedAndAgainOnceThePostponementRunsOut() {
        firstSyncDone();
        location("Barn hill");
        Eula eula = new Eula();
        eula.setValue("eula-1", "syncId");
        // The EULA belongs to the logged-in user and has no postponement yet, so it is shown
        // first.
        eula.setValue(PenReminderKind.session.getCurrentUser(context).getId(), "userId");
        eula.saveOrThrow();
        assertEquals(EulaActivity.class.getName(), home());

        // Postponements are keyed per user id and per EULA sync id; the stored value is the time
        // until which the EULA is postponed, one hour ahead here.
        String key = "postponement/" + PenReminderKind.session.getCurrentUser(context).getId() + "/eula-1";
        context.getSharedPreferences(AppHelper.EULA_PREFERENCES, 0).edit().putLong(key, System.currentTimeMillis() + 3600_000L).commit();
        assertEquals(MainActivity.class.getName(), home());

        // A time one second in the past counts as run out, so the EULA screen comes back.
        context.getSharedPreferences(AppHelper.EULA_PREFERENCES, 0).edit().putLong(key, System.currentTimeMillis() - 1000L).commit();
        assertEquals(EulaActivity.class.getName(), home());
    }
}
