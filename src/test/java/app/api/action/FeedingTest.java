/*
 * Tests that a feeder balance queued by ApiActions.balanceFeeder reaches the fake server at the
 * feeder's balance path with the counted quantity and the feed-removed flag.
 */
package app.api.action;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.model.FeederRecord;
import eu.renrinex.android.AppTestRunner;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 46: a feeder balance, queued as the balance-feeder screen does, reaches feeders/{id}/balance. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class FeedingTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** The counted quantity and whether feed was removed are uploaded for the feeder. */
    @Test
    public void feederBalanceUploads() throws Exception {
        // The server gets a feeder with id f1 first, so the local feeder can point at it.
        JSONObject record = farm.server.seed("feeders", new JSONObject().put("id", "f1").put("code", "F-01"));
        FeederRecord feeder = new FeederRecord();
        // The path is built from this sync id, which is why the request goes to feeders/f1.
        feeder.setSyncId(record.getString("id"));
        feeder.put("F-01", "code");
        feeder.saveOrThrow();

        // Three is the counted quantity and true means feed was removed, both checked below.
        ApiActions.balanceFeeder(farm.context, feeder, 3, true);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/balanceFeeder"));
        assertEquals("POST /api/v2/feeders/f1/balance", request.method + " " + request.path);
        JSONObject balance = new JSONObject(request.body).getJSONObject("balance");
        assertEquals(3, balance.getInt("quantity"));
        assertEquals(true, balance.getBoolean("feed_removed"));
    }
}
