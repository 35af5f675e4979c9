/*
 * Logs in through LoginTest.logIn against a fake server, stops the server and saves two locations.
 * It then opens the selection screen with NAVIGATE_HOME set and confirms the second location. It
 * checks that this location is now the session's current one and that the screen finishes.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.api.BaseApiRequest;
import app.model.CustomerLocation;
import app.ui4.PenReminderKind;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 8: confirming a farm location on the selection screen makes it the session's current location. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SelectCustomerLocationTest {
    @Test
    public void confirmedLocationBecomesCurrent() throws Exception {
        FarmServer server = FarmServer.start();
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        Context context = LoginTest.logIn("north", "anna", "secret");
        // The server is stopped right after login; the rest of the test makes no request to it.
        server.stop();
        CustomerLocation hill = new CustomerLocation();
        hill.setValue("Barn hill", "name");
        hill.saveOrThrow();
        // A second location means the confirmed one is a real choice, not the only row.
        CustomerLocation field = new CustomerLocation();
        field.setValue("Low field", "name");
        field.saveOrThrow();

        Intent intent = new Intent(context, SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.NAVIGATE_HOME", true);
        SelectCustomerLocationActivity screen = Robolectric.buildActivity(SelectCustomerLocationActivity.class, intent).create().get();
        // confirmLocation is called directly with the location's local id, as a tap on it would.
        screen.confirmLocation(field.getId());

        assertEquals(field.getId(), PenReminderKind.session.getCurrentLocation(context).getId());
        // Confirming closes the selection screen.
        assertTrue(screen.isFinishing());
    }
}
