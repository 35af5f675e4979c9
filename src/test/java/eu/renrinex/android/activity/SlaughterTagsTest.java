package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 37: slaughter tags linked to the pigs of a slaughter transport, from the home screen to the server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class SlaughterTagsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Job 37 from home: a new slaughter transport to a slaughterhouse's code takes the tag range 100 to 101 (a range
     * running backwards is refused first); the two finishers, picked by hand, get tags 100 and 101, which fills the range,
     * and the transport is sent: each tag reaches match_app with its pig.
     */
    @Test
    public void twoPigsLinkedToTwoTagsAreSent() throws Exception {
        UserDriver user = UserDriver.home().tap("Link slaughter tags").type("Government code", "NL7654321").tap("OK");
        user.type("First slaughter tag number", "100").type("Last slaughter tag number", "99").tap("Next");
        assertEquals(farm.context.getString(R.string.dispatching_click_2), ShadowToast.getTextOfLatestToast());
        user.type("Last slaughter tag number", "101").tap("Next");
        for (String earTag : new String[] {"NL-2001", "NL-2002"}) {
            user.tap("Enter tag by hand").type("Ear tag or code", earTag);
            user.tap(earTag);
        }
        user.tap("Send");

        FarmServer.Request sent = user.awaitRequest(farm.server, "POST", "/api/v2/match_app", 60);
        JSONObject transport = new JSONObject(sent.body).getJSONObject("transport");
        assertEquals("NL7654321", transport.getString("to_government_code"));
        JSONArray pigs = transport.getJSONArray("pigs");
        assertEquals(2, pigs.length());
        assertEquals("100 rNL-2001", pigs.getJSONObject(0).getString("slaughter_number") + " " + pigs.getJSONObject(0).getString("id"));
        assertEquals("101 rNL-2002", pigs.getJSONObject(1).getString("slaughter_number") + " " + pigs.getJSONObject(1).getString("id"));
    }
}
