package app.api.action;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.farm.util.JsonHelpers;
import app.model.Transport;
import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.AppTestRunner;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 36: receiving an incoming transport on the farm reaches the server's transport. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class IncomingTransportTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A received transport uploads to transports/{id}/receive with the farm location. */
    @Test
    public void receivedTransportUploadsWithLocation() throws Exception {
        JSONObject record = farm.server.seed("transports", new JSONObject().put("id", "t-in-1").put("type", "receive"));
        Transport transport = new Transport();
        transport.setSyncId(record.getString("id"));
        transport.put("receive", "type");
        transport.put(JsonHelpers.clock.now(), "createdAt");
        transport.put(JsonHelpers.clock.now(), "receivedAt");
        transport.setCustomerLocationId(farm.location.getId());
        transport.saveOrThrow();

        ApiActions.receiveTransport(Robolectric.buildActivity(AllocateTransportActivity.class).get(), transport);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/receiveTransport"));
        assertEquals("POST /api/v2/transports/t-in-1/receive", request.method + " " + request.path);
        assertEquals(farm.location.getSyncId(), new JSONObject(request.body).getJSONObject("transport").getString("location_id"));
    }
}
