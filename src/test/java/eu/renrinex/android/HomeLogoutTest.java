package eu.renrinex.android;

import app.api.action.FarmFixture;
import app.ui4.PenReminderKind;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A person logs out from the home screen: the home screen's "Log out" revokes the token on the farm server. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class HomeLogoutTest {
    private FarmFixture farm;

    @Before
    public void syncedFarm() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void logOutFromHome() {
        UserDriver person = UserDriver.home();
        person.tap("Log out");
        person.awaitRequest(farm.server, "DELETE", "/api/v2/token", 20);
        person.waitFor(() -> !PenReminderKind.session.isLoggedIn(farm.context), 20, "the app logged out");
    }
}
