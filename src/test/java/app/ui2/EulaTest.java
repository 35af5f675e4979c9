/*
 * Checks the two EULA screen buttons by calling EulaClickListener directly instead of tapping.
 * Before each test a fake server is started, the API base URL is pointed at it, and a user is
 * seeded and logged in. eula() stores a EULA of a given age for that user, and screen() attaches
 * its fragment to a login activity. hoursPostponed() reads back the postponement stored for the
 * user and EULA id and rounds it to hours from now.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import app.api.BaseApiRequest;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.Eula;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginTest;
import eu.renrinex.android.LoginActivity;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.util.Date;
import java.util.List;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 7: the EULA screen's buttons: accept queues accept_eula; postpone stores a deadline of 24 h, or 6 h near the end of the EULA's period. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class EulaTest {
    private FarmServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = FarmServer.start();
        // The base URL is static, so every request made after this goes to this server.
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        context = LoginTest.logIn("north", "anna", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Eula eula(int daysOld) {
        Eula eula = new Eula();
        eula.setValue("eula-1", "syncId");
        eula.setValue(PenReminderKind.session.getCurrentUser(context).getId(), "userId");
        eula.setValue("Terms", "title");
        eula.setValue("Changed terms", "changeSummary");
        // Age in days is turned into milliseconds; e.g. 13 days back is 13 * 86,400,000 ms before
        // now.
        eula.setValue(new Date(System.currentTimeMillis() - daysOld * 86_400_000L), "createdAt");
        eula.saveOrThrow();
        return eula;
    }

    /** The EULA screen's fragment, on a host that needs no menu icons (the screen's own menu icons are not drawable here yet). */
    private EulaFragment screen(Eula eula) {
        // The activity is only created, not started or resumed; the fragment is added without a
        // container view and committed at once.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).create().get();
        EulaFragment fragment = new EulaFragment();
        Bundle arguments = new Bundle();
        // The fragment finds its EULA by this local id.
        arguments.putLong("nl.leeo.extra.EULA_ID", eula.getId());
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(fragment, "eula").commitNow();
        return fragment;
    }

    private void click(Eula eula, int button) {
        // The button index picks the action: the tests use 0 to accept and 1 to postpone.
        new EulaClickListener(screen(eula), eula, button).onClick(new View(context));
    }

    private long hoursPostponed() {
        SharedPreferences prefs = context.getSharedPreferences(AppHelper.EULA_PREFERENCES, 0);
        // The key joins the user id and the EULA's sync id; 0 comes back when nothing was stored.
        long until = prefs.getLong("postponement/" + PenReminderKind.session.getCurrentUser(context).getId() + "/eula-1", 0L);
        // Milliseconds left are divided by 3,600,000 and rounded, e.g. a deadline 24 h ahead gives
        // 24.
        return Math.round((until - System.currentTimeMillis()) / 3_600_000.0);
    }

    @Test
    public void acceptQueuesTheAcceptance() {
        click(eula(0), 0);
        List<?> actions = DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/accept_eula").toList();
        assertEquals(1, actions.size());
        // The queued action must link to the EULA by its sync id.
        assertEquals("eula-1", ((ApiAction) actions.get(0)).getAssociationSyncId("Eula", false, null, "eulas"));
    }

    @Test
    public void postponingEarlyGivesADayAndLateOnlySixHours() {
        Eula fresh = eula(0);
        click(fresh, 1);
        // A delta of 1 allows for time passing between the click and the read.
        assertEquals(24, hoursPostponed(), 1);

        // Cleared so the second check cannot read the first postponement.
        context.getSharedPreferences(AppHelper.EULA_PREFERENCES, 0).edit().clear().commit();
        // Backdating to 13 days puts the EULA near the end of its period, which must give only 6
        // hours.
        fresh.setValue(new Date(System.currentTimeMillis() - 13 * 86_400_000L), "createdAt");
        fresh.saveOrThrow();
        click(fresh, 1);
        assertEquals(6, hoursPostponed(), 1);
    }
}
